package garteto.screens;

import garteto.ui.NewWaveDialog;

class ShowAddWaveDialogRunnable implements Runnable
{
    final NewWaveButtonListener owner;

    ShowAddWaveDialogRunnable(NewWaveButtonListener owner)
    {
        this.owner = owner;
    }

    /**
     * Each run builds a new NewWaveDialog for the activity and the owning screen.
     */
    public void run()
    {
        (new NewWaveDialog(this.owner.owner.context.context.activity, this.owner.owner)).show();
    }
}
