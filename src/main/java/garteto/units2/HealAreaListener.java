/*
 * Heals nearby units each time the heal clip finishes. It scans the attackers on every path. A
 * unit qualifies when it lies within healRange cells of the healer on both axes, has no shield
 * actors, is of another kind than the healer, and is below its maximum health. Such a unit gets a
 * heal animation if it has no effect yet, and its life is raised by healAmount up to the maximum.
 * Units already at full health that still show an effect have that effect cleared.
 */
package garteto.units2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import garteto.actor.AnimationParser;
import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;
import garteto.graphics.TextureFilter;
import garteto.effects.KeyframeHandler;
import garteto.ac.FileType;
import garteto.ac.AppContext;

class HealAreaListener implements ClipListener
{
	final HealingFish owner;
	/**
	 * The frames list is passed to every heal AnimationParser this listener builds, so each healed
	 * unit shares the same frame set.
	 */
	HealAreaListener(HealingFish owner, ArrayList frames)
	{
		this.owner = owner;
		this.frames = frames;
	}

	private final ArrayList frames;

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		// Find targets
		ShieldedFish target;
		for (int iLayer = 0; iLayer < owner.game.selector.paths.size(); iLayer++)
		{

			Vector targets = owner.game.selector.paths.get(iLayer).attackers;


			for (int iTarget = 0; iTarget < targets.size(); iTarget++)
			{
				target = (ShieldedFish) targets.get(iTarget);

				// The range is a box, not a circle: with healRange 2 and cellWidth 80, any unit up
				// to 160 px away horizontally passes, provided the vertical distance is also
				// within two cell heights.
				if ((Math.abs(owner.x - target.x)  <= owner.game.selector.grid.cellWidth * owner.healRange &&
						Math.abs(owner.y - target.y)  <= owner.game.selector.grid.cellHeight * owner.healRange))
				{
					// heal units of another type that are below full life
					if (target.shieldActors == null && target.getSpec().kind != owner.healerKind && target.getSpec().life < target.getMaxHealth())
					{
						// если еще не хилится
						if (target.getEffect() == null)
						{
							// A fresh parser is built for each unit and stored on
							// owner.healEffect, so the field holds only the most recently created
							// heal animation.
							owner.healEffect = new AnimationParser("heal", frames);
							owner.healEffect.setFilter(TextureFilter.Linear, TextureFilter.Linear);
							KeyframeHandler handler = new KeyframeHandler(owner.healEffect);
							try
							{
								// The shared XML parser is given this parser's keyframe handler
								// before heal.xml is parsed; any failure is printed, and the unit
								// still receives the animation.
								owner.game.context.context.registry.xmlParser.setHandler(handler);

								InputStream inputStream = AppContext.files.getFile("gfx/effects_xml/heal" + ".xml", FileType.Internal).read();

								owner.game.context.context.registry.xmlParser.parse(inputStream);


							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

							if (target.getEffect() == null)
							{
								target.playAnimationDefault(owner.healEffect, "none");
							}
						}

						// step to the max
						float healTarget = target.getSpec().life + owner.healAmount;
						// Clamps the gain: life 70 plus healAmount 50 with a maximum of 100 gives
						// 120, which becomes 100.
						if (healTarget > target.getMaxHealth())
						{
							healTarget = target.getMaxHealth();
						}

						// Worked example: body health 100, heal target 60 and health per part 20
						// give (100-60)/20 = 2, and the int cast drops any fraction.
						target.lowerDamageStage((int) ((target.getBodyHealth() - healTarget) / target.getHealthPerPart()));

						// Life is written only after lowerDamageStage, so that call still sees the
						// old life value on the spec.
						target.getSpec().life = healTarget;
					}
					// to remove effect from full hp unit
					else if (target.getSpec().life == target.getMaxHealth() && target.getEffect() != null)
					{
						target.clearCurrentAnimation();
					}
				}
			}
		}
	}
}
