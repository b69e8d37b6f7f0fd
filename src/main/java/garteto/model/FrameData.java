package garteto.model;

/**
 * A bullet definition.
 */
public class FrameData {
	/** bullet id */
	public int index;
	/** name */
	public String label;
	/** attack_power */
	public float endTime;
	/** bullet_speed_x */
	public float duration;
	/** bullet_speed_y */
	public float startTime;
	/** texture_id */
	public int repeat;
}
