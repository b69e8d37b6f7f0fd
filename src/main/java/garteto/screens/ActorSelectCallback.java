package garteto.screens;

import garteto.units2.ShieldedFish;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class ActorSelectCallback implements ButtonListener {
	final WaveManager owner;

	private final ShieldedFish actor;

	ActorSelectCallback(WaveManager owner, ShieldedFish actor) {
		this.owner = owner;
		this.actor = actor;
	}

	@Override
	public void onPressed(Button2 button) {
		// The tapped attacker's wave and its slot's delay and lane become the owner's selection.
		this.owner.selectedWave = this.actor.getLevel();
		this.owner.selectedPosition = this.owner.slotPosition(this.actor);
		// The dialog runnable is posted to the Android UI thread. The tapped actor goes with it
		// unchanged.
		this.owner.screen.context.context.activity
				.runOnUiThread(new ShowActorDialogRunnable(this.owner, this.actor));
	}

}
