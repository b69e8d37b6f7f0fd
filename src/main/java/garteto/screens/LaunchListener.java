package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class LaunchListener implements ButtonListener {
	
	final MainEditorScreen owner;

LaunchListener(MainEditorScreen paramMainEditorScreen)
	  {
	    this.owner = paramMainEditorScreen;
	  }
	
	@Override
	public void onPressed(Button2 paramButton2)
	{
		owner.context.context.activity
	    .runOnUiThread(new ShowDialogRunnable(this));
	}

}
