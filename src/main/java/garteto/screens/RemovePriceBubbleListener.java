/*
 * When the price-bubble action finishes, it empties the bubble group, removes it from the screen
 * and nulls the field, so no finished group stays referenced.
 */
package garteto.screens;

import garteto.scene2d.ScreenDisposeListener;
import garteto.scene2d.Action;

class RemovePriceBubbleListener implements ScreenDisposeListener
{
    final DefenderScreen owner;

    RemovePriceBubbleListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onFinished(Action event)
    {
        owner.bubbleGroup.clear();
        owner.removeActor(owner.bubbleGroup);
        owner.bubbleGroup = null;
    }
}
