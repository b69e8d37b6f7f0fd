package garteto.model;

/**
 * One tutorial step from config.xml; -1 marks an unset number.
 */
public class ResourceInfo {
	/** creature_id */
	public int creatureId;
	/** action */
	public String action;
	/** tutorial_text */
	public String text;
	/** level_pack */
	public int pack;
	/** level */
	public int level;
	/** duration */
	public float duration = -1f;
	/** cell_x */
	public int cellX = -1;
	/** cell_y */
	public int cellY = -1;
	/** texture_region_name */
	public String textureRegionName;
}
