package network;

import core.TileMove;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * MOVE player x y type toX toY [player:id,id ..]: the spare goes in at border cell (x, y) as
 * type, then the player goes to (toX, toY); each extra word names objectives a player collected.
 */
public class MessageMove {

    private final String line;
    private final int player;
    private final TileMove tileMove;
    private final Point playerMove;
    private final HashMap<Integer, Set<Integer>> collectionEvents = new HashMap<>();

    MessageMove(MessageReader words) throws MalformedMessageException {
	line = words.line;
	player = words.number();
	// Java evaluates arguments left to right, so x, y and type are read in message order.
	tileMove = new TileMove(words.number(), words.number(), words.type());
	playerMove = words.position();
	while (words.hasMore()) {
	    // The limit of -1 keeps empty pieces, so "0:" fails on its empty list, and "0-5" fails for
	    // having one piece.
	    String[] event = words.word().split(":", -1);
	    if (event.length != 2) {
		throw words.malformed();
	    }
	    // If a player is named twice, the later word's set replaces the earlier one.
	    collectionEvents.put(words.number(event[0]), words.numbers(event[1]));
	}
    }

    public int getPlayer() {
	return player;
    }

    public TileMove getTileMove() {
	return tileMove;
    }

    public Point getPlayerMove() {
	return playerMove;
    }

    public Map<Integer, Set<Integer>> getCollectionEvents() {
	return collectionEvents;
    }

    @Override
    public String toString() {
	return line;
    }
}
