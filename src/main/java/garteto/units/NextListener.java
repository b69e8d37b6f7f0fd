package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class NextListener implements ClipListener
{
  final HealTower owner;

  NextListener(HealTower paramHealTower) {
    owner = paramHealTower;
  }
  
  @Override
  public void onClipFinished(AnimatedActor actor, AnimationClip paramAnimationClip) {
    // Once the clip finishes, the heal tower returns to its default effect.
    owner.playSwim("none");
  }
}
