/*
 * Gives every shot of this tower a burn, with its length and damage per second read once from the
 * unit's properties.
 */
package garteto.units;

import garteto.bullets.Bullet;
import garteto.bullets.BurnBullet;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class FireTower extends BaseUnit {

	private String fireDurationKey = "fire_duration";
	private String fireDpsKey = "fire_dps";
	/**
	 * Field initializers run after the BaseUnit constructor stores unit, so the properties can be
	 * read here.
	 */
	private float fireDuration = Float.valueOf(unit.properties.get(fireDurationKey));
	private float fireDps = Float.valueOf(unit.properties.get(fireDpsKey));
	
	public FireTower(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
	}

	@Override
	protected Bullet createBullet(FrameData vertex) {
		BurnBullet fireBullet = new BurnBullet(vertex.name, vertex, game);
		fireBullet.setBurn(fireDuration, fireDps);
		return fireBullet;
	}
	
}
