package garteto.model;

/**
 * A bullet definition.
 */
public class FrameData {
	/** bullet id */
	public int id;
	/** name */
	public String name;
	/** attack_power */
	public float attackPower;
	/** bullet_speed_x */
	public float speedX;
	/** bullet_speed_y */
	public float speedY;
	/** texture_id */
	public int textureId;
}
