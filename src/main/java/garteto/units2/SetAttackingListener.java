package garteto.units2;

import garteto.model.FrameData;
import garteto.creature.CreatureLayer;
import garteto.bullets.PlainBullet;
import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class SetAttackingListener implements ScreenDisposeListener
{
	final IsopodUnit owner;
	private final PlainBullet effects;
	private final FrameData skill;
	private final CreatureLayer target;
	SetAttackingListener(IsopodUnit owner, PlainBullet effects, CreatureLayer target, FrameData skill)
	{
		this.owner = owner;
		this.effects = effects;
		this.target = target;
		this.skill = skill;
	}

	@Override
	public void onFinished(Action instance)
	{
		// The hit effect is switched on first. Damage lands once per finished sequence, with no
		// clamp at zero.
		effects.explode(true);
		target.getLayerData().scale -= skill.endTime;
	}
}
