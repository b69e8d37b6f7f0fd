package garteto.screens;

import garteto.units2.ShieldedFish;

class ResumeRunnable implements Runnable
{
  final ActorTouchCallback owner;
  private final ShieldedFish track;
  
  ResumeRunnable(ActorTouchCallback paramActorTouchCallback, ShieldedFish paramTrack) {
    owner = paramActorTouchCallback;
    track = paramTrack;
  }

  @Override
  public void run()
 {
		// Unlocks the editor and restarts its step timer before selecting the track.
		owner.editor.locked = false;
		owner.editor.stepTimer = 0.0F;
		owner.editor.selectTrack(track);
  }
}
