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

	@Override
	public ObjectEntry copy() {
		return (ObjectEntry) super.copy();
	}
}
