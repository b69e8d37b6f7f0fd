/*
 * Marks the spawner's spawn clip as played before disposing of the spawner, so the flag is already
 * set when dispose runs.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class FlagSetListener implements ClipListener
{
	final ChildSpawner owner;
	FlagSetListener(ChildSpawner owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		owner.spawnClipPlayed = true;
		owner.dispose();
	}
}
