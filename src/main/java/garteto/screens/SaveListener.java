package garteto.screens;

import java.io.IOException;

import garteto.ui.Button2;
import garteto.ui.ButtonListener;

class SaveListener implements ButtonListener
{
  final MainEditorScreen owner;

  SaveListener(MainEditorScreen paramMainEditorScreen) {
    owner = paramMainEditorScreen;
  }
  
  @Override
  public void onPressed(Button2 paramButton2) {
    try {
      owner.context.game.services.levelWriter.save();
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }
}
