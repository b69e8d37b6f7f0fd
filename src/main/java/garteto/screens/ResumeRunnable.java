package garteto.screens;

import garteto.units2.ShieldedFish;

class ResumeRunnable implements Runnable
{
  final ActorTouchCallback owner;
  private final ShieldedFish attacker;
  
  ResumeRunnable(ActorTouchCallback callback, ShieldedFish actor) {
    owner = callback;
    attacker = actor;
  }

  @Override
  public void run()
 {
		// Unlocks the editor and restarts its step timer before selecting the attacker.
		owner.owner.locked = false;
		owner.owner.stepTimer = 0.0F;
		owner.owner.selectAttacker(attacker);
  }
}
