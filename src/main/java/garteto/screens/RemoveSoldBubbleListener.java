package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.actor.BubbleActor;

class RemoveSoldBubbleListener implements ActionListener
{
    final DefenderScreen owner;
    private final BubbleActor creature;

    RemoveSoldBubbleListener(DefenderScreen owner, BubbleActor creature)
    {
        this.owner = owner;
        this.creature = creature;
    }

    /**
     * Takes the faded-out creature, its imageActor and its priceButton off the stage; all three must be non-null.
     */
    public void onEvent(int type, ActionEvent source)
    {
        creature.markForRemoval(true);
        creature.imageActor.markForRemoval(true);
        creature.priceButton.markForRemoval(true);
    }
}
