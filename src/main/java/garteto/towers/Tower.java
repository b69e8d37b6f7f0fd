package garteto.towers;

import garteto.creature.CreatureLayer;
import garteto.model.BlockItem;
import garteto.scene.Actor;
import garteto.screens.BaseEditorScreen;
import garteto.units2.ShieldedFish;

/**
 * The producer creature (an oyster). Every pearl_produce_speed seconds it opens to show
 * pearl_produce_amount pearls; tapping it then claims them and it closes to make the next ones.
 */
public class Tower extends CreatureLayer {

	protected BlockItem producer;
	/** The attacker eating this producer, if any. */
	protected ShieldedFish target;
	private float elapsed = 0f;
	private boolean opened = false;

	public Tower(BlockItem item, BaseEditorScreen screen) {
		super(item, screen);
		this.producer = item;
		bodyHealth = item.life;
		maxHealth = item.life;
		healthPerPart = bodyHealth / parts.size();
	}

	public void setTarget(ShieldedFish fish) {
		target = fish;
	}

	public boolean isOpen() {
		return opened;
	}

	/** Shows the pearls, ready to be claimed. */
	public void open() {
		if (!opened) {
			opened = true;
			playSpecial("oysterOpen");
		}
	}

	/** Adds the pearls to the player's and closes; the next ones take the whole produce time. */
	public void claim() {
		opened = false;
		elapsed = 0f;
		playSwim("none");
		game.context.context.registry.session.getPlayer().pearls += producer.pearlProduceAmount;
		if (game.context.context.registry.session.prefs.isSoundOn()) {
			game.context.context.registry.assets.getSound("oysterCollect").play();
		}
		game.onRefresh();
		game.context.context.notifyListeners("Claim", game, this);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (!opened && !destroyed) {
			elapsed += delta;
			if (elapsed >= producer.pearlProduceSpeed) {
				open();
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (opened && !destroyed && hit(x, y) != null) {
			claim();
			return true;
		}
		return false;
	}

	@Override
	public Actor hit(float x, float y) {
		return (x > 0 && y > 0 && x < width && y < height) ? this : null;
	}
}
