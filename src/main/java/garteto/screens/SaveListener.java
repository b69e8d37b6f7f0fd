/*
 * Saves the level through the registry on each press. An IOException is only printed, so the
 * screen gets no sign that saving failed.
 */
package garteto.screens;

import java.io.IOException;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class SaveListener implements ButtonListener
{
  final MainEditorScreen owner;

  SaveListener(MainEditorScreen screen) {
    owner = screen;
  }
  
  @Override
  public void onPressed(Button2 button) {
    try {
      owner.context.context.registry.saveLevel();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
