/*
 * Collects draw tasks while a sprite tree is walked, then draws them in depth order. A stack of
 * accumulated translations turns local positions into screen positions: push adds an offset to the
 * current top, pop drops it, and localToScreen adds the top, scales x and y, and hands the result
 * to the subclass's project. init must run before any push or task, because it seeds the stack
 * with the origin. render sorts the queued tasks by projected z, so higher z is drawn later and
 * ends up on top.
 */
package display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import sprites.GraphicsManager;

public abstract class RenderContext {

    private ArrayList<Vector3D> transform = new ArrayList<>();
    private ArrayList<RenderTask> tasks = new ArrayList<>();
    private float scale = 1f;

    public void init() {
	// Leaves exactly one zero entry; pop asserts that this root entry is never removed.
	this.transform.clear();
	this.transform.add(new Vector3D());
    }

    public void setScale(float scale) {
	this.scale = scale;
    }

    public void push(Vector3D pos) {
	// Translations accumulate, for example a top of (10,0,0) plus a push of (5,2,0) gives a new
	// top of (15,2,0).
	this.transform.add(pos.add(this.transform.get(this.transform.size() - 1)));
    }

    public void pop() {
	assert this.transform.size() > 1;
	this.transform.remove(this.transform.size() - 1);
    }

    public Vector3D getTransform() {
	return this.transform.get(this.transform.size() - 1);
    }

    public float getScale() {
	return this.scale;
    }

    /**
     * Only x and y are scaled. For example, with a top of (15,2,0), scale 2 and pos (1,1,3), the
     * result is (16,3,3), then (32,6,3) before projection.
     */
    public Vector3D localToScreen(Vector3D pos) {
	Vector3D res = pos.copy();
	res.x += getTransform().x;
	res.y += getTransform().y;
	res.z += getTransform().z;
	res.x *= scale;
	res.y *= scale;
	return project(res);
    }

    public abstract Vector3D project(Vector3D pos);

    public void addTask(Image image, Vector3D position) {
	Vector3D screenPos = localToScreen(position);
	this.tasks.add(new ImageRenderTask(image, screenPos));
    }

    public void addTextTask(String text, Color color, int size, Vector3D position, boolean centered) {
	Vector3D screenPos = localToScreen(position);
	this.tasks.add(new TextRenderTask(text, color, size, centered, screenPos));
    }

    public void addPositionTask(Vector3D position) {
	Vector3D screenPos = localToScreen(position);
	this.tasks.add(new MarkPositionTask(screenPos));
    }

    public void addRectangleTask(Vector3D position, int width, int height) {
	Vector3D screenPos = localToScreen(position);
	this.tasks.add(new MarkAreaTask(screenPos, width, height));
    }

    public void render(Graphics gr) {
	// Collections.sort is stable, so tasks with equal z keep the order in which the tree walk
	// queued them.
	Collections.sort(tasks, new Comparator<RenderTask>() {
	    @Override
	    public int compare(RenderTask o1, RenderTask o2) {
		return Float.compare(o1.position.z, o2.position.z);
	    }
	});
	// Yellow is the starting colour; each task sets the colour it needs.
	gr.setColor(Color.yellow);
	for (RenderTask renderTask : tasks) {
	    renderTask.render(gr, scale);
	}
    }

    private static class ImageRenderTask extends RenderTask {

	private final Image image;

	public ImageRenderTask(Image image, Vector3D position) {
	    super(position);
	    this.image = image;
	}

	@Override
	public void render(Graphics gr, float scale) {
	    image.draw(position.x, position.y, scale);
	}
    }

    private static class TextRenderTask extends RenderTask {

	private final int size;
	private final String text;
	private final Color color;
	private final boolean centered;

	public TextRenderTask(String text, Color color, int size, boolean centered, Vector3D position) {
	    super(position);
	    this.text = text;
	    this.color = color;
	    this.size = size;
	    this.centered = centered;
	}

	@Override
	public void render(Graphics gr, float scale) {
	    float offx = 0;
	    gr.setFont(GraphicsManager.getFont(size));
	    if (centered) {
		// Centred text shifts left by half its width, so text 80 pixels wide starts 40 pixels left
		// of the position.
		offx = -gr.getFont().getWidth(text) * 0.5f;
	    }
	    gr.setColor(color);
	    gr.drawString(text, position.x + offx, position.y);
	}
    }

    private static class MarkAreaTask extends RenderTask {

	public final float width, height;

	public MarkAreaTask(Vector3D position, float width, float height) {
	    // Debug marks take the largest float as depth, so the sort puts them after every other
	    // task and they draw on top.
	    super(new Vector3D(position.x, position.y, Float.MAX_VALUE));
	    this.width = width;
	    this.height = height;
	}

	@Override
	public void render(Graphics gr, float scale) {
	    gr.setColor(Color.yellow);
	    // The position is already scaled, but width and height are the raw image size, so they are
	    // scaled here.
	    gr.drawRect(position.x, position.y, this.width * scale, this.height * scale);
	}
    }

    private static class MarkPositionTask extends RenderTask {

	public MarkPositionTask(Vector3D position) {
	    super(new Vector3D(position.x, position.y, Float.MAX_VALUE));
	}

	@Override
	public void render(Graphics gr, float scale) {
	    gr.setColor(Color.red);
	    gr.drawLine(position.x - 3, position.y, position.x + 3, position.y);
	    gr.drawLine(position.x, position.y - 3, position.x, position.y + 3);
	}
    }

    private abstract static class RenderTask {

	public final Vector3D position;

	public RenderTask(Vector3D position) {
	    this.position = position;
	}

	public abstract void render(Graphics gr, float scale);
    }
}
