/*
 * Click handler for a pack's start or play button. It selects currentPack in the session, marks
 * its animation as shown, and picks a scene from the saved level of packInfo. A saved level of 0,
 * or demo mode, shows scene 6; otherwise that saved level becomes both the context's level and the
 * session's level, and scene 1 opens.
 */
package garteto.actor;

import garteto.util.Constants;

class PlayListener implements ClickListener {

	final PackItem owner;

	PlayListener(PackItem owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(Button2 button) {
		// Selection uses currentPack's id, while the saved level used below comes from packInfo's
		// id.
		owner.screen.context.context.registry.session.selectPack(owner.currentPack.id);
		owner.screen.context.context.registry.session.prefs.setPackAnimShown(owner.currentPack.id, true);

		if (owner.screen.context.context.registry.session.prefs.getLevel(owner.packInfo.id) == 0	|| Constants.demoMode) {
			owner.screen.context.context.showScene(6);
		} else {
			if (Constants.demoMode) {
				owner.screen.context.context.showScene(0);
			} else {
				// Resumes at the saved state, which also becomes the current level, then
				// shows scene 1.
				owner.screen.context.context.level = owner.screen.context.context.registry.session.prefs.getLevel(owner.packInfo.id);
				if (owner.screen.context.context.level == 0) {
					owner.screen.context.context.level++;
				}
				owner.screen.context.context.registry.session.setLevel(owner.screen.context.context.level);
				owner.screen.context.context.showScene(1);
			}
		}
	}
}
