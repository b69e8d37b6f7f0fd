/*
 * Forwards a producer selection to the context's listeners as a "Select" event that carries this
 * screen and the chosen bubble.
 */
package garteto.screens;

import garteto.actor.BubbleActor;
import garteto.actor.ItemCallback;

class SelectProducerListener implements ItemCallback
{
    final DefenderScreen owner;

    SelectProducerListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onSelect(BubbleActor producer)
    {
        // Reports every producer selection, with no game-active check.
        owner.context.context.notifyListeners("Select", owner, producer);
    }
}
