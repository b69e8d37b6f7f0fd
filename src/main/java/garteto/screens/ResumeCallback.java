/*
 * Action listener that, when its event fires, hides the owner screen's context, removes the target
 * actor, clears the dragged bubble and adds a fresh pearl label.
 */
package garteto.screens;

import garteto.scene.BaseScreen;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class ResumeCallback implements ActionListener {
    final PlayButtonListener owner;
    private final BaseScreen callbackTarget;

    ResumeCallback(PlayButtonListener owner, BaseScreen callbackTarget) {
        this.owner = owner;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public void onEvent(int type, ActionEvent source) {
        this.owner.screen.context.hide();
        this.callbackTarget.remove();
        this.owner.screen.draggedBubble = null;
        this.owner.screen.addActor(this.owner.screen.pearlLabel());
        // loading is cleared before onRefresh, so the refresh runs with loading already off.
        this.owner.screen.context.context.loading = false;
        this.owner.screen.onRefresh();
    }
}
