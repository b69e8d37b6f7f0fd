package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class RetryListener implements ClipListener
{
  final AttackerSpawnListener owner;

  RetryListener(AttackerSpawnListener shotListener) {
    owner = shotListener;
  }
  
  @Override
  public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
	    // When the clip ends, the spawn listener's tower returns to its default effect.
	    owner.owner.playSwim("none");
	  }
}
