package garteto.screens;

import garteto.stage.ScreenDisposeListener;
import garteto.stage.StageEvent;

class BackgroundDisposeListener implements ScreenDisposeListener
{
    final DefenderScreen owner;

    BackgroundDisposeListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    /**
     * bubbleGroup is null afterwards, so a second dispose event would throw NullPointerException.
     */
    public void onDispose(StageEvent event)
    {
        owner.bubbleGroup.clear();
        owner.removeActor(owner.bubbleGroup);
        owner.bubbleGroup = null;
    }
}
