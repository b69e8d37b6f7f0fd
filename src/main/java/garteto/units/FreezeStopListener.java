package garteto.units;

import garteto.bullets.TrailBullet;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

/**
 * Destroys the star bullet once the fade tween started in StarHitListener completes.
 */
class FreezeStopListener implements ActionListener
{
  final StarHitListener owner;
  private final TrailBullet resultHandler;
  
  FreezeStopListener(StarHitListener paramStarHitListener, TrailBullet paramTrailBullet) {
	    this.owner = paramStarHitListener;
	    this.resultHandler = paramTrailBullet; }
	  
  @Override
  public void onEvent(int paramInt, ActionEvent paramActionEvent) { resultHandler.explodeWithSound(true, "none"); }
	  
}
