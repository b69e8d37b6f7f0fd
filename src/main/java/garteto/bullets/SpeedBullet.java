package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;
import garteto.util.Disposable;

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
	
	/**
	 * A hit holds the attacker in place (it neither swims nor eats) for the carried time; a
	 * BlockReleaseCallback lets it go.
	 */
	@Override
	public void explode(boolean animated)
	{
		if (target != null && target.getSpec().scale > 0f)
		{
			target.setMovable(false);
			game.addListener(new Disposable(speed, false, true, new BlockReleaseCallback(target), game.context.context));
		}
		super.explode(animated);
	}
}
