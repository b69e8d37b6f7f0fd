package garteto.screens;

import garteto.ui.AddWaveDialog2;

class ShowDialogRunnable implements Runnable
{
    final LaunchListener owner;

    ShowDialogRunnable(LaunchListener owner)
    {
        this.owner = owner;
    }

    /**
     * Each run builds a new AddWaveDialog2 for the activity and the owning screen.
     */
    public void run()
    {
        (new AddWaveDialog2(this.owner.owner.context.context.activity, this.owner.owner)).show();
    }
}
