package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

/**
 * When the bomb clip ends, the fish's default effect is reapplied.
 */
class BombEndListener implements ClipListener
{
	final AttackListener owner;
	BombEndListener(AttackListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		owner.fish.applyDefaultEffect("none");
	}
}
