/*
 * Feeds NetworkController text through a StringReader and a listener that logs what it hears,
 * checking that a malformed line throws without reaching the listener and reading goes on, and
 * that end of stream or a throwing handler reach fail().
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NetworkControllerTest {

    private final List<String> heard = new ArrayList<>();

    private final NetworkController.Listener listener = new NetworkController.Listener() {
	public void handleMessage(MessageGameStart msg) {
	    heard.add("start");
	}

	public void handleMessage(MessagePlayerInfo msg) {
	    heard.add("players");
	}

	public void handleMessage(MessageGameEnd msg) {
	    heard.add("end " + msg.getWinners());
	}

	public void handleMessage(MessageYourTurn msg) {
	    heard.add("turn");
	}

	// Throwing here shows that readMessages turns a handler's IOException into fail().
	public void handleMessage(MessageKickPlayer msg) throws IOException {
	    throw new IOException("handler failed");
	}

	public void handleMessage(MessageMove msg) {
	    heard.add("move " + msg.getCollectionEvents());
	}

	public void fail() {
	    heard.add("fail");
	}
    };

    @Test
    public void unreadableLinesThrowAndReadingGoesOn() throws Exception {
	// Among them: an empty line, whose only word is empty; a START whose player position is cut
	// short; a MOVE event with no colon.
	String[] malformed = {"HELLO 1", "", "KICK", "KICK 1 2", "KICK one", "TURN 1", "PLAYERS",
	    "PLAYERS alice", "PLAYERS alice 1,x", "START 1 LR XY 0 0", "START 1 LR LR 1 0", "MOVE 0 0 1 LR 1 1 0-5"};
	StringBuilder script = new StringBuilder();
	for (String line : malformed) {
	    // A valid MOVE after each bad line must be heard next, which shows that the read after a
	    // throw picks up the following line.
	    script.append(line).append('\n').append("MOVE 0 0 1 LR 1 1 0:5,6\n");
	}
	NetworkController controller = new NetworkController(new StringReader(script.toString()));
	for (String line : malformed) {
	    Exception ex = assertThrows(MalformedMessageException.class, () -> controller.readMessages(listener));
	    assertEquals("Malformed message: " + line, ex.getMessage());
	    controller.readMessages(listener);
	    assertEquals("move {0=[5, 6]}", heard.remove(0));
	}
	assertEquals(List.of(), heard);
    }

    @Test
    public void lostStreamOrFailingHandlerCallsFail() throws Exception {
	// KICK's handler throws, giving fail; END gives its winners; then the stream ends, giving fail
	// again.
	NetworkController controller = new NetworkController(new StringReader("KICK 1\nEND 0 2\n"));
	for (int i = 0; i < 3; i++) {
	    controller.readMessages(listener);
	}
	assertEquals(List.of("fail", "end [0, 2]", "fail"), heard);
    }
}
