/*
 * Root of the sprite tree that owns the scale and the projection. renderStage builds a fresh
 * context from the subclass, applies the scale, seeds it with init, queues the whole tree, then
 * draws. The factory methods differ only in how project maps positions to screen space and depth.
 */
package display;

import java.util.Map;

import org.newdawn.slick.Graphics;

public abstract class Stage extends Sprite {

    private float scale = 1f;

    public Stage() {
	super("stage");
    }

    public abstract RenderContext createContext();

    @Override
    public final Stage getStage() {
	return this;
    }

    public void renderStage(Graphics gr) {
	RenderContext context = createContext();
	context.setScale(scale);
	context.init();
	this.render(context);
	context.render(gr);
    }

    @Override
    protected void renderChildren(RenderContext context) {
	// The stage offset is divided by scale because localToScreen multiplies it again. With scale 2
	// and position (100,0), this pushes (50,0), which lands at 100 on screen.
	context.push(position.scale(1f / scale));
	for (Map.Entry<String, Sprite> entry : children.entrySet()) {
	    entry.getValue().render(context);
	}
	context.pop();
    }

    @Override
    protected final void setParent(Sprite parent) {
	throw new RuntimeException("Stage cannot have a parent.");
    }

    public Stage setScale(float scale) {
	if (scale < 0) {
	    throw new RuntimeException("Negative scale");
	}
	this.scale = scale;
	return this;
    }

    public static Stage createOrtho() {
	return new Stage() {
	    @Override
	    public RenderContext createContext() {
		return new RenderContext() {
		    @Override
		    public Vector3D project(Vector3D pos) {
			// Orthographic projection keeps the position as it is, using z as the draw depth.
			return new Vector3D(pos.x, pos.y, pos.z);
		    }
		};
	    }
	};
    }

    public static Stage createIso() {
	return new Stage() {
	    @Override
	    public RenderContext createContext() {
		return new RenderContext() {
		    @Override
		    public Vector3D project(Vector3D pos) {
			// The isometric view lifts a point by half its z, and depth is y+z, so (0,10,4)
			// becomes (0,8,14) and lower or higher points draw later.
			return new Vector3D(pos.x, pos.y - 0.5f * pos.z, pos.y + pos.z);
		    }
		};
	    }
	};
    }

    public float getScale() {
	return scale;
    }
}
