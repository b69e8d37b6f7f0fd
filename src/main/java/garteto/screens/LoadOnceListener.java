/*
 * Intro callback that guards the owner's setup with the static DefenderScreen.introDone flag. Once
 * any result arrives, the flag stays set for every DefenderScreen instance.
 */
package garteto.screens;

import garteto.ui.IntroScreen;
import garteto.ui.ScreenCallback;

class LoadOnceListener implements ScreenCallback
{
  final DefenderScreen owner;

  LoadOnceListener(DefenderScreen screen) {
    owner = screen;
  }

  // runs the setup only on the first result
  @Override
  public void onResult(IntroScreen screen)
 {
    if (!DefenderScreen.introDone)
   {
      owner.setup();
    }
    DefenderScreen.introDone = true;
  }
}
