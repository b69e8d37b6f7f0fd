/*
 * Forwards a creature selection to the scene's listeners as a "Select" event carrying the screen
 * and creature, only while DefenderScreen.gameActive is set.
 */
package garteto.screens;

import garteto.actor.BubbleActor;
import garteto.actor.ItemCallback;

class CreatureSelectListener implements ItemCallback
{
    final DefenderScreen owner;

    CreatureSelectListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onSelect(BubbleActor creature)
    {
        if (DefenderScreen.gameActive)
        {
            owner.context.context.notifyListeners("Select", owner, creature);
        }
    }
}
