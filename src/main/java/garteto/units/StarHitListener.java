package garteto.units;

import garteto.bullets.TrailBullet;
import garteto.model.FrameData;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.tween.Tween;

class StarHitListener implements ActionListener
{
  final StarShotListener owner;
  private final FrameData vertex;
  private final TrailBullet star;
  
  StarHitListener(StarShotListener shotListener, TrailBullet star, FrameData vertex)
{
    owner = shotListener;
    this.star = star;
    this.vertex = vertex;
  }

  @Override
  public void onEvent(int type, ActionEvent event)
 {
   // Damage is dealt only to a target that still exists and is alive. The star is destroyed before
   // the damage is applied. Otherwise the star is tweened and StarFadeEndListener destroys it
   // afterwards.
   if ((owner.owner.shotTarget != null) && (owner.owner.shotTarget.getSpec().life > 0))
  {
      star.explodeWithSound(true, "starHitsTheTarget");
      owner.owner.shotTarget.takeDamage(vertex, true);
  }
  else {
	Tween.to(star, 4, 0.2F).target(0.0F).start(owner.owner.game.context.context.tweenManager).setCallback(new StarFadeEndListener(this, star));
  }
  }
}
