/*
 * Run by a delayed tween from HealTower.applyHeal, it plays the heal sound when sound is on and
 * starts the tower's heal particle effect.
 */
package garteto.units;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class HealEffectListener implements ActionListener {
	final HealTower owner;
	
	HealEffectListener(HealTower tower) {
		owner = tower;
	}
	
	@Override
	public void onEvent(int type, ActionEvent event) {
		if (owner.game.context.context.registry.session.prefs.isSoundOn()) {
			owner.game.context.context.registry.assets.getSound("heal")
					.play();
		}
		owner.healEffect.start();
	}
}
