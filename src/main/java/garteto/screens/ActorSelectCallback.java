package garteto.screens;

import garteto.actors.EditorActor;
import garteto.buttons.Button2;
import garteto.buttons.ButtonClickListener;

class ActorSelectCallback implements ButtonClickListener {
	final WaveManager owner;

	private final EditorActor actor;

	ActorSelectCallback(WaveManager owner, EditorActor actor) {
		this.owner = owner;
		this.actor = actor;
	}

	@Override
	public void onClick(Button2 button) {
		// The dialog runnable is posted to the Android UI thread. The tapped actor goes with it
		// unchanged.
		this.owner.screen.context.game.activity
				.runOnUiThread(new SelectedActorDialogRunnable(this, this.actor));
	}

}
