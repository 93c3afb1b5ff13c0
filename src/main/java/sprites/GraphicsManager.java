/*
 * Loads the tile sheet and the token sheet from classpath images and builds one yellow Verdana
 * font for each whole point size from 5 to 30, all held in static fields. The getters return null
 * until init has finished, so init must run before any tile, token or font is fetched.
 */
package sprites;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

public class GraphicsManager {
	
	private static SpriteSheet tokenSheet;
	private static SpriteSheet tileSheet;
	
	public static void init() throws SlickException {
		// The guard checks tokenSheet, which is assigned last, so only a fully finished init makes
		// later calls return early.
		if (tokenSheet != null) {
			return;
		}
		
		InputStream imgStream = GraphicsManager.class
				.getClassLoader()
				.getResourceAsStream("assets/TileSheet.png");
		Image img = new Image(imgStream, "tilesheet", false);
		tileSheet = new SpriteSheet(img, BoardTile.WIDTH, BoardTile.HEIGHT, BoardTile.GAP);
		
		Font baseFont = new Font("Verdana", Font.PLAIN, 10);
		// Holds one font per size, inclusive at both ends: 30 - 5 + 1 = 26 entries.
		fonts = new UnicodeFont[fontSizeMax - fontSizeMin + 1];
		for (int i = 0; i < fonts.length; i++) {
			fonts[i] = new UnicodeFont(baseFont.deriveFont((float)(i + fontSizeMin)));
			fonts[i].addAsciiGlyphs();
			fonts[i].getEffects().add(new ColorEffect(Color.yellow));
			fonts[i].loadGlyphs();
		}
		
		imgStream = GraphicsManager.class
				.getClassLoader()
				.getResourceAsStream("assets/SpriteSheet.png");
		img = new Image(imgStream, "tokensheet", false);
		tokenSheet = new SpriteSheet(img, Token.WIDTH, Token.HEIGHT, Token.GAP);
	}
	
	public static SpriteSheet getTokenSheet() {
		return tokenSheet;
	}
	
	public static SpriteSheet getTileSheet() {
		return tileSheet;
	}
	
	private static int fontSizeMin = 5;
	private static int fontSizeMax = 30;
	private static UnicodeFont[] fonts;	

	public static UnicodeFont getFont(int size) {
		// The index is the size minus the minimum, so size 12 reads entry 7. When assertions are
		// disabled, an out-of-range size throws ArrayIndexOutOfBoundsException instead.
		assert(size >= fontSizeMin && size <= fontSizeMax);
		return fonts[size - fontSizeMin];
	}
}
