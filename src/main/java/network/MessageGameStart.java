package network;

import core.LufBoard;
import core.TileType;

import java.awt.Point;
import java.util.HashMap;

/**
 * START n spare, the n * n tiles row by row, the number of players and each one's start, then the
 * number of objectives and each one's id and tile.
 */
public class MessageGameStart {

    private final TileType spare;
    private final TileType[][] tiles;
    private final HashMap<Integer, Point> players = new HashMap<>();
    private final HashMap<Integer, Point> objectives = new HashMap<>();

    MessageGameStart(MessageReader words) throws MalformedMessageException {
	int n = words.number();
	spare = words.type();
	tiles = new TileType[n][n];
	// Rows come first in the message but the array is indexed [x][y]; for n = 3, the fifth tile
	// word is (1, 1).
	for (int y = 0; y < n; y++) {
	    for (int x = 0; x < n; x++) {
		tiles[x][y] = words.type();
	    }
	}
	int count = words.number();
	for (int i = 0; i < count; i++) {
	    // Players take ids 0, 1, .. in the order their starts are listed.
	    players.put(i, words.position());
	}
	count = words.number();
	for (int i = 0; i < count; i++) {
	    objectives.put(words.number(), words.position());
	}
	// Words left over make the line malformed.
	words.end();
    }

    public LufBoard createBoard() {
	return new LufBoard(tiles, spare, players, objectives);
    }
}
