package garteto.units;

import garteto.bullets.TrailBullet;
import garteto.model.FrameData;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.tween.Tween;

class StarHitListener implements ActionListener
{
  final AttackerSpawnListener owner;
  private final FrameData target;
  private final TrailBullet starHandler;
  
  StarHitListener(AttackerSpawnListener paramAttackerSpawnListener, TrailBullet paramTrailBullet, FrameData paramFrameData)
{
    owner = paramAttackerSpawnListener;
    starHandler = paramTrailBullet;
    target = paramFrameData;
  }

  @Override
  public void onEvent(int paramInt, ActionEvent paramActionEvent)
 {
   // Damage is dealt only to a target that still exists and is alive. The star is destroyed before
   // the damage is applied. Otherwise the star is tweened and FreezeStopListener destroys it
   // afterwards.
   if ((owner.owner.target3 != null) && (owner.owner.target3.getSpec().scale > 0))
  {
      starHandler.explodeWithSound(true, "starHitsTheTarget");
      owner.owner.target3.takeDamage(target, true);
  }
  else {
	Tween.to(starHandler, 4, 0.2F).target(0.0F).start(owner.owner.game.context.context.tweenManager).setCallback(new FreezeStopListener(this, starHandler));
  }
  }
}
