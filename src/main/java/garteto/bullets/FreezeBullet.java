/*
 * A bullet that loads the "freez" effect pack and, on an animated explosion, freezes its target
 * through FreezeCallback for the time given to setFreezeDuration.
 */
package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;

public class FreezeBullet extends Bullet
{
	float freezeDuration;
	
	public FreezeBullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, type, game);
		
		loadEffect("freez");
	}
	
	@Override
	public void explode(boolean animated)
	{
		this.expired = true;
		
		if (animated)
		{
			getDieEndClip().listener = new FreezeCallback(this);
			setFrame(getDieStartClip().startFrame);
		}
		else
		{
			remove();
		}
	}
	
	public void setFreezeDuration(float duration)
	{
		freezeDuration = duration;
	}
}
