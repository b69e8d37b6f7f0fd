package garteto.model;

/**
 * A shield definition.
 */
public class ResourceExtractor {
	/** shield id */
	public int id;
	public String name;
	/** texture_id */
	public int textureId;
	/** life */
	public float life;
}
