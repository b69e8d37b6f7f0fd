package garteto.screens;

import android.util.Log;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class LevelPressListener implements ButtonListener {
	
	final MainEditorScreen owner;

	LevelPressListener(MainEditorScreen screen) { 
	  owner = screen;
	}
	  
	@Override
	public void onPressed(Button2 button) {

		
		Log.d("test", "pressed");
		
	  // The upload prompt is posted to the activity's UI thread, where Android dialogs must be
	  // created.
	  owner.context.context.activity.runOnUiThread(new UploadPromptRunnable(this)); 
	  }
	}
