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

	/**
	 * A copy for one creature on the board, so its life can change without touching the definition.
	 */
	public ShapeItem copy() {
		ShapeItem c = new ShapeItem();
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
		c.radiusX = radiusX;
		c.radiusY = radiusY;
		c.sides = sides;
		c.segments = segments;
		c.fill = fill;
		c.stroke = stroke;
		c.closed = closed;
		c.shader = shader;
		c.vertices = vertices;
		return c;
	}
}
