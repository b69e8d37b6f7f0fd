/*
 * Loops the special animation: each time the clip finishes, the actor jumps back to the start
 * frame of its special-loop clip.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class SpecialLoopListener implements ClipListener
{
	final IsopodUnit owner;
	SpecialLoopListener(IsopodUnit owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor,
							   AnimationClip clip)
	{
		actor.setFrame(actor.getSpecialLoopClip().startFrame);
	}
}
