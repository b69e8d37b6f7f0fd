/*
 * Forwards every creature selection to the scene's listeners as a "Select" event; unlike
 * CreatureSelectListener, it ignores gameActive.
 */
package garteto.screens;

import garteto.actor.BubbleActor;
import garteto.actor.ItemCallback;

class SelectCreatureListener implements ItemCallback
{
    final DefenderScreen owner;

    SelectCreatureListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onSelect(BubbleActor creature)
    {
        owner.context.context.notifyListeners("Select", owner, creature);
    }
}
