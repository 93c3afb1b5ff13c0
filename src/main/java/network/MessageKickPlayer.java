/*
 * Parses KICK: exactly one numeric player id, or the line is malformed.
 */
package network;

/**
 * KICK player
 */
public class MessageKickPlayer {

    public final int playerId;

    MessageKickPlayer(MessageReader words) throws MalformedMessageException {
	playerId = words.number();
	words.end();
    }
}
