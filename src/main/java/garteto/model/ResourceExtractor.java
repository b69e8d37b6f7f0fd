package garteto.model;

/**
 * A shield definition.
 */
public class ResourceExtractor {
	/** shield id */
	public int assetVersion;
	public String assetName;
	/** texture_id */
	public int assetSize;
	/** life */
	public float assetMode;
}
