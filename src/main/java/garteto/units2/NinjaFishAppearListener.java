/*
 * Finishes the ninja fish's appearance: it shifts the fish half a cell left, plays the
 * special-to-swim transition, and arms a ResetListener on each part that has that end clip.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class NinjaFishAppearListener implements ClipListener
{
	final NinjaFish owner;
	NinjaFishAppearListener(NinjaFish owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		// For example, cellWidth 80 moves the fish 40 px left.
		owner.x -= owner.game.selector.grid.cellWidth / 2;
		owner.playSpecialToSwim("ninjaFishAppear");

		for (int i = 0; i < owner.parts.size(); i++)
		{
			if (owner.parts.get(i).getSpecialToSwimEndClip() != null)
			{
				owner.parts.get(i).getSpecialToSwimEndClip().listener = new ResetListener(this);
			}
		}
	}
}
