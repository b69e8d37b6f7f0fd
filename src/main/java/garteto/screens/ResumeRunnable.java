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
		owner.owner.locked = false;
		owner.owner.stepTimer = 0.0F;
		owner.owner.selectTrack(track);
  }
}
