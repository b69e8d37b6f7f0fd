package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.actor.BubbleActor;

class EnableButtonsListener implements ActionListener
{
    final DefenderScreen owner;
    private final BubbleActor creature;

    EnableButtonsListener(DefenderScreen owner, BubbleActor creature)
    {
        this.owner = owner;
        this.creature = creature;
    }

    /**
     * Re-enables the creature, its imageActor and its world together; all three must be non-null.
     */
    public void onEvent(int type, ActionEvent source)
    {
        creature.setEnabled(true);
        creature.imageActor.setEnabled(true);
        creature.world.setEnabled(true);
    }
}
