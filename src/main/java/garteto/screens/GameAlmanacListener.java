/*
 * On the almanac button it shows the scene and marks it loading, then posts a
 * ShowCreatureDescRunnable to Android's UI thread, where dialogs must be built.
 */
package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class GameAlmanacListener implements ButtonListener
{
    final DefenderScreen owner;

    GameAlmanacListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onPressed(Button2 button)
    {
        owner.context.show();
        owner.context.context.loading = true;
        owner.context.context.activity.runOnUiThread(new ShowCreatureDescRunnable(this));
    }
}
