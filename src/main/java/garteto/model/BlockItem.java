package garteto.model;

/**
 * A producer definition: a creature that makes pearls.
 */
public class BlockItem extends BaseItem {
	/** pearl_produce_speed */
	public int gridX;
	/** pearl_produce_amount */
	public int gridY;
	/** price */
	public int width2;
	/** sell_price */
	public int height;
	/** create_cooldown */
	public int depth;
	/** productivity_text */
	public String texture;

	/**
	 * A copy for one creature on the board, so its life can change without touching the definition.
	 */
	public BlockItem copy() {
		BlockItem c = new BlockItem();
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
		c.gridX = gridX;
		c.gridY = gridY;
		c.width2 = width2;
		c.height = height;
		c.depth = depth;
		c.texture = texture;
		return c;
	}
}
