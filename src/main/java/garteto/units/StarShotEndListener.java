/*
 * Clip listener that, when its clip ends, returns the unit reached through the StarShotListener to
 * its default swim animation.
 */
package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class StarShotEndListener implements ClipListener
{
  final StarShotListener owner;

  StarShotEndListener(StarShotListener shotListener) {
    owner = shotListener;
  }
  
  @Override
  public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
	    owner.owner.playSwim("none");
	  }
}
