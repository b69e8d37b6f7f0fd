package garteto.model;

/**
 * A producer definition: a creature that makes pearls.
 */
public class BlockItem extends BaseItem {
	/** pearl_produce_speed */
	public int pearlProduceSpeed;
	/** pearl_produce_amount */
	public int pearlProduceAmount;
	/** price */
	public int price;
	/** sell_price */
	public int sellPrice;
	/** create_cooldown */
	public int createCooldown;
	/** productivity_text */
	public String productivityText;

	@Override
	public BlockItem copy() {
		return (BlockItem) super.copy();
	}
}
