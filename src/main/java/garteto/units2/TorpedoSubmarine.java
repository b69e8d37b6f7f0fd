package garteto.units2;

import java.util.List;
import java.util.Vector;

import garteto.towers.Tower;
import garteto.model.ObjectEntry;
import garteto.easing.Easing;
import garteto.units.BaseUnit;
import garteto.creature.CreatureLayer;
import garteto.tween.Tween;
import garteto.screens.DefenderScreen;
import garteto.screens.BaseEditorScreen;
import garteto.util.Disposable;

/**
 * Fires torpedoes at the nearest enemy or base behind it on its own layer. Each launch clears
 * ready until attackSeconds of reload have passed.
 */
public class TorpedoSubmarine extends SubmarineUnit
{


	private boolean launched = false;
	private boolean ready = true;

	private String attackCountKey = "attack_count";
	private String attackSecondsKey = "attack_seconds";
	private String attackPowerKey = "attack_power";
	private String attackDistanceKey = "attack_distance";
	private String attackMinDistanceKey = "attack_min_distance";

	private float reloadTimer = 0;
	private int attackCount = 0;

	private int startX = 0;
	private int startY = 0;
	private int endX = 0;
	private int endY = 0;


	/**
	 * These run after the superclass constructor, so stats must already be set. A missing key or
	 * non-numeric value throws during construction.
	 */
	private int maxAttacks = Integer.valueOf(spec.properties.get(attackCountKey));
	private float attackSeconds = Float.valueOf(spec.properties.get(attackSecondsKey));
	float attackPower = Float.valueOf(spec.properties.get(attackPowerKey));
	private float attackDistance = Float.valueOf(spec.properties.get(attackDistanceKey));
	private float attackMinDistance = Float.valueOf(spec.properties.get(attackMinDistanceKey));

	CreatureLayer torpedoTarget;

	public TorpedoSubmarine(ObjectEntry spec, List shields, BaseEditorScreen game)
	{
		super(spec, shields, game);
	}

	public void launchTorpedo()
	{
		// The guard relies on torpedoTarget having been set by update() just before the call.
		if (launched || !ready || eating || !(spec.life > 0))
		{
			return;
		}
		playAttack("torpedo");
		ready = false;

		// The last torpedo is left to its TorpedoHitListener, so one still on its way lands;
		// setEffect makes this one beside it.
		effectAnimation = null;
		this.setEffect("torpedo");

		// Aim at the target's horizontal middle, its posX plus half its range.
		endX = (int) (torpedoTarget.x + torpedoTarget.width / 2);
		endY = (int) (torpedoTarget.y);

		effectAnimation.originX = 35;
		effectAnimation.originY = 0;


		startX = (int) x;
		// The torpedo starts 47 px above the unit's own position.
		startY = (int) y - 47;

		effectAnimation.x = startX;
		effectAnimation.y = startY;

		game.selector.addActor(effectAnimation);
		effectAnimation.setFrame(effectAnimation.getShowStartClip().startFrame);

		game.addListener(new Disposable(0.3f, false, true, new TorpedoShowListener(this), game.context.context));

		float dist = Math.abs(endX - startX);
		float downDist = Math.abs(endY - startY);
		// This is the angle from vertical in degrees: dist 100 and downDist 100 give 45. With
		// equal y, the float division gives infinity and atan gives 90.
		double attackAngle = Math.abs(Math.atan(dist / downDist) / Math.PI * 180);

		// Flight time grows with horizontal distance: dist 200 at speed 100 gives 5 s.
		float attackTime = dist / game.getProjectileSpeed() * 2.5f;

		Tween motion = Tween.to(effectAnimation, 1, attackTime);

		motion.target(endX, endY, -(float) attackAngle / 5f);
		motion.waypoint(dist / 2 + endX, endY - 50);
		motion.start(game.context.context.tweenManager);
		motion.ease(Easing.EASE_IN);
		motion.setCallback(new TorpedoHitListener(this));

		for (int i = 0; i < parts.size(); i++)
		{
			if (parts.get(i).getAttackEndClip() != null)
			{
				parts.get(i).getAttackEndClip().listener = new AttackEndListener(this);
			}
		}

		// The check counts this launch, so maxAttacks 2 allows launches at counts 0 and 1, two in
		// all.
		if (attackCount + 1 >= maxAttacks)
		{
			launched = true;
		}
		attackCount++;
	}


	public void clearSpeed()
	{
		if (effectAnimation != null)
		{
			effectAnimation.speedX = effectAnimation.speedY = 0;
		}
	}

	/**
	 * Returns null unless the pick lies between attackMinDistance and attackDistance cells behind
	 * this unit. For example, 5 cells of 40 px allow up to 200 px.
	 */
	public CreatureLayer findTarget()
	{
		// nearest enemy with a smaller x than the current position
		Vector<BaseUnit> units = game.selector.paths.get(lane).defenders;
		CreatureLayer curTarget = units.size() > 0 ? units.get(0) : null;
		for (int i = 0; i < units.size(); i++)
		{
			// If no unit lies behind, the first list entry stays as the candidate and is left to
			// the distance check.
			curTarget = ((units.get(i)).x > curTarget.x || curTarget.x >= x) && x > (units.get(i)).x ? units.get(i) : curTarget;
		}

		Vector<Tower> bases = game.selector.paths.get(lane).towers;

		// Bases seed the search only when there are no enemies. Otherwise a base replaces the
		// enemy only when it is still behind and nearer, or the enemy is not behind.
		CreatureLayer baseToAttack = curTarget == null && bases.size() > 0 ? bases.get(0) : curTarget;

		for (int i = 0; i < bases.size(); i++)
		{
			baseToAttack = (bases.get(i).x > baseToAttack.x || baseToAttack.x >= x) && x > (bases.get(i)).x ? bases.get(i) : baseToAttack;
		}


		// no target in range
		if (baseToAttack == null ||
				x - baseToAttack.x > attackDistance * game.selector.grid.cellWidth ||
				x -  baseToAttack.x < attackMinDistance * game.selector.grid.cellWidth)
		{
			return null;
		}
		return baseToAttack;
	}

	@Override
	public void update(float t)
	{
		if ((game instanceof DefenderScreen))
		{
			// Targets are searched only while the unit is within the world width.
			if (ready && x < game.getWidth())
			{
				torpedoTarget = findTarget();
				if (torpedoTarget != null)
				{
					launchTorpedo();
				}
			}

			// Reload runs only between launches and stops for good once launched. Resetting to 0
			// drops any time past attackSeconds.
			if (!ready && !launched)
			{
				reloadTimer += t;
				if (reloadTimer >= attackSeconds)
				{
					reloadTimer = 0;
					ready = true;
				}
			}
		}

		super.update(t);
	}

}
