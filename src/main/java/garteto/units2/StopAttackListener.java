/*
 * Ends the isopod's special attack when the clip finishes: the special is marked inactive and the
 * unit returns to swimming.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class StopAttackListener implements ClipListener
{
	final IsopodUnit owner;
	StopAttackListener(IsopodUnit owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		owner.setSpecialActive(false);
		owner.playSwim("none");
	}
}
