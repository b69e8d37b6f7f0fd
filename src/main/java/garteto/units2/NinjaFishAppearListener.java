package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

/**
 * When the appear clip ends, moves the fish half a cell left and plays its special.
 */
class NinjaFishAppearListener implements ClipListener
{
	final NinjaFish owner;
	NinjaFishAppearListener(NinjaFish owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		owner.x -= owner.game.world.config.cellWidth / 2;
		owner.playSpecial("ninjaFishAppear");

		for (int i = 0; i < owner.parts.size(); i++)
		{
			if (owner.parts.get(i).getSpecialSlot() != null)
			{
				// The end listener is attached to every part that has a special slot.
				owner.parts.get(i).getSpecialSlot().listener = new NinjaFishAppearEndListener(this);
			}
		}
	}
}
