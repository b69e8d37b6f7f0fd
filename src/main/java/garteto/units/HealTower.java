/*
 * Heals defenders on a timer instead of shooting. The constructor loads the heal particle effect,
 * reads heal_interval and heal_amount, and starts a timer whose ticks call applyHeal. Each pass
 * scans every path's defenders. Each damaged, living defender inside the square range gets life
 * added up to its max, the tower's attack clip, a delayed sound and particle burst, and a heal
 * animation if it shows no effect. release stops the timer and unregisters the particle effect.
 */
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

public class HealTower extends BaseUnit {

	private String healAmountKey = "heal_amount";
	private String healIntervalKey = "heal_interval";
	private AnimationParser healAction = null;
	/**
	 * Read by HealEffectListener, which starts it 0.8 s after a heal begins.
	 */
	ParticleEffect healEffect = new ParticleEffect();
	private float healInterval;
	private float healAmount;
	private Disposable healTimer;
	
	public HealTower(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
		
		healEffect.load(AppContext.files.getFile("gfx/particleEffect/heal", FileType.Internal), game.context.context.registry.assets.getEffectsAtlas());
		((GameScreen) game.context).addRenderable(healEffect);
		
		healInterval = Float.valueOf(unit.properties.get(healIntervalKey));
		healAmount = Float.valueOf(unit.properties.get(healAmountKey));
		// Its ticks go to HealTowerTickListener, which calls applyHeal.
		healTimer = new Disposable(healInterval, true, false, new HealTowerTickListener(this), game.context.context);
		healTimer.start();
		game.addListener(healTimer);
	}

	// Heals every damaged unit within range of this tower.
	final void applyHeal() {
		if(healEffect != null &&!blocked) {
			// The particle effect is placed at the tower's center on each pass, before any heal
			// starts it.
			healEffect.setPosition(x+width/2, y+height/2);
			
			effectSkin = game.context.context.registry.assets.getEffectPack("heal");
			ArrayList textures = effectSkin.getRegions();
			
			float range = unit.attackRange;
			for(int i = 0; i < game.selector.paths.size(); i++) {
				Vector units = game.selector.paths.get(i).defenders;
				if(units.size() == 0) {
					continue;
				}
				for(int j = 0; j < units.size(); j++) {
					BaseUnit other;
					// The defenders list is untyped, so every entry must be a BaseUnit or this
					// cast throws ClassCastException.
					other = (BaseUnit) units.get(j);
					if(other.getUnit().life<=0) {
						continue;
					}
					
					// A unit already at full health that still shows an effect has that animation
					// cleared.
					if(other.getUnit().life == other.getMaxHealth() && other.getEffect() != null) {
						other.clearCurrentAnimation();
					}
					if(other.x < x + range && other.x > x - range && other.y > y - range && other.y < y + range) {
						if(other.unit.life < other.getMaxHealth()) {
							// These steps run once per healed unit, so the clip, the delayed sound
							// and the listener hookup repeat when several units are healed in one
							// pass.
							playAttack("none");
							
							Tween.call(new HealEffectListener(this)).delay(0.8f).start(game.context.context.tweenManager);
							
								for(int k = 0; k<parts.size(); k++) {
									if(parts.get(k).getAttackEndClip() != null) {
										parts.get(k).getAttackEndClip().listener = 
											new HealEndListener(this);
									}
								}
							
							if(other.getEffect() == null) {
								healAction = new AnimationParser("heal", textures);
								healAction.setFilter(TextureFilter.Linear, TextureFilter.Linear);
								
								// The handler fills healAction from heal.xml; a read or parse
								// failure is only printed, and the animation is played anyway.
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
								
								if(other.getEffect() == null) {
									other.playAnimationDefault(healAction, "none");
								}
							}
							
							// Healing is capped at max health. With life 8, healAmount 5 and max
							// 10, the result is 10. With health per part 1, that restores (10 - 8)
							// / 1 = 2 parts, truncated to int.
							float healScale = other.unit.life + healAmount;
							if(healScale>other.getMaxHealth()) {
								healScale = other.getMaxHealth();
							}
							other.restoreParts((int) ((healScale - other.unit.life)/other.getHealthPerPart()));
							// life is written only after restoreParts, because the part count is
							// computed from the old life.
							other.unit.life = healScale;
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
	
	/**
	 * Left empty so the attack timer is never built; this tower acts only through its heal timer.
	 */
	@Override
	public void attack() {}

}
