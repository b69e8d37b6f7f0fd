package garteto.model;

import java.util.List;

/**
 * An attacker definition.
 */
public class ObjectEntry extends BaseItem {
	/** walk_speed */
	public int walkSpeed;
	/** dps */
	public int dps;
	/** own life plus the life of its shields, set when the attacker is registered */
	public float totalLife;
	/** attacker_shields (ResourceExtractor), null when it carries none */
	public List shields;
	/** speed_text */
	public String speedText;
	/** dps_text */
	public String dpsText;

	@Override
	public ObjectEntry copy() {
		return (ObjectEntry) super.copy();
	}
}
