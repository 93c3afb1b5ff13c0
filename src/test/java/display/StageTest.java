/*
 * Renders small sprite trees into a Graphics and Images that log each draw call as a string,
 * checking order, positions, debug marks and child rules.
 */
package display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.junit.Test;

public class StageTest {

    /** Records the draw calls in place of OpenGL. */
    private final List<String> drawn = new ArrayList<>();

    private final Graphics graphics = new Graphics() {
	@Override
	public void setColor(Color color) {
	}

	@Override
	public void drawRect(float x, float y, float width, float height) {
	    drawn.add("rect " + x + " " + y + " " + width + " " + height);
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2) {
	    drawn.add("line " + x1 + " " + y1 + " " + x2 + " " + y2);
	}
    };

    /**
     * An ImageSprite with a 10 x 20 image whose draw logs the sprite's name, drawn x, drawn y and
     * scale.
     */
    private ImageSprite sprite(String name, float x, float y, float z) {
	String label = name;
	Image image = new Image() {
	    @Override
	    public void draw(float x, float y, float scale) {
		drawn.add(label + " " + x + " " + y + " " + scale);
	    }

	    @Override
	    public int getWidth() {
		return 10;
	    }

	    @Override
	    public int getHeight() {
		return 20;
	    }
	};
	ImageSprite res = new ImageSprite(name) {
	    @Override
	    public Image getImage() {
		return image;
	    }
	};
	res.move(x, y, z);
	return res;
    }

    @Test
    public void orthoStageDrawsByDepthWithScaleOffsetAndRegistration() {
	Stage stage = Stage.createOrtho().setScale(2);
	stage.move(6, 4);
	ImageSprite near = sprite("near", 1, 0, 5);
	near.setOffset(new Vector3D(2, 4, 0));
	near.setRegistration(new Vector3D(3, 1, 0));
	near.addChild(sprite("child", 1, 1, 0));
	stage.addChild(near);
	// far, at the lower depth, comes first: (0 + 6 / 2) * 2 = 6 and (0 + 4 / 2) * 2 = 4; near gets
	// (1 - 2 + 3) * 2 = 4 and (0 - 4 + 2) * 2 = -4.
	stage.addChild(sprite("far", 0, 0, 1));

	stage.renderStage(graphics);

	// (position - offset + stage position / scale) * scale; the child adds its parent's
	// position and registration, and at equal depth comes after it
	assertEquals(List.of("far 6.0 4.0 2.0", "near 4.0 -4.0 2.0", "child 16.0 8.0 2.0"), drawn);
    }

    @Test
    public void isoStageLiftsByHeightAndDrawsDebugMarksLast() {
	Stage stage = Stage.createIso();
	ImageSprite marked = sprite("marked", 0, 10, 0);
	marked.debug = true;
	stage.addChild(marked);
	// A height of 20 draws tall 10 higher, at y -10; marked, at height 0, keeps its y of 10.
	stage.addChild(sprite("tall", 0, 0, 20));

	stage.renderStage(graphics);

	// After all images come the debug marks at marked's drawn point (0, 10): a cross of
	// half-length 3, then a rectangle of the image's 10 x 20.
	assertEquals(List.of("marked 0.0 10.0 1.0", "tall 0.0 -10.0 1.0", "line -3.0 10.0 3.0 10.0",
		"line 0.0 7.0 0.0 13.0", "rect 0.0 10.0 10.0 20.0"), drawn);
    }

    @Test
    public void spriteTreeKeepsOneChildPerNameAndOneParentPerSprite() {
	Stage stage = Stage.createOrtho();
	ImageSprite first = sprite("a", 0, 0, 0);
	ImageSprite second = sprite("a", 0, 0, 0);
	stage.addChild(first);
	// A second child named a is ignored: the first stays, and the second gets no parent.
	stage.addChild(second);
	assertSame(first, stage.getChild("a"));
	assertNull(second.getParent());

	ImageSprite other = sprite("b", 0, 0, 0);
	// first already has a parent, and a stage may not become a child.
	assertThrows(RuntimeException.class, () -> other.addChild(first));
	assertThrows(RuntimeException.class, () -> other.addChild(Stage.createOrtho()));
    }
}
