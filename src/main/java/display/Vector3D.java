package display;

/**
 * A point or offset in sprite space; every operation returns a new vector and leaves this one as
 * it was.
 */
public class Vector3D {

    /**
     * The fields are public and can be set directly; only the methods leave a vector unchanged.
     */
    public float x, y, z;

    /**
     * All three fields are zero.
     */
    public Vector3D() {
    }

    public Vector3D(float x, float y, float z) {
	this.x = x;
	this.y = y;
	this.z = z;
    }

    public Vector3D add(Vector3D other) {
	return new Vector3D(x + other.x, y + other.y, z + other.z);
    }

    public Vector3D sub(Vector3D other) {
	return new Vector3D(x - other.x, y - other.y, z - other.z);
    }

    public Vector3D scale(float factor) {
	return new Vector3D(x * factor, y * factor, z * factor);
    }

    public Vector3D copy() {
	return new Vector3D(x, y, z);
    }
}
