package network;

/**
 * A line from the server that is no message of the protocol.
 */
public class MalformedMessageException extends Exception {

    public MalformedMessageException(String line) {
	// Tests compare this text exactly, with the whole line after the colon.
	super("Malformed message: " + line);
    }
}
