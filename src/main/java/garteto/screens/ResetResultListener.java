package garteto.screens;

import garteto.actions.ActionEvent;
import garteto.actions.ActionListener;
import garteto.widgets.ImageActor;

class ResetResultListener implements ActionListener
{
    final EditScreen owner;
    private final ImageActor panel;

    ResetResultListener(EditScreen owner, ImageActor panel)
    {
        this.owner = owner;
        this.panel = panel;
    }

    /**
     * Removes the panel, then clears ready on owner.screen.
     */
    public void onResult(int type, ActionEvent source)
    {
        panel.remove();
        owner.screen.ready = false;
    }
}
