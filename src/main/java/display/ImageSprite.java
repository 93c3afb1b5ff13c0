/*
 * Sprite drawn as one image whose top-left corner sits at position minus offset; subclasses supply
 * the image.
 */
package display;

import org.newdawn.slick.Image;

public abstract class ImageSprite extends Sprite {

    private Vector3D offset = new Vector3D();
    protected boolean debug = false;
    
    public ImageSprite(String name) {
	super(name);
    }
    
    public Sprite setOffset(Vector3D offset) {
	this.offset = offset.copy();
	return this;
    }
    
    public abstract Image getImage();
    
    @Override
    public void render(RenderContext context) {
	context.addTask(getImage(), position.sub(offset));
	if (debug) {
	    context.addPositionTask(position.add(getRegistration()));
	    context.addRectangleTask(position.sub(offset), getImage().getWidth(), getImage().getHeight());
	}
	// Children are queued after this image, but final draw order comes from the depth sort in
	// RenderContext.
	renderChildren(context);
    }
    
}
