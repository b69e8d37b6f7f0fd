/*
 * Ends an attack: when the clip finishes, the unit's effect is parked at its hide-start frame, the
 * unit is marked waiting, and it goes back to swimming.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class EndAttackListener implements ClipListener
{
	final IntroListener owner;
	EndAttackListener(IntroListener owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		owner.unit.effectAnimation.setFrame(owner.unit.effectAnimation.getHideStartClip().startFrame);
		owner.unit.waiting = true;
		owner.unit.playSwim("none");
	}
}
