package core;

/**
 * The eleven tiles, each named by its open sides in the order left, top, right, bottom.
 */
public enum TileType {

    LR, TB,
    TR, RB, LB, LT,
    TRB, LRB, LTB, LTR,
    LTRB;

    public static boolean isStraight(TileType type) {
	return type == LR || type == TB;
    }

    public static boolean isCurve(TileType type) {
	// The name's length sorts the kinds, so renaming a constant changes these answers.
	return type.name().length() == 2 && !isStraight(type);
    }

    public static boolean isTee(TileType type) {
	return type.name().length() == 3;
    }

    public static boolean isCross(TileType type) {
	return type == LTRB;
    }
}
