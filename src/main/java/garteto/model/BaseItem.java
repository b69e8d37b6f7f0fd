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
	public String lifeText;
	/** description */
	public String description;
	/** life */
	public float life;
	/** texture_id: the creature's atlas folder and animation file */
	public int textureId;
	/** scale-factor */
	public float scaleFactor;
	/** intro-level: the pack part */
	public int introPack;
	/** intro-level: the level part */
	public int introLevel;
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
