package garteto.units2;

import java.util.List;

import com.badlogic.gdx.math.c;

import garteto.model.ObjectEntry;
import garteto.entities.Entity;
import garteto.screens.GameScreen;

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


	private int maxAttacks = Integer.valueOf(stats.properties.get(attackCountKey));
	private float attackSeconds = Float.valueOf(stats.properties.get(attackSecondsKey));
	float attackPower = Float.valueOf(stats.properties.get(attackPowerKey));

	Entity target5;

	public BombSubmarine(ObjectEntry skill, List modifiers, GameScreen game)
	{
		super(skill, modifiers, game);
		// Halves whatever range the superclass set.
		range /= 2;
	}


	@Override
	public void beginEating(Entity target)
	{
		// ready is only restored by the active timer in update(), so eating outside a bomb cycle
		// blocks new picks.
		ready = false;
		super.beginEating(target);
	}

	public void dropBomb( Entity target)
	{
		target5 = target;
		// The target is stored even when the drop is refused.
		if (launched || !(stats.life > 0))
		{
			return;
		}

		playAttack("bomb");
		this.setState("none");

		for (int i = 0; i < parts.size(); i++)
		{
			if (parts.get(i).getAttackSlot() != null)
			{
				parts.get(i).getAttackSlot().listener = new AttackListener(this);
			}
		}

		// The check comes before the increment, so maxAttacks + 1 bombs drop. After that, dropBomb
		// returns before setting active, and ready never comes back.
		if (attackCount == maxAttacks)
		{
			launched = true;
		}
		attackCount++;

		active = true;
	}


	public void clearSpeed()
	{
		if (body != null)
		{
			body.movement.speed = 0;
		}
	}


	@Override
	public void update(float t)
	{
		if (ready && game.world.targets.size() > 0)
		{
			ready = false;

			// MathUtils.random(int, int) includes both ends, hence size - 1.
			int index = c.a(0, game.world.targets.size() - 1);
			target5 = game.world.targets.get(index);
			if (target5 != null)
			{
				dropBomb(target5);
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
