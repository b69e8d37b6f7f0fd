package garteto.screens;

import java.io.IOException;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class SaveListener implements ButtonListener
{
  final MainEditorScreen owner;

  SaveListener(MainEditorScreen paramMainEditorScreen) {
    owner = paramMainEditorScreen;
  }
  
  @Override
  public void onPressed(Button2 paramButton2) {
    try {
      owner.context.context.registry.saveLevel();
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }
}
