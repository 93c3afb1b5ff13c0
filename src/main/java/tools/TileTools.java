package tools;

import core.TileType;

public class TileTools {

    private static final String SIDES = "LTRB";

    /**
     * A quarter turn clockwise: each open side moves on to the next one in L, T, R, B, L.
     */
    public static TileType rotate(TileType type) {
	StringBuilder sides = new StringBuilder();
	for (int i = 0; i < SIDES.length(); i++) {
	    // A side is open after the turn when the side before it was open.
	    if (type.name().indexOf(SIDES.charAt((i + 3) % 4)) >= 0) {
		sides.append(SIDES.charAt(i));
	    }
	}
	// Sides are appended in L, T, R, B order, the order the names use; so LT turns to TR.
	return TileType.valueOf(sides.toString());
    }
}
