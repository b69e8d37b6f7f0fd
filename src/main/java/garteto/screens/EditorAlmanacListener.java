/*
 * Button listener that, on each press, posts a ShowAlmanacRunnable built with this listener to the
 * activity's UI thread.
 */
package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class EditorAlmanacListener implements ButtonListener
{
  final MainEditorScreen owner;

  EditorAlmanacListener(MainEditorScreen screen) {
    owner = screen;
  }
  
  @Override
  public void onPressed(Button2 button) {
    owner.context.context.activity.runOnUiThread(new ShowAlmanacRunnable(this));
  }
}
