/*
 * A sprite that always draws one fixed image cut from the token sheet. Static factories pick a
 * sheet column on row 0, set an offset, and return the token. createPlayerToken chooses a factory
 * from the player name and attaches a text label as a child. Every factory reads GraphicsManager's
 * token sheet, so GraphicsManager.init must have run first.
 */
package sprites;

import display.ImageSprite;
import display.TextSprite;
import display.Vector3D;

import org.newdawn.slick.Image;

public class Token extends ImageSprite {

	/* spacing between each token on the token sheet */
	public static final int GAP = 0;
	
	/* width and height of a token on the token sheet */
	public static final int WIDTH = 131;
	public static final int HEIGHT = 182;
	
	private Image image;
	
	public Token(String id, Image image) {
		super(id);
		this.image = image;
	}
	
	@Override
	public Image getImage() {
		return image;
	}

	public static Token createPlayerToken(String id, String playerName) {
		Token res;
		
		// The first test is a case-insensitive substring match, while the others require the whole
		// name to match ignoring case. Because the tests run in order, a name containing the first
		// term always takes that branch.
		if (playerName.toLowerCase().contains("rivermoss")) {
			res = createLufgti(id);
		}
		else if (playerName.equalsIgnoreCase("stonefield-heirs")) {
			res = createKobberts(id);
		}
		else if (playerName.equalsIgnoreCase("lanternfish")) {
			res = createParamecium(id);
		}
		else {
			res = createGeneric(id);
		}
		
		/* add text label */
		TextSprite name = new TextSprite("text" + playerName);
		name.setText(playerName);
		// The label sits one token height (-182) along y from the token's origin.
		name.position.y = -HEIGHT;
		name.position.z = 0;
		res.addChild(name);
		
		return res;
	}
	
	public static Token createObjective(String id) {
		Token res =  new Token(id, GraphicsManager.getTokenSheet().getSprite(3, 0));
		res.setOffset(new Vector3D(72.5f, HEIGHT, 0));
		return res;
	}
	
	public static Token createKobberts(String id) {
		Token res =  new Token(id, GraphicsManager.getTokenSheet().getSprite(1, 0));
		res.setOffset(new Vector3D(50.5f, HEIGHT, 0));
		res.setRegistration(new Vector3D(10, 0, 0));
		return res;
	}
	
	public static Token createParamecium(String id) {
		Token res =  new Token(id, GraphicsManager.getTokenSheet().getSprite(0, 0));
		// The y offset is HEIGHT - 10 = 172, unlike the full 182 used by the other factories.
		res.setOffset(new Vector3D(65.5f, HEIGHT - 10, 0));
		return res;
	}
	
	public static Token createLufgti(String id) {
		Token res =  new Token(id, GraphicsManager.getTokenSheet().getSprite(2, 0));
		res.setOffset(new Vector3D(65.5f, HEIGHT, 0));
		return res;
	}
	
	/**
	 * Uses the same sheet cell (column 2) and offset as createLufgti.
	 */
	public static Token createGeneric(String id) {
		return createLufgti(id);
	}
}
