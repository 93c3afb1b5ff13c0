/*
 * Pushes LTRB into the middle line of a 3 x 3 board from each side, then checks the shifted tiles,
 * the spare, the players and the objectives.
 */
package core;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.Map;

import org.junit.Test;

public class LufBoardTest {

    @Test
    public void insertionShiftsTheLineInEachDirection() {
	// from the left, the right, the top and the bottom of the middle row or column
	int[][] moves = {{0, 1, 1, 0}, {2, 1, -1, 0}, {1, 0, 0, 1}, {1, 2, 0, -1}};
	// Each move is start x, start y and push direction dx, dy; with n = 3 the far cell and next
	// are the same cell.
	for (int[] m : moves) {
	    TileType[][] tiles = {{TileType.LR, TileType.TB, TileType.TR}, {TileType.RB, TileType.LB, TileType.LT},
		{TileType.TRB, TileType.LRB, TileType.LTB}};
	    Point start = new Point(m[0], m[1]);
	    Point far = new Point(m[0] + 2 * m[2], m[1] + 2 * m[3]);
	    Point next = new Point(1 + m[2], 1 + m[3]);
	    // Read before inserting, since the board shifts this same array in place.
	    TileType middleTile = tiles[1][1];
	    TileType farTile = tiles[far.x][far.y];
	    LufBoard board = new LufBoard(tiles, TileType.LTR,
		    Map.of(0, far, 1, new Point(1, 1), 2, new Point(0, 0)),
		    Map.of(7, far, 8, new Point(1, 1)));

	    board.insertTile(new TileMove(m[0], m[1], TileType.LTRB));

	    assertEquals(TileType.LTRB, board.getTile(start.x, start.y));
	    assertEquals(middleTile, board.getTile(next.x, next.y));
	    assertEquals(farTile, board.getSpare());
	    assertEquals(Map.of(0, start, 1, next, 2, new Point(0, 0)), board.getPlayers());
	    assertEquals(Map.of(7, LufBoard.SPARE, 8, next), board.getObjectives());

	    // Objective 7 went to the spare with farTile, so the next insertion puts it back at start.
	    board.insertTile(new TileMove(m[0], m[1], farTile));
	    assertEquals(start, board.getObjectives().get(7));
	}
    }
}
