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

	@Override
	public BlockItem copy() {
		return (BlockItem) super.copy();
	}
}
