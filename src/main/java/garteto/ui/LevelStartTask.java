package garteto.ui;

import com.badlogic.gdx.math.Vector2;
import android.util.Log;

import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.model.GroupData;

/**
 * Adds the chosen attacker to the edited level.
 */
class LevelStartTask implements Runnable {
		
		/** The dialog the attacker was chosen in. */
		final AddAttackerDialog dialog;
			
		/** The chosen attacker. */
		private final ObjectEntry attacker;
		
		/**
		 * Instantiates a new level start task.
		 *
		 * @param dialog the dialog
		 * @param attacker the chosen attacker
		 */
		LevelStartTask(AddAttackerDialog dialog, ObjectEntry attacker) {
			this.dialog = dialog;
			this.attacker = attacker;
		}
						
		@Override
		public void run() {
			// Runs from the app's task queue after the dialog has closed. The slot's x offset is
			// the delay the dialog showed.
			ObjectSlot slot = new ObjectSlot();
			slot.lane = (int)dialog.position.y;
			slot.entry = this.attacker;
			slot.time = dialog.delay;
			((GroupData) dialog.game.selector.level.waves.get(dialog.wave)).slots.add(slot);
			
			dialog.creature = dialog.game.selector.createActor(slot, dialog.game);
			dialog.creature.setLevel(dialog.wave);
			// Uses the group's last index, so the new slot must already be among that group's
			// members at this point.
			dialog.creature.setSlot(((GroupData) dialog.game.context.context.registry.level.waves.get(dialog.wave)).slots.size()-1);
			dialog.game.selector.drawActor(dialog.creature, dialog.position, false);
			// Only x is divided by the editor zoom; y is kept as is.
			dialog.creature.setPosition(new Vector2(dialog.creature.x/dialog.game.scale, dialog.creature.y));
			dialog.creature.scaleX = dialog.game.scale;
			dialog.creature.scaleY = dialog.game.scale;
			
			Log.d("test", ""+dialog.game.scale);
		}
		
}
