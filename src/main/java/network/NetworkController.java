package network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Reads the server's messages, one a line, and hands each to a listener.
 */
public class NetworkController {

    public interface Listener {

	void handleMessage(MessageGameStart msg) throws IOException;

	void handleMessage(MessagePlayerInfo msg) throws IOException;

	void handleMessage(MessageGameEnd msg) throws IOException;

	void handleMessage(MessageYourTurn msg) throws IOException;

	void handleMessage(MessageKickPlayer msg) throws IOException;

	void handleMessage(MessageMove msg) throws IOException;

	/** The connection is lost: the stream ended or could not be read. */
	void fail();
    }

    private final BufferedReader in;

    /**
     * Any Reader is accepted, so tests can feed lines from a string.
     */
    NetworkController(Reader in) {
	this.in = new BufferedReader(in);
    }

    public static NetworkController connect(String host, int port) throws IOException {
	Socket socket = new Socket(host, port);
	// Lines are decoded as UTF-8, not in the platform charset.
	return new NetworkController(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    }

    /**
     * Reads the next line and calls the listener for its message. A malformed line is thrown
     * before the listener hears of it, and the next call reads on after it.
     */
    public void readMessages(Listener listener) throws MalformedMessageException {
	// Each call handles exactly one line; the caller loops.
	try {
	    String line = in.readLine();
	    // End of stream reports fail on this and every later call.
	    if (line == null) {
		listener.fail();
		return;
	    }
	    MessageReader words = new MessageReader(line);
	    // The first word picks the message; an empty line reaches the default case.
	    switch (words.word()) {
		case "START":
		    listener.handleMessage(new MessageGameStart(words));
		    break;
		case "PLAYERS":
		    listener.handleMessage(new MessagePlayerInfo(words));
		    break;
		case "TURN":
		    listener.handleMessage(new MessageYourTurn(words));
		    break;
		case "MOVE":
		    listener.handleMessage(new MessageMove(words));
		    break;
		case "KICK":
		    listener.handleMessage(new MessageKickPlayer(words));
		    break;
		case "END":
		    listener.handleMessage(new MessageGameEnd(words));
		    break;
		default:
		    // Malformed lines go to the caller, and the listener is never called for them.
		    throw words.malformed();
	    }
	} catch (IOException ex) {
	    // A handler's own IOException is also reported as fail; the next call still reads the next
	    // line.
	    listener.fail();
	}
    }
}
