/*
 * Middle step of a jump: after the attack clip, the unit plays special-to-swim and hands that
 * clip's end to JumpBackListener.
 */
package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class ReturnListener implements ClipListener {
	 final JumpUnit owner;

     ReturnListener(JumpUnit jumpUnit) {
         owner = jumpUnit;
     }

     @Override
     public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
         owner.playSpecialToSwim("none");
         // This clears only the leaping flag; jumping stays set until JumpBackListener runs.
         owner.setJumping(false);
        
         if(owner.parts.get(0).getSpecialToSwimEndClip() != null) {
			 owner.parts.get(0).getSpecialToSwimEndClip().listener = new JumpBackListener(this);
		 }
     }
}
