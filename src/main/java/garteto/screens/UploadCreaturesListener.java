/*
 * Logs each press and posts an UploadPromptRunnable built with this listener to the activity's UI
 * thread, where Android view work runs.
 */
package garteto.screens;

import android.util.Log;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class UploadCreaturesListener implements ButtonListener {
	
	final MainEditorScreen owner;

	UploadCreaturesListener(MainEditorScreen screen) { 
	  owner = screen;
	}
	  
	@Override
	public void onPressed(Button2 button) {

		
		Log.d("test", "pressed");
		
	  owner.context.context.activity.runOnUiThread(new UploadPromptRunnable(this)); 
	  }
	}
