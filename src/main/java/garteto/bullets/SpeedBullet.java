package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;

public class SpeedBullet extends Bullet
{
	/**
	 * Held for callers. Movement still comes from Bullet.update, which ignores this value.
	 */
	private float speed;
	
	public SpeedBullet(String name, FrameData type, BaseEditorScreen assets)
	{
		super(name, type, assets);
	}
	
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}
	
	public float getSpeed()
	{
		return speed;
	}
}
