package garteto.units2;

import garteto.data.SkillData;
import garteto.entities.Entity;
import garteto.fx.HitEffect;
import garteto.sequence.Sequence;
import garteto.sequence.SequenceListener;

class SetAttackingListener implements SequenceListener
{
	final IsopodUnit owner;
	private final HitEffect effects;
	private final SkillData skill;
	private final Entity target;
	SetAttackingListener(IsopodUnit owner, HitEffect effects, Entity target, SkillData skill)
	{
		this.owner = owner;
		this.effects = effects;
		this.target = target;
		this.skill = skill;
	}

	@Override
	public void onSequenceFinished(Sequence instance)
	{
		// The hit effect is switched on first. Damage lands once per finished sequence, with no
		// clamp at zero.
		effects.setEnabled(true);
		target.getVitals().life -= skill.damage;
	}
}
