package garteto.ui;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;
import garteto.model.LevelPack;

/**
 * Win-screen button handler. pack is the one whose levelCount bounds progress.
 */
class WinListener implements ButtonListener {
	
	final ResultScreen screen;
	
	private final int pack;

	WinListener(ResultScreen screen, int pack) {
		this.screen = screen;
		this.pack = pack;
	}

	@Override
	public void onPressed(Button2 button) {
		screen.stop();
		// Last level of the pack: back to the pack list, otherwise on to the next level
		if (screen.game.context.context.registry.session.getLevel()+1 > ((LevelPack) screen.game.context.context.registry.creatureData.gameConfig.packs.get(pack)).levelCount) {
			screen.game.context.context.showScene(4);
		} else {
			screen.game.context.context.level++;
			screen.game.context.context.registry.session.setLevel(screen.game.context.context.level);
			screen.game.context.context.showScene(1);
		}
		// The win sound is stopped before its asset is unloaded.
		screen.game.context.context.registry.assets.getMusic("win").stop();
		screen.game.context.context.registry.assets.releaseMusic("win");
	}
	
}
