package display;

import org.newdawn.slick.Color;

/**
 * Draws one line of text centred on its position, in the font size of a player label.
 */
public class TextSprite extends Sprite {

    private static final int SIZE = 14;
    /**
     * A label that is never given text draws an empty string.
     */
    private String text = "";

    public TextSprite(String name) {
	super(name);
    }

    public void setText(String text) {
	this.text = text;
    }

    @Override
    public void render(RenderContext context) {
	// White leaves the font's own yellow glyphs as they are.
	context.addTextTask(text, Color.white, SIZE, position, true);
	// Children draw after the text.
	renderChildren(context);
    }
}
