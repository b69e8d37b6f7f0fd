package garteto.screens;

import garteto.actor.BubbleActor;
import garteto.actor.ItemCallback;

class SelectTileListener implements ItemCallback
{
    final DefenderScreen owner;

    SelectTileListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onSelect(BubbleActor tile)
    {
        // Reports every tile selection, with no game-active check.
        owner.context.context.notifyListeners("Select", owner, tile);
    }
}
