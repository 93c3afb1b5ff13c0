/*
 * Checks that rotate steps each tile to the next one in its quarter-turn cycle, wrapping from the
 * last back to the first.
 */
package tools;

import static org.junit.Assert.assertEquals;

import core.TileType;

import org.junit.Test;

public class TileToolsTest {

    @Test
    public void quarterTurnsCycleEachKindOfTile() {
	TileType[][] cycles = {{TileType.LR, TileType.TB}, {TileType.TR, TileType.RB, TileType.LB, TileType.LT},
	    {TileType.TRB, TileType.LRB, TileType.LTB, TileType.LTR}, {TileType.LTRB}};
	for (TileType[] cycle : cycles) {
	    for (int i = 0; i < cycle.length; i++) {
		// For example, LT becomes TR.
		assertEquals(cycle[(i + 1) % cycle.length], TileTools.rotate(cycle[i]));
	    }
	}
    }
}
