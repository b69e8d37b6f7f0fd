package garteto.units;

import garteto.bullets.Bullet;
import garteto.bullets.SpeedBullet;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class BlockingUnit extends BaseUnit {

	private String attackerBlockKey = "attacker_block_duration";

	public BlockingUnit(ShapeItem unit, BaseEditorScreen level) {
		super(unit, level);
	}
	
	/**
	 * Every bullet gets "attacker_block_duration" through setSpeed. The property is read per
	 * bullet, so it must always parse.
	 */
	@Override
	protected Bullet createBullet(FrameData vertex) {
		SpeedBullet attackerBullet = new SpeedBullet("bullet" + vertex.label, vertex, game);
		attackerBullet.setSpeed(Float.valueOf(unit.properties.get(attackerBlockKey)));
		return attackerBullet;
	}
}
