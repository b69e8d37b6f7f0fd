/*
 * Pressing the pause button only calls beginLoading on the scene's context; no paused flag is
 * changed here.
 */
package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class PauseButtonListener implements ButtonListener
{
    final DefenderScreen owner;

    PauseButtonListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onPressed(Button2 button)
    {
        owner.context.context.beginLoading();
    }
}
