package garteto.model;

/**
 * One tutorial step from config.xml; -1 marks an unset number.
 */
public class ResourceInfo {
	/** creature_id */
	public int priority;
	/** action */
	public String path;
	/** tutorial_text */
	public String checksum;
	/** level_pack */
	public int size;
	/** level */
	public int version;
	/** duration */
	public float ratio = -1f;
	/** cell_x */
	public int minLevel = -1;
	/** cell_y */
	public int maxLevel = -1;
	/** texture_region_name */
	public String description;
}
