package garteto.units;

import java.util.Vector;

import garteto.actions.PositionAction;
import garteto.units2.ShieldedFish;
import garteto.model.ShapeItem;
import garteto.scene2d.Action;
import garteto.screens.BaseEditorScreen;
import garteto.util.Disposable;

public class BlowFishUnit extends BaseUnit {

	private Action action;

	public BlowFishUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
		dispose();
	}

	/**
	 * The blowfish never shoots. Its damage comes only from destroy.
	 */
	@Override
	public void attack() {

	}

	@Override
	public void stopAttack() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void destroy() {
		parts.get(0).setFrame(0);
		// A one-shot game timer: the damage runs on the game loop after 2.2 / 2 = 1.1 s, half of
		// the 2.2 action.
		Disposable timer = new Disposable(2.2f / 2, false, true, new AreaDamageTask(this), game.context.context);
		if (game.context.context.registry.session.prefs.isSoundOn()) {
			game.context.context.registry.assets.getSound("blowFish").play();
		}

		// Damage is dealt halfway through the inflate animation.
		game.addListener(timer);

		originX = width / 2;
		originY = height / 2;
		action = PositionAction.obtain(3, 3, 2.2f);
		
		action.setCompletionListener(new InflateEndListener(this));
		addAction(action);
	}

	final void damageArea() {
		for (int i = 0; i < game.selector.paths.size(); i++) {
			Vector<ShieldedFish> fishes = game.selector.paths.get(i).attackers;
			if (fishes.size() == 0) {
				continue;
			}
			for (int j = 0; j < fishes.size(); j++) {
				ShieldedFish fish = fishes.get(j);
				// The damage area is a square of half side attackRange with strict bounds. Every fish
				// inside is hit with the first bullet, whatever its life.
				if (fish.x < x + unit.attackRange
						&& fish.x > x - unit.attackRange
						&& fish.y > y - unit.attackRange
						&& fish.y < y + unit.attackRange) {
					fish.takeDamage(unit.bullets.get(0), false);
				}
			}
		}
	}

	@Override
	public void update(float t) {
		super.update(t);
	}

	/** The inflate is over: the blowfish leaves the board. */
	void setFinished(boolean finished) {
		if (finished) {
			clearCurrentAnimation();
			releaseAll();
			markForRemoval(true);
		}
	}
}
