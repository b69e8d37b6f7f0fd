/*
 * Replaces update with the animation step alone, so this bullet never moves by its type's speed.
 */
package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;

public class PlainBullet extends Bullet
{
	public PlainBullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, type, game);
	}

	@Override
	public void update(float deltaTime)
	{
		this.updateBase(deltaTime);
	}
}
