/*
 * Resolves one isopod shot when its flight action finishes: the bullet explodes, and its
 * attackPower is subtracted from the target it was fired at.
 */
package garteto.units2;

import garteto.model.FrameData;
import garteto.creature.CreatureLayer;
import garteto.bullets.PlainBullet;
import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class ShotHitListener implements ScreenDisposeListener
{
	final IsopodUnit owner;
	private final PlainBullet shot;
	private final FrameData bullet;
	private final CreatureLayer target;
	/**
	 * The shot, target and bullet data are captured per shot, so hits already in flight keep their
	 * own target and damage value.
	 */
	ShotHitListener(IsopodUnit owner, PlainBullet shot, CreatureLayer target, FrameData bullet)
	{
		this.owner = owner;
		this.shot = shot;
		this.target = target;
		this.bullet = bullet;
	}

	@Override
	public void onFinished(Action action)
	{
		shot.explode(true);
		target.getLayerData().life -= bullet.attackPower;
	}
}
