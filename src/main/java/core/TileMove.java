package core;

/**
 * The spare tile, turned to the given type, pushed in at border cell (x, y).
 */
public record TileMove(int x, int y, TileType type) {
}
