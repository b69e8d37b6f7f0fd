package garteto.units;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class AttackActionListener implements ActionListener {
	final EatingTower owner;

	AttackActionListener(EatingTower unit) {
		owner = unit;
	}

	@Override
	public void onEvent(int type, ActionEvent event) {
		// The first bullet's damage becomes the special value for this one hit and is then
		// restored to the normal value.
		owner.unit.bullets.get(0).attackPower = owner.secondPower;
		owner.eatTarget.takeDamage(owner.unit.bullets.get(0), false);
		owner.unit.bullets.get(0).attackPower = owner.normalPower;
	}
}
