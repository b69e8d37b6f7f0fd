package garteto.model;

import java.util.Map;

/**
 * A creature definition from creatures.xml: the fields every kind shares.
 */
public class BaseItem implements Cloneable {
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

	/**
	 * A copy for one creature in play, so its life can change without touching the definition.
	 * Lists and attributes are shared.
	 */
	public BaseItem copy() {
		try {
			return (BaseItem) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
