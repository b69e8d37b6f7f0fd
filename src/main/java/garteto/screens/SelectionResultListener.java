/*
 * When the pack-selection action ends, it saves the scroll group's x as the screen's scroll
 * position. It opens the selected pack only if autoPlay was requested and that item is
 * highlighted. selectedIndex must index packageButtons.
 */
package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.actor.PackItem;

class SelectionResultListener implements ActionListener
{
    final PackageSelectScreen owner;
    private final boolean autoPlay;

    SelectionResultListener(PackageSelectScreen owner, boolean autoPlay)
    {
        this.owner = owner;
        this.autoPlay = autoPlay;
    }

    public void onEvent(int type, ActionEvent source)
    {
        this.owner.scrollX = this.owner.scrollGroup.x;
        PackItem packItem = (PackItem) this.owner.packageButtons.get(this.owner.selectedIndex);

        if (autoPlay && packItem.isHighlighted())
        {
            packItem.openPack();
        }
    }
}
