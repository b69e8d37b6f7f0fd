package garteto.units;

import com.badlogic.gdx.math.MathUtils;

import garteto.bullets.Bullet;
import garteto.creature.CreatureLayer;
import garteto.units2.ShieldedFish;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.scene.Actor;
import garteto.screens.BaseEditorScreen;
import garteto.util.Disposable;

/**
 * Base for placed units. The unit's life serves as its health throughout.
 */
public class BaseUnit extends CreatureLayer {

	public boolean ready = true;
	public boolean attacking = false;
	protected ShieldedFish target;
	protected ShieldedFish attackTarget;
	protected float attackInterval = .1f;
	protected float homeX = 0;
	protected float homeY = 0;
	protected float wanderRange = 2.5f;
	protected Disposable attackTimer;
	protected boolean idle = true;
	protected float blockDuration = 0; // blocking duration
	boolean flag = false;
	protected float blockTimer = 0;
	protected boolean blocked = false; // blocked unit
	protected boolean alive = true;
	protected ShapeItem unit;
	private boolean clicked = false;
	private boolean leaping;

	public BaseUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
		this.unit = unit;
		
		// Health values start from the life, and healthPerPart is health per part. For example,
		// life 10 with 5 parts gives 2.
		bodyHealth = this.unit.life;
		maxHealth = this.unit.life;
		healthPerPart = bodyHealth / parts.size();
	}

	/** Called every frame while the unit is on the board. */
	public void checkTarget() {
	}

	/** Called every frame while an attacker is ahead of the unit in its lane: it shoots. */
	public void activate() {
		attack();
	}

	/** A shot of the unit's own kind. */
	public void fire() {
	}

	public ShapeItem getUnit() {
		return unit;
	}

	@Override
	public void playSwim(String name) {
		super.playSwim(name);
	}

	protected Bullet createBullet(FrameData vertex) {
		return new Bullet("bullet" + vertex.name, vertex, game);
	}

	@Override
	public void attack() {
		// Only units with at least one bullet shoot. The timer is built on the first attack and
		// restarted later instead of being rebuilt.
		if (idle && unit.bullets != null && unit.bullets.size() > 0) {
			attacking = true;
			if (attackTimer == null) {
				// attackSpeed is used as the firing interval.
				attackTimer = new Disposable(unit.attackSpeed, true, true,
						new ShootTickListener(this), game.context.context);
				
				attackTimer.setInterval(unit.attackSpeed);
				game.addListener(attackTimer);
			} else {
				if (!attackTimer.isRunning()) {
					attackTimer.start();
				}
			}
		}
	}
	
	public boolean isBlocked() {
		return (blocked);
	}
	
	/**
	 * Blocking stores the saved position as the home used by the jitter in update. Unblocking
	 * deactivates the parts.
	 */
	public void setBlocked(boolean value, float duration) {
		blocked = value;
		blockDuration = duration;
		if (blocked) {
			homeX = savedX;
			homeY = savedY;
			stopParts();
		} else {
			resumeParts();
		}
	}

	public void setTarget(ShieldedFish enemy) {
		target = enemy;
	}

	public ShieldedFish getTarget() {
		return target;
	}

	public void setAttackTarget(ShieldedFish enemy) {
		attackTarget = enemy;
	}

	public void setIdle(boolean value) {
		idle = value;
	}

	@Override
	public void remove() {
		super.remove();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void destroy() {
		// The timer stops before destroy runs, and release comes last, after the base teardown.
		stopAttack();
		super.destroy();
		release();
	}

	@Override
	public void stopAttack() {
		attackTarget = null;
		attacking = false;
		if (attackTimer != null) {
			attackTimer.stop();
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {

		boolean handled = false;
		if (hit(x, y) != null) {
			// clicked lets only one press take pointer focus, and only when dragging is enabled in
			// settings.
			if(!clicked && game.getRemoveDefenderButton().toggled) {
				clicked = true;
				handled = true;
				this.stage.setFocus(this, pointer);
			}
		}
		return handled;

	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		boolean handled = false;
		if (clicked && game.getRemoveDefenderButton().toggled) {
			clicked = false;
			stage.setFocus(null, pointer);
			// On release the scene takes the unit off the board.
			game.selector.removeUnit(this);
			handled = true;
		}
		return handled;
	}

	@Override
	public void update(float t) {
		super.update(t);
	
		// While blocked the unit jitters around its home position until the block expires.
		if (blocked && !leaping) {
			// Running tweens are killed once so they do not fight the jitter that resets the
			// position each frame.
			if(game.context.context.tweenManager.containsTarget(this)) {
				game.context.context.tweenManager.killTarget(this);
				stopAttack();
			}
			
			blockTimer += t;

			if (blockTimer >= blockDuration) {
				clearCurrentAnimation();
				blockTimer = 0;
				setBlocked(false, 0);
				setIdle(true);
			} else {
				// The position snaps back home before the random offset is added, so the jitter
				// never drifts. With wanderRange 2.5, the unit stays within ±2.5 of home.
				if (x != homeX) {
					x = homeX;
				}
				if (y != homeY) {
					y = homeY;
				}
				x += MathUtils.random(-wanderRange, wanderRange);
				y += MathUtils.random(-wanderRange, wanderRange);
			}
		}
		// attacking is cleared every frame.
		attacking = false;
	}

	@Override
	public void release() {
		healthBar = null;
		if (attackTimer != null) {
			attackTimer.dispose();
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Hit testing uses local coordinates with strict bounds, so points on the edges miss.
		return  ((x > 0 && y > 0 && x < width && y < height) ? this : null);
	}

	public void setLocked(boolean value) {
		flag = value;
	}

	public void setJumping(boolean value) {
		leaping = value;
	}
}
