package garteto.model;

import java.util.Map;

/**
 * A creature definition from creatures.xml: the fields every kind shares.
 */
public class BaseItem {
	/** creature id */
	public int kind;
	public String name;
	/** life_text */
	public String tag;
	/** description */
	public String label;
	/** life */
	public float scale;
	/** texture_id: the creature's atlas folder and animation file */
	public int width;
	/** scale-factor */
	public float alpha;
	/** intro-level: the pack part */
	public int flags;
	/** intro-level: the level part */
	public int zOrder;
	/** special-attributes, null when the creature has none */
	public Map<String, String> properties;
}
