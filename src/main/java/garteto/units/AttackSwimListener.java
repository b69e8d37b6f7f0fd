/*
 * When a crab's clip ends, it attacks again if its target still has life. Otherwise it clears the
 * target and swims, so attacks repeat one clip at a time until the target's life reaches zero.
 */
package garteto.units;

import android.util.Log;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class AttackSwimListener implements ClipListener
{
  final CrabUnit owner;

  AttackSwimListener(CrabUnit crab) {
    owner = crab;
  }
  
  @Override
  public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
    if ((owner.attackTarget != null) && (owner.attackTarget.getSpec().life > 0.0F)) {
      Log.d("CrabDefender", "startAttack");
      owner.playAttack("none");
    } else {
      Log.d("CrabDefender", "startSwim1");
      owner.attackTarget = null;
      owner.playSwim("none");
    }
  }
}
