/*
 * Tween callback that destroys the star through explodeWithSound(true, "none") when the tween it
 * is set on ends; it plays no sound and deals no damage.
 */
package garteto.units;

import garteto.bullets.TrailBullet;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class StarFadeEndListener implements ActionListener
{
  final StarHitListener owner;
  private final TrailBullet star;
  
  StarFadeEndListener(StarHitListener hitListener, TrailBullet star) {
	    this.owner = hitListener;
	    this.star = star; }
	  
  @Override
  public void onEvent(int type, ActionEvent event) { star.explodeWithSound(true, "none"); }
	  
}
