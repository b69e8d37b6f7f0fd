package garteto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A defender definition.
 */
public class ShapeItem extends BaseItem {
	/** attack_speed */
	public float radiusX;
	/** attack_range */
	public float radiusY;
	/** price */
	public int sides;
	/** sell_price */
	public int segments;
	/** prepare_time */
	public int fill;
	/** create_cooldown */
	public int stroke;
	/** is-two-cell */
	public boolean closed;
	/** power_text */
	public String shader;
	/** defender_bullets (FrameData) */
	public List<FrameData> vertices = new ArrayList<FrameData>();

	@Override
	public ShapeItem copy() {
		return (ShapeItem) super.copy();
	}
}
