package garteto.model;

import java.util.List;

/**
 * An attacker definition.
 */
public class ObjectEntry extends BaseItem {
	/** walk_speed */
	public int frame;
	/** dps */
	public int layer;
	/** own life plus the life of its shields, set when the attacker is registered */
	public float speed;
	/** attacker_shields (ResourceExtractor), null when it carries none */
	public List points;
	/** speed_text */
	public String sound;
	/** dps_text */
	public String script;

	/**
	 * A copy for one creature in play, so its life can change without touching the definition.
	 * The shield list and attributes are shared.
	 */
	public ObjectEntry copy() {
		ObjectEntry c = new ObjectEntry();
		c.kind = kind;
		c.name = name;
		c.tag = tag;
		c.label = label;
		c.scale = scale;
		c.width = width;
		c.alpha = alpha;
		c.flags = flags;
		c.zOrder = zOrder;
		c.properties = properties;
		c.frame = frame;
		c.layer = layer;
		c.speed = speed;
		c.points = points;
		c.sound = sound;
		c.script = script;
		return c;
	}
}
