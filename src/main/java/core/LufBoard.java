package core;

import java.awt.Point;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The spectator's copy of the board: an n x n grid (x is the column from the left, y the row from
 * the top), the spare tile, where each player stands and which objective lies on which tile. The
 * spectator's thread changes it while the window reads it, so the pieces live in concurrent maps.
 */
public class LufBoard {

    /** Where an objective lies while its tile is the spare. */
    public static final Point SPARE = new Point(-1, -1);

    private final TileType[][] tiles;
    private TileType spare;
    private final Map<Integer, Point> players;
    private final Map<Integer, Point> objectives;

    /**
     * The tiles array is kept, not copied, and insertTile changes it in place. The maps are
     * copied, so immutable maps may be passed in.
     */
    public LufBoard(TileType[][] tiles, TileType spare, Map<Integer, Point> players, Map<Integer, Point> objectives) {
	this.tiles = tiles;
	this.spare = spare;
	this.players = new ConcurrentHashMap<>(players);
	this.objectives = new ConcurrentHashMap<>(objectives);
    }

    public int getSize() {
	return tiles.length;
    }

    public TileType getTile(int x, int y) {
	return tiles[x][y];
    }

    public TileType getSpare() {
	return spare;
    }

    public Map<Integer, Point> getPlayers() {
	return players;
    }

    public Map<Integer, Point> getObjectives() {
	return objectives;
    }

    /**
     * Pushes the spare in at the move's border cell: from the left or right end of its row when x
     * is on the border, else from the top or bottom of its column. The tile pushed off the far end
     * becomes the new spare.
     */
    public void insertTile(TileMove move) {
	int n = tiles.length;
	// Corners count as row pushes. For n = 3 and (2, 1), dx = -1 and the tile pushed off is
	// tiles[0][1]; any y not 0 is taken as the bottom.
	int dx = move.x() == 0 ? 1 : move.x() == n - 1 ? -1 : 0;
	int dy = dx != 0 ? 0 : move.y() == 0 ? 1 : -1;
	TileType pushedOff = tiles[move.x() + dx * (n - 1)][move.y() + dy * (n - 1)];
	// The loop runs from the far end back, so each tile is read before it is overwritten.
	for (int i = n - 1; i > 0; i--) {
	    tiles[move.x() + dx * i][move.y() + dy * i] = tiles[move.x() + dx * (i - 1)][move.y() + dy * (i - 1)];
	}
	tiles[move.x()][move.y()] = move.type();
	spare = pushedOff;
	Point start = new Point(move.x(), move.y());
	// A player pushed off lands on the inserted tile; an objective goes with its tile to the spare
	// and comes back on it at the next insertion.
	players.replaceAll((id, at) -> shift(at, start, dx, dy, start));
	// The spare check comes first, because shifting (-1, -1) would move it.
	objectives.replaceAll((id, at) -> at.equals(SPARE) ? start : shift(at, start, dx, dy, SPARE));
    }

    private Point shift(Point at, Point start, int dx, int dy, Point pushedOff) {
	// Only pieces on the pushed line move: rows compare y, columns compare x.
	if (dx != 0 ? at.y != start.y : at.x != start.x) {
	    return at;
	}
	Point to = new Point(at.x + dx, at.y + dy);
	int n = tiles.length;
	return to.x < 0 || to.y < 0 || to.x >= n || to.y >= n ? pushedOff : to;
    }

    /**
     * The server has checked the path already.
     */
    public void movePlayer(int player, Point to) {
	players.put(player, to);
    }

    public void removePlayer(int player) {
	players.remove(player);
    }

    public void collectObjectives(int player, Set<Integer> ids) {
	objectives.keySet().removeAll(ids);
    }
}
