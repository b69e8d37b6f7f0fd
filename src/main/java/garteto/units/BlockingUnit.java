package garteto.units;

import garteto.bullets.Bullet;
import garteto.bullets.BlockBullet;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class BlockingUnit extends BaseUnit {

	private String attackerBlockKey = "attacker_block_duration";

	public BlockingUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
	}
	
	/**
	 * Every bullet gets "attacker_block_duration" through setBlockDuration. The property is read per
	 * bullet, so it must always parse.
	 */
	@Override
	protected Bullet createBullet(FrameData vertex) {
		BlockBullet bullet = new BlockBullet("bullet" + vertex.name, vertex, game);
		bullet.setBlockDuration(Float.valueOf(unit.properties.get(attackerBlockKey)));
		return bullet;
	}
}
