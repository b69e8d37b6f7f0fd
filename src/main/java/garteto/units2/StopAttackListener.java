package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

/**
 * When the clip ends, stops the attack and reapplies the default effect.
 */
class StopAttackListener implements ClipListener
{
	final IsopodUnit owner;
	StopAttackListener(IsopodUnit owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		owner.setAttacking(false);
		owner.applyDefaultEffect("none");
	}
}
