package garteto.screens;

import garteto.scene.BaseScreen;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class ResumeCallback implements ActionListener {
    final EditorListener owner;
    private final BaseScreen callbackTarget;

    ResumeCallback(EditorListener owner, BaseScreen callbackTarget) {
        this.owner = owner;
        this.callbackTarget = callbackTarget;
    }

    /**
     * Tween end callback. The refresh runs last, after the selection is cleared, the label is
     * re-added and the loading flag is dropped, so it sees the final state.
     */
    @Override
    public void onEvent(int type, ActionEvent source) {
        this.owner.screen.context.restore();
        this.callbackTarget.remove();
        this.owner.screen.selectedActor = null;
        this.owner.screen.context.game.renderer.stage.addActor(this.owner.screen.infoLabel);
        this.owner.screen.context.game.loading = false;
        this.owner.screen.refresh();
    }
}
