package sprites;

import core.TileType;

import display.ImageSprite;

import org.newdawn.slick.Image;

import tools.TileTools;

/**
 * Draws one frame of the shared tile sheet, picked from the tile type and whether the tile can be
 * moved.
 */
public class BoardTile extends ImageSprite  {
	/* spacing between each tile on the tile sheet */
	public static final int GAP = 12;
	
	/* width and height of a tile on the tile sheet */
	public static final int WIDTH = 158;
	public static final int HEIGHT = 189;
	
	private TileType type;
	private boolean isMovable;
	
	public BoardTile(String name, TileType type, boolean movable) {
		super(name);
		this.type = type;
		isMovable = movable;
	}
	
	/**
	 * Pick the part of the tile image that depends on the type
	 */
	@Override
	public Image getImage() {
		int[] frame = calculateFrame();
		// GraphicsManager.init() must have run first, or the tile sheet is still null.
		return GraphicsManager.getTileSheet().getSprite(frame[0], frame[1]);
	}
	
	/**
	 * Returns {column, row}. A movable LB tile gives {3, 1}; an immovable one gives {3, 4}.
	 */
	private int[] calculateFrame() {
		int[] res= new int[2];
		
		/* row index */
		res[1] = 0;
		
		/* col index */
		res[0] = 0;
		
		// A type in a group but matching none of its checks keeps column 0 of that group's row.
		if (TileType.isCross(type)) {
			res[0] = 1;
		}
		else if (TileType.isStraight(type)) {
			res[0] = (type == TileType.LR) ? 2 : 3;
		}
		else if (TileType.isCurve(type)) {
			res[1] = 1;
			if (type == TileType.TR) {
				res[0] = 1;
			}
			else if (type == TileType.RB) {
				res[0] = 2;
			}
			else if (type == TileType.LB) {
				res[0] = 3;
			}
		}
		else if (TileType.isTee(type)) {
			res[1] = 2;
			if (type == TileType.TRB) {
				res[0] = 1;
			}
			else if (type == TileType.LRB) {
				res[0] = 2;
			}
			else if (type == TileType.LTB) {
				res[0] = 3;
			}
		}
		
		// The sheet therefore needs six rows: rows 0 to 2 for movable tiles, rows 3 to 5 for
		// immovable ones.
		if (!isMovable) {
			/* the lower rows of tiles are for immovable tiles */
			res[1] += 3;
		}
		
		return res;
	}

	public void rotate() {
		// Only the type changes; the frame is worked out again on each getImage() call.
		type = TileTools.rotate(type);
	}
}
