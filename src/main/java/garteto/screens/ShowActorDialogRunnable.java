package garteto.screens;

import garteto.actors.EditorActor;
import garteto.dialogs.ActorEditDialog;

class ShowActorDialogRunnable implements Runnable {
    final WaveManager owner;
    private final EditorActor actor;

    ShowActorDialogRunnable(WaveManager owner, EditorActor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public void run() {
        // The waves and waveIndex are read from the owner when the runnable runs, not when it was
        // created.
        new ActorEditDialog(this.owner.screen.context.game.activity, this.owner.screen, this.owner.waves, this.owner.waveIndex, this.actor).show();
    }
}
