package garteto.screens;

import android.util.Log;

import garteto.ui.Button2;
import garteto.ui.ButtonListener;

class LevelPressListener implements ButtonListener {
	
	final MainEditorScreen owner;

	LevelPressListener(MainEditorScreen paramMainEditorScreen) { 
	  owner = paramMainEditorScreen;
	}
	  
	@Override
	public void onPressed(Button2 paramButton2) {

		
		Log.d("test", "pressed");
		
	  // The upload prompt is posted to the activity's UI thread, where Android dialogs must be
	  // created.
	  owner.context.game.activity.runOnUiThread(new UploadPromptRunnable(this)); 
	  }
	}
