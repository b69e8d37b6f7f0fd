/*
 * Clip listener that returns its HealTower to the default swim animation when the clip it is
 * attached to finishes.
 */
package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class HealEndListener implements ClipListener
{
  final HealTower owner;

  HealEndListener(HealTower tower) {
    owner = tower;
  }
  
  @Override
  public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
    owner.playSwim("none");
  }
}
