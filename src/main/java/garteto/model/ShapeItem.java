package garteto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A defender definition.
 */
public class ShapeItem extends BaseItem {
	/** attack_speed */
	public float attackSpeed;
	/** attack_range */
	public float attackRange;
	/** price */
	public int price;
	/** sell_price */
	public int sellPrice;
	/** prepare_time */
	public int prepareTime;
	/** create_cooldown */
	public int createCooldown;
	/** is-two-cell */
	public boolean twoCell;
	/** power_text */
	public String powerText;
	/** defender_bullets (FrameData) */
	public List<FrameData> bullets = new ArrayList<FrameData>();

	@Override
	public ShapeItem copy() {
		return (ShapeItem) super.copy();
	}
}
