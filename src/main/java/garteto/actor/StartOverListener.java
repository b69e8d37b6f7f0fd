/*
 * Click handler for a completed pack's start-over button. It selects currentPack, then shows scene
 * 0 in demo mode; otherwise it sets level 1 as both the context's level and the session's level
 * and shows scene 1.
 */
package garteto.actor;

import garteto.util.Constants;

class StartOverListener implements ClickListener {

	final PackItem owner;

	StartOverListener(PackItem owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(Button2 button) {
		owner.screen.context.context.registry.session.selectPack(owner.currentPack.id);

		if (Constants.demoMode) {
			owner.screen.context.context.showScene(0);
		} else {
			owner.screen.context.context.level = 1;
			owner.screen.context.context.registry.session.setLevel(owner.screen.context.context.level);
			owner.screen.context.context.showScene(1);
		}
	}

}
