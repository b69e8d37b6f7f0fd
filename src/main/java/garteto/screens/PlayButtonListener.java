package garteto.screens;

import garteto.scene.BaseScreen;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.tween.Tween;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

/**
 * The shop's Play button: the shop fades out, then the level starts with the picked loadout.
 */
class PlayButtonListener implements ButtonListener, ActionListener {

	final DefenderScreen screen;
	private final BaseScreen shop;

	PlayButtonListener(DefenderScreen screen, BaseScreen shop) {
		this.screen = screen;
		this.shop = shop;
	}

	@Override
	public void onPressed(Button2 button) {
		if (screen.getBubbles().size() == 0) {
			return;
		}
		button.touchable = false;
		Tween.to(shop, 4, 0.2F).target(0.0F).setCallback(this).start(screen.game.context.tweenManager);
	}

	/** The fade is over: the shop goes and the HUD and the waves start. */
	@Override
	public void onEvent(int type, ActionEvent source) {
		shop.remove();
		screen.game.context.shopOpen = false;
		screen.buildHud();
		screen.onRefresh();
	}
}
