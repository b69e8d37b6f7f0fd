package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.actor.SelectableItem;
import garteto.widgets.ImageActor;

class ResetTileListener implements ActionListener
{
    final DefenderScreen owner;
    private final SelectableItem tile;
    private final ImageActor panel;

    ResetTileListener(DefenderScreen owner, SelectableItem tile, ImageActor panel)
    {
        this.owner = owner;
        this.tile = tile;
        this.panel = panel;
    }

    /**
     * Undoes a tile selection: calls color.a with all ones on tile and overlay, closes the popup,
     * frees the tile, clears busy, removes the panel.
     */
    public void onEvent(int type, ActionEvent source)
    {
        tile.color.set(1, 1, 1, 1);
        tile.getPopup().brightenActive();
        tile.getOverlay().color.set(1, 1, 1, 1);
        tile.available = true;
        owner.busy = false;
        panel.remove();
    }
}
