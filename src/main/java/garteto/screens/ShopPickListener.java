package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import garteto.actor.ActorListener;
import garteto.actor.SelectableItem;
import garteto.scene.BaseScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.widgets.ImageActor;

/**
 * Picks a shop item for the loadout: the item greys out, a copy of its picture flies to the next
 * loadout slot, and the creature's bubble joins the loadout. At most six are picked; a picked item
 * is given back by tapping its bubble (CreatureDropListener).
 */
class ShopPickListener implements ActorListener {

	final DefenderScreen screen;
	private final BaseScreen shop;

	ShopPickListener(DefenderScreen screen, BaseScreen shop) {
		this.screen = screen;
		this.shop = shop;
		AtlasRegion slot = screen.game.context.registry.assets.getAtlas().findRegion("fishBubble");
		screen.bubbleBaseY = slot.originalHeight - slot.offsetY - slot.packedHeight + 100;
	}

	@Override
	public void onActorEvent(SelectableItem item) {
		// busy is set while a picture is flying, so one pick finishes before the next starts.
		if (screen.busy || !item.available || screen.loadoutItems.size() >= 6) {
			return;
		}
		screen.busy = true;
		item.available = false;
		item.setChecked(true);
		item.color.set(0.4F, 0.4F, 0.4F, 1.0F);
		item.getOverlay().color.set(0.4F, 0.4F, 0.4F, 1.0F);
		item.getPopup().dimActive();
		screen.activeCount += 1;
		screen.counter += 1;
		AtlasRegion slot = screen.game.context.registry.assets.getAtlas().findRegion("fishBubble");
		ImageActor panel = new ImageActor("", item.region);
		panel.x = item.x + screen.shopGroup.x;
		panel.y = item.y + screen.shopGroup.y;
		screen.addActor(panel);
		Timeline.createParallel()
				.push(Tween.to(panel, 1, 0.3F).target(slot.offsetX, screen.bubbleBaseY - screen.activeCount * 100))
				.push(Tween.to(panel, 4, 0.3F).target(0.0F))
				.setCallback(new ResetResultListener(this, panel))
				.start(screen.game.context.tweenManager);
		screen.loadoutItems.add(item.getItem());
		screen.onBaseItem(item.getItem());
	}
}
