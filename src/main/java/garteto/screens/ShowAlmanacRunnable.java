/*
 * Each run opens a new CreatureEditDialog on the activity for the editor screen behind the almanac
 * listener.
 */
package garteto.screens;

import garteto.ui.CreatureEditDialog;

class ShowAlmanacRunnable implements Runnable
{
    final EditorAlmanacListener owner;

    ShowAlmanacRunnable(EditorAlmanacListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        new CreatureEditDialog(owner.owner.context.context.activity, owner.owner).show();
    }
}
