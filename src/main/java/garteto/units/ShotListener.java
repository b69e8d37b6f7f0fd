/*
 * Spawns one bullet per entry of the unit's bullet list when the recoil sequence calls back;
 * createBullet lets each unit kind pick the bullet type.
 */
package garteto.units;

import garteto.bullets.Bullet;
import garteto.model.FrameData;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class ShotListener implements ActionListener {
	final ShootTickListener tickListener;
	
	ShotListener(ShootTickListener tickListener) {
		this.tickListener = tickListener;
	}
	
	@Override
	public void onEvent(int type, ActionEvent event) {
		for (FrameData vertex : tickListener.owner.unit.bullets) {
			final Bullet bullet = tickListener.owner.createBullet(vertex);
			tickListener.owner.game.selector.addBulletToLayer(bullet, tickListener.owner.lane);
			float setX = tickListener.owner.x + tickListener.owner.parts.get(0).getMouthPoint().x;
			float setY = tickListener.owner.y + tickListener.owner.parts.get(0).getMouthPoint().y;
			// Each bullet is centered on the mouth point: owner y 100, mouth y 30 and bullet
			// height 10 place the bullet at 125.
			bullet.placeAt(setX, setY - bullet.height / 2);
			tickListener.owner.originY = 0;
		}
	}
}
