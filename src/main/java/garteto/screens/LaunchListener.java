package garteto.screens;

import garteto.ui.Button2;
import garteto.ui.ButtonListener;

class LaunchListener implements ButtonListener {
	
	final MainEditorScreen owner;

LaunchListener(MainEditorScreen paramMainEditorScreen)
	  {
	    this.owner = paramMainEditorScreen;
	  }
	
	@Override
	public void onPressed(Button2 paramButton2)
	{
		owner.context.game.activity
	    .runOnUiThread(new ShowDialogRunnable(this));
	}

}
