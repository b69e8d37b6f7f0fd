package garteto.units;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class AttackActionListener implements ActionListener {
	final StrikerUnit owner;

	AttackActionListener(StrikerUnit unit) {
		owner = unit;
	}

	@Override
	public void onEvent(int type, ActionEvent event) {
		// The first vertex's damage becomes the special value for this one hit and is then
		// restored to the normal value.
		owner.unit.vertices.get(0).endTime = owner.specialDamage;
		owner.currentTarget.takeDamage(owner.unit.vertices.get(0), false);
		owner.unit.vertices.get(0).endTime = owner.normalDamage;
	}
}
