package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

/**
 * When the attack clip ends, returns the unit to idle and lets it attack again.
 */
class EndAttackListener implements ClipListener
{
	final IntroListener owner;
	EndAttackListener(IntroListener owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		owner.unit.body.play(owner.unit.body.getIdleState().clip);
		owner.unit.canAttack = true;
		owner.unit.applyDefaultEffect("none");
	}
}
