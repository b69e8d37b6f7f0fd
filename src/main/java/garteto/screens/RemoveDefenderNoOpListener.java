package garteto.screens;

import garteto.actor.Painter;
import garteto.actor.ToggleItem;

class RemoveDefenderNoOpListener implements Painter
{
    final DefenderScreen owner;

    RemoveDefenderNoOpListener(DefenderScreen owner)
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
