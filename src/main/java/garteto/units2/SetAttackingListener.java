package garteto.units2;

import garteto.model.FrameData;
import garteto.entities.Entity;
import garteto.fx.HitEffect;
import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class SetAttackingListener implements ScreenDisposeListener
{
	final IsopodUnit owner;
	private final HitEffect effects;
	private final FrameData skill;
	private final Entity target;
	SetAttackingListener(IsopodUnit owner, HitEffect effects, Entity target, FrameData skill)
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
		effects.setEnabled(true);
		target.getVitals().life -= skill.damage;
	}
}
