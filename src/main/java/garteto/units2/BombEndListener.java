/*
 * Returns the bombing fish to its plain swim animation once the attached clip finishes playing.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class BombEndListener implements ClipListener
{
	final AttackListener owner;
	BombEndListener(AttackListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		owner.fish.playSwim("none");
	}
}
