package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;

public class WaveBullet extends Bullet
{
	private float angle = 0f;
	private float amplitude = 250f;
	
	/**
	 * Stays -1 until setIndex is called. AttachCallback reads it as a path index.
	 */
	int index = -1;
	
	public WaveBullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, type, game);
	}
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	@Override
	public void explode(boolean animated)
	{
		explodeWithSound(animated, "none");
	}
	
	/**
	 * Unlike Bullet, this leaves expired false, and a non-animated call does nothing. The animated
	 * end hands the bullet to AttachCallback instead of removing it.
	 */
	@Override
	public void explodeWithSound(boolean animated, String sound)
	{
		if (animated)
		{
			getDieEndClip().listener = new AttachCallback(this);
			if (sound != "none") if (game.context.context.registry.session.prefs.isSoundOn()) game.context.context.registry.assets.getSound(sound).play();
			setFrame(getDieStartClip().startFrame);
		}
	}
	
	/**
	 * Takes Bullet's path, which marks the bullet expired and removes it.
	 */
	public void explodeQuiet(boolean animated)
	{
		super.explodeWithSound(animated, "none");
	}
	
	// Moves along a sine wave while in flight.
	@Override
	public void update(float deltaTime)
	{
		if (!expired && active)
		{
			x += deltaTime * (type.speedX + (Math.sin(angle) * amplitude));
			y += deltaTime * (Math.cos(angle) * amplitude);
			// Advances 0.4 rad per update, whatever deltaTime is. At angle 0, with deltaTime 0.016
			// and speedX 200, x moves 3.2 and y moves 4.
			angle += 0.4;
		}
		
		// Skips Bullet.update, so the wave motion replaces the straight one.
		super.updateBase(deltaTime);
	}
}
