package garteto.units;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import garteto.actor.AnimationParser;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.effects.KeyframeHandler;
import garteto.scenes.GameScreen;
import garteto.graphics.TextureFilter;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Tween;
import garteto.util.Disposable;

/**
 * Heals damaged units near the tower on a repeating timer. The interval and amount come from the
 * unit's "heal_interval" and "heal_amount" properties.
 */
public class HealTower extends BaseUnit {

	private String healAmountKey = "heal_amount";
	private String healIntervalKey = "heal_interval";
	private AnimationParser healAction = null;
	ParticleEffect healEffect = new ParticleEffect();
	private float healInterval;
	private float healAmount;
	private Disposable healTimer;
	
	public HealTower(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
		
		healEffect.load(AppContext.files.getFile("gfx/particleEffect/heal", FileType.Internal), game.context.context.registry.assets.getEffectsAtlas());
		((GameScreen) game.context).addRenderable(healEffect);
		
		// Both properties must hold a number, since Float.valueOf throws on null or on text it
		// cannot parse.
		healInterval = Float.valueOf(unit.properties.get(healIntervalKey));
		healAmount = Float.valueOf(unit.properties.get(healAmountKey));
		// Each tick runs applyHeal through HealTowerTickListener. Adding the timer to the game
		// lets it advance with the other game timers.
		healTimer = new Disposable(healInterval, true, false, new HealTowerTickListener(this), game.context.context);
		healTimer.start();
		game.addListener(healTimer);
	}

	// Heals every damaged unit within range of this tower.
	final void applyHeal() {
		// A blocked tower heals nothing.
		if(healEffect != null &&!blocked) {
			healEffect.setPosition(x+width/2, y+height/2);
			
			effectSkin = game.context.context.registry.assets.getEffectPack("heal");
			ArrayList textures = (ArrayList) effectSkin.getRegions();
			
			// Range is half the side of a square box around the tower, not a circle radius. For
			// example, posX 100 and range 50 accept x strictly between 50 and 150.
			float range = unit.radiusY;
			for(int i = 0; i < game.selector.paths.size(); i++) {
				Vector fishes = game.selector.paths.get(i).yPoints;
				if(fishes.size() == 0) {
					continue;
				}
				for(int j = 0; j < fishes.size(); j++) {
					BaseUnit tempFish;
					tempFish = (BaseUnit) fishes.get(j);
					// A scale at or below zero means a dead unit, which is never healed.
					if(tempFish.getUnit().scale<=0) {
						continue;
					}
					
					// Units at full health lose their effect here, even when they are out of
					// range.
					if(tempFish.getUnit().scale == tempFish.getMaxHealth() && tempFish.getEffect() != null) {
						tempFish.clearCurrentAnimation();
					}
					if(tempFish.x < x + range && tempFish.x > x - range && tempFish.y > y - range && tempFish.y < y + range) {
						if(tempFish.unit.scale < tempFish.getMaxHealth()) {
							playAttack("none");
							
							((Tween) Tween.call(new HealEffectListener(this)).delay(0.8f)).start(game.context.context.tweenManager);
							
								for(int size = 0; size<parts.size(); size++) {
									if(parts.get(size).getAttackEndClip() != null) {
										parts.get(size).getAttackEndClip().listener = 
											new NextListener(this);
									}
								}
							
							// A new heal effect is attached only when the unit has none, so
							// repeated ticks do not stack effects.
							if(tempFish.getEffect() == null) {
								healAction = new AnimationParser("heal", textures);
								healAction.setFilter(TextureFilter.Linear, TextureFilter.Linear);
								
								final KeyframeHandler keyframeHandler = new KeyframeHandler(
										healAction);
								try {
									game.context.context.registry.xmlParser.setHandler(keyframeHandler);
									InputStream xmlData =
											AppContext.files.getFile(
													"gfx/effects_xml/heal.xml",
													FileType.Internal).read();
									game.context.context.registry.xmlParser.parse(xmlData);
						
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								if(tempFish.getEffect() == null) {
									tempFish.playAnimationDefault(healAction, "none");
								}
							}
							
							// Healing is capped at max health. With scale 8, healAmount 5 and max
							// 10, the result is 10. With health per part 1, that restores (10 - 8)
							// / 1 = 2 parts, truncated to int.
							float healScale = tempFish.unit.scale + healAmount;
							if(healScale>tempFish.getMaxHealth()) {
								healScale = tempFish.getMaxHealth();
							}
							tempFish.restoreParts((int) ((healScale - tempFish.unit.scale)/tempFish.getHealthPerPart()));
							// Scale is set after restoreParts because the part count is computed
							// from the old scale.
							tempFish.unit.scale = healScale;
						}
					}
				}
			}
		}
	}
	
	@Override
	public void release() {

		// The heal timer stops for good and the particle effect is removed from rendering before
		// the base release runs.
		healTimer.dispose();
		if(healEffect != null) {
			((GameScreen) game.context).removeRenderable(healEffect);
		}
		super.release();
	}
	
	@Override
	public void attack() {}

}
