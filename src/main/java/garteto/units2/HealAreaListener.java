package garteto.units2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import garteto.animation.AnimatedBody;
import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;
import garteto.graphics.TextureFilter;
import garteto.effects.KeyframeHandler;
import garteto.ac.FileType;
import garteto.ac.AppContext;

/**
 * When the clip ends, heals every unit in range on every layer.
 */
class HealAreaListener implements ClipListener
{
	final HealingFish owner;
	HealAreaListener(HealingFish owner, ArrayList items)
	{
		this.owner = owner;
		this.items = items;
	}

	private final ArrayList items;

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		// Find targets
		ShieldedFish target;
		for (int iLayer = 0; iLayer < owner.game.world.layers.size(); iLayer++)
		{

			Vector targets = owner.game.world.layers.get(iLayer).xPoints;


			for (int iTarget = 0; iTarget < targets.size(); iTarget++)
			{
				// Every entry is cast to ShieldedFish, so any other type throws
				// ClassCastException.
				target = (ShieldedFish) targets.get(iTarget);

				// The area is a square, not a circle: healRange 2 with 40 px cells reaches 80 px
				// on each axis.
				if ((Math.abs(owner.x - target.x)  <= owner.game.world.config.cellWidth * owner.healRange &&
						Math.abs(owner.y - target.y)  <= owner.game.world.config.cellHeight * owner.healRange))
				{
					// heal units of another type that are below full life
					if (target.items == null && target.getStats().typeId != owner.healRadius && target.getStats().life < target.getMaxLife())
					{
						// если еще не хилится
						if (target.getEffect() == null)
						{
							// A fresh effect is built and the particle file reloaded for each
							// target without an effect. A load failure is only printed, and the
							// heal still applies.
							owner.healEffect = new AnimatedBody("heal", items);
							owner.healEffect.setFilter(TextureFilter.Linear, TextureFilter.Linear);
							KeyframeHandler entry = new KeyframeHandler(owner.healEffect);
							try
							{
								owner.game.context.context.registry.xmlParser.setHandler(entry);

								InputStream inputStream = AppContext.files.getFile("gfx/effects_xml/heal" + ".xml", FileType.Internal).read();

								owner.game.context.context.registry.xmlParser.parse(inputStream);


							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

							if (target.getEffect() == null)
							{
								target.setEffect(owner.healEffect, "none");
							}
						}

						// step to the max
						float healTarget = target.getStats().life + owner.healAmount;
						// Life 90, max 100 and heal 20 give 100, a gain of 10.
						if (healTarget > target.getMaxLife())
						{
							healTarget = target.getMaxLife();
						}

						// The number shown is the actual gain divided by the life scale,
						// truncated.
						target.showHealText((int) ((healTarget - target.getStats().life) / target.getLifeScale()));

						target.stats.life = healTarget;
					}
					// to remove effect from full hp unit
					else if (target.getStats().life == target.getMaxLife() && target.getEffect() != null)
					{
						// In-range units at full life lose their heal effect here.
						target.removeEffect();
					}
				}
			}
		}
	}
}
