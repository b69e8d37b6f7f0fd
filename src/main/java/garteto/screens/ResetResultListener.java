/*
 * Ends a shop pick's result display. When the action fires, the panel is removed and the screen's
 * busy flag cleared, which lets CreatureDropListener start the next sale.
 */
package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.widgets.ImageActor;

class ResetResultListener implements ActionListener
{
    final ShopPickListener owner;
    private final ImageActor panel;

    ResetResultListener(ShopPickListener owner, ImageActor panel)
    {
        this.owner = owner;
        this.panel = panel;
    }

    /**
     * Removes the panel, then clears busy on owner.screen.
     */
    public void onEvent(int type, ActionEvent source)
    {
        panel.remove();
        owner.screen.busy = false;
    }
}
