/*
 * The editor's new-wave button posts a ShowAddWaveDialogRunnable to the activity's UI thread,
 * since Android views must be touched there.
 */
package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class NewWaveButtonListener implements ButtonListener {
	
	final MainEditorScreen owner;

NewWaveButtonListener(MainEditorScreen screen)
	  {
	    this.owner = screen;
	  }
	
	@Override
	public void onPressed(Button2 button)
	{
		owner.context.context.activity
	    .runOnUiThread(new ShowAddWaveDialogRunnable(this));
	}

}
