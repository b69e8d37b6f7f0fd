package garteto.units2;

import java.util.List;

import com.badlogic.gdx.math.MathUtils;

import garteto.model.ObjectEntry;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;

/**
 * Bombs a random world target, then waits attackSeconds before it can pick again.
 */
public class BombSubmarine extends ShieldedFish
{


	private boolean launched = false;
	private boolean ready = true;
	private boolean active = false;

	private String attackCountKey = "attack_count";
	private String attackSecondsKey = "attack_seconds";
	private String attackPowerKey = "attack_power";
	private int attackCount = 0;
	private float attackTimer = 0;


	private int maxAttacks = Integer.valueOf(spec.properties.get(attackCountKey));
	private float attackSeconds = Float.valueOf(spec.properties.get(attackSecondsKey));
	float attackPower = Float.valueOf(spec.properties.get(attackPowerKey));

	CreatureLayer bombTarget;

	public BombSubmarine(ObjectEntry spec, List shields, BaseEditorScreen game)
	{
		super(spec, shields, game);
		// Halves whatever range the superclass set.
		width /= 2;
	}


	@Override
	public void beginEating(CreatureLayer target)
	{
		// ready is only restored by the active timer in update(), so eating outside a bomb cycle
		// starts one: new picks wait attackSeconds.
		ready = false;
		active = true;
		super.beginEating(target);
	}

	public void dropBomb( CreatureLayer target)
	{
		bombTarget = target;
		// The target is stored even when the drop is refused.
		if (launched || !(spec.life > 0))
		{
			return;
		}

		playAttack("bomb");
		// The last bomb is left to its BombDamageListener, so one still on its way lands;
		// setEffect makes this one beside it.
		effectAnimation = null;
		this.setEffect("bomb");

		for (int i = 0; i < parts.size(); i++)
		{
			if (parts.get(i).getAttackEndClip() != null)
			{
				parts.get(i).getAttackEndClip().listener = new AttackListener(this);
			}
		}

		// The check counts this bomb, so maxAttacks bombs drop. After that, dropBomb
		// returns before setting active, and ready never comes back.
		if (attackCount + 1 >= maxAttacks)
		{
			launched = true;
		}
		attackCount++;

		active = true;
	}


	public void clearSpeed()
	{
		if (effectAnimation != null)
		{
			effectAnimation.speedX = effectAnimation.speedY = 0;
		}
	}


	@Override
	public void update(float t)
	{
		if (ready && game.selector.targets.size() > 0)
		{
			ready = false;

			// MathUtils.random(int, int) includes both ends, hence size - 1.
			int index = MathUtils.random(0, game.selector.targets.size() - 1);
			bombTarget = game.selector.targets.get(index);
			if (bombTarget != null)
			{
				dropBomb(bombTarget);
			}
		}

		if (active)
		{
			attackTimer += t;
			if (attackTimer >= attackSeconds)
			{
				attackTimer = 0;
				active = false;
				ready = true;
			}
		}
		super.update(t);
	}

}
