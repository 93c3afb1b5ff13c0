/*
 * Parses TURN, which carries no words; anything after it makes the line malformed.
 */
package network;

/**
 * TURN
 */
public class MessageYourTurn {

    MessageYourTurn(MessageReader words) throws MalformedMessageException {
	words.end();
    }
}
