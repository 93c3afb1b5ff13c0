/*
 * Node of a named sprite tree. Each sprite holds children keyed by name, at most one parent, and
 * the stage taken from that parent. Rendering walks the tree depth-first: each sprite pushes its
 * position plus registration onto the context before its children render and pops it afterwards,
 * so child positions are relative to the parent. Children sit in a HashMap, so sibling visit order
 * is not specified. Equality and hashing use only the class and the name.
 */
package display;

import java.util.HashMap;
import java.util.Map;

public abstract class Sprite {

    public Vector3D position;
    public final String name;
    private Sprite parent = null;
    private Stage stage = null;
    private Vector3D registration = new Vector3D();
    protected HashMap<String, Sprite> children = new HashMap<>();

    public Sprite(String name) {
	this.name = name;
	this.position = new Vector3D();
    }

    public Stage getStage() {
	return stage;
    }

    public boolean hasParent() {
	return parent != null;
    }

    protected void setParent(Sprite parent) {
	// Passing null detaches the sprite and clears its stage. Attaching a sprite that already has a
	// parent throws, so a sprite lives in only one container.
	if (parent == null) {
	    this.stage = null;
	    this.parent = null;
	    return;
	}
	if (hasParent()) {
	    throw new RuntimeException("Tried to attach sprite to more than one container");
	}
	this.parent = parent;
	// The stage is copied once at attach time, so it reflects the parent's stage at that moment.
	this.stage = parent.getStage();
    }

    public Sprite getParent() {
	return parent;
    }

    public Sprite detach() {
	if(parent != null){
	    parent.removeChild(this);
	}
	return this;
    }

    public void render(RenderContext context) {
	renderChildren(context);
    }

    public Vector3D getRegistration() {
	return registration;
    }

    public void setRegistration(Vector3D registration) {
	this.registration = registration.copy();
    }

    public Sprite move(float x, float y) {
	this.position.x = x;
	this.position.y = y;
	return this;
    }

    public Sprite move(float x, float y, float z) {
	this.position.x = x;
	this.position.y = y;
	this.position.z = z;
	return this;
    }

    public Sprite move(Vector3D pos) {
	this.position.x = pos.x;
	this.position.y = pos.y;
	this.position.z = pos.z;
	return this;
    }

    @Override
    public int hashCode() {
	int hash = 5;
	hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
	return hash;
    }

    @Override
    public boolean equals(Object obj) {
	if (obj == null) {
	    return false;
	}
	if (getClass() != obj.getClass()) {
	    return false;
	}
	final Sprite other = (Sprite) obj;
	if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
	    return false;
	}
	return true;
    }

    public Vector3D getGlobalPosition() {
	// A parentless sprite reports the origin whatever its own position is. Otherwise positions sum
	// up the chain, without registration; a child at (3,4) directly under a stage gives (3,4).
	if (this.parent == null) {
	    return new Vector3D();
	}
	return parent.getGlobalPosition().add(position);
    }

    public void addChild(Sprite child) {
	if (child == this) {
	    throw new RuntimeException("Cannot add sprite as its own child.");
	}
	// A child whose name is already taken is ignored: it is not stored and not given a parent.
	if (!children.containsKey(child.name)) {
	    children.put(child.name, child);
	    child.setParent(this);
	}
    }

    public Sprite getChild(String name) {
	if (children.containsKey(name)) {
	    return children.get(name);
	}
	return null;
    }

    /**
     * The search is depth-first, with each child checked before its subtree and before the next
     * sibling, and it returns the first match in map order.
     */
    public Sprite getDescendant(String name) {
	for (Map.Entry<String, Sprite> entry : children.entrySet()) {
	    Sprite child = entry.getValue();
	    if (child.name.equals(name)) {
		return child;
	    }
	    Sprite res = child.getDescendant(name);
	    if (res != null) {
		return res;
	    }
	}
	return null;
    }

    public boolean removeChild(Sprite child) {
	// The match is by identity, so a different sprite with the same name is left in place and
	// false is returned.
	if (children.get(child.name) != child) {
	    return false;
	}
	children.remove(child.name);
	child.setParent(null);
	return true;
    }

    protected void renderChildren(RenderContext context) {
	context.push(position.add(registration));
	for (Map.Entry<String, Sprite> entry : children.entrySet()) {
	    entry.getValue().render(context);
	}
	context.pop();
    }
}
