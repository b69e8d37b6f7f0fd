package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.actor.SelectableItem;
import garteto.widgets.ImageActor;

class ItemReturnedListener implements ActionListener
{
    final DefenderScreen owner;
    private final SelectableItem item;
    private final ImageActor panel;

    ItemReturnedListener(DefenderScreen owner, SelectableItem item, ImageActor panel)
    {
        this.owner = owner;
        this.item = item;
        this.panel = panel;
    }

    /**
     * Gives a sold item back to the shop: calls color.a with all ones on item and overlay, closes the
     * popup, frees the item, clears busy, removes the panel.
     */
    public void onEvent(int type, ActionEvent source)
    {
        item.color.set(1, 1, 1, 1);
        item.getPopup().brightenActive();
        item.getOverlay().color.set(1, 1, 1, 1);
        item.available = true;
        owner.busy = false;
        panel.remove();
    }
}
