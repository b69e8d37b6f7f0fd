package garteto.screens;

import garteto.actor.Painter;
import garteto.actor.ToggleItem;

class WaveChangeNoOpListener implements Painter
{
    final DefenderScreen owner;

    WaveChangeNoOpListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    /**
     * Does nothing; toggling a ToggleItem through this listener has no effect.
     */
    public void onToggle(ToggleItem item)
    {
    }
}
