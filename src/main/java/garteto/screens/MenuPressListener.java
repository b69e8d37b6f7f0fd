package garteto.screens;

import android.util.Log;

import garteto.ui.Button2;
import garteto.ui.ButtonListener;

class MenuPressListener implements ButtonListener {
	
	final MainEditorScreen owner;

	MenuPressListener(MainEditorScreen paramMainEditorScreen) { 
	  owner = paramMainEditorScreen;
	}
	  
	
	@Override
	public void onPressed(Button2 paramButton2) {
		
		Log.d("test", "pressed");
		
	  // The confirmation is posted to the activity's UI thread, as Android requires for dialogs.
	  owner.context.game.activity.runOnUiThread(new ConfirmUploadRunnable(this)); 
		
	}

}
