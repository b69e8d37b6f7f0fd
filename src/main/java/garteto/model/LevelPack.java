package garteto.model;

/**
 * A level pack from config.xml.
 */
public class LevelPack {
	public int id;
	public String name;
	/** share of the earlier packs' levels needed to unlock this pack */
	public int unlockPercentage;
	/** number of levels (max_level) */
	public int levelCount;
}
