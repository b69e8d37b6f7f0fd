/*
 * A bullet that loads the "burn" effect and, on an animated explosion, hands the target a burn
 * through BurnCallback using the values from setBurn.
 */
package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;

public class BurnBullet extends Bullet
{
	float burnDuration;
	float burnDamage;
	
	public BurnBullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, type, game);
		
		loadEffect("burn");
	}
	
	@Override
	public void explode(boolean animated)
	{
		// Unlike the base explode, this plays no sound.
		this.expired = true;
		
		if (animated)
		{
			getDieEndClip().listener = new BurnCallback(this);
			setFrame(getDieStartClip().startFrame);
		}
		else
		{
			remove();
		}
	}
	
	public void setBurn(float burnDuration, float burnDamage)
	{
		this.burnDuration = burnDuration;
		this.burnDamage = burnDamage;
	}
}
