package garteto.screens;

import android.view.View;

import garteto.ui.ConfirmDialog;

class DeleteWaveYesListener implements View.OnClickListener
{
    final DeleteWaveConfirmRunnable owner;
    private final int wave;
    private final ConfirmDialog dialog;

    DeleteWaveYesListener(DeleteWaveConfirmRunnable owner, int wave, ConfirmDialog confirmDialog)
    {
        this.owner = owner;
        this.wave = wave;
        this.dialog = confirmDialog;
    }

    /**
     * Deletes the wave before dismissing, so the dialog is still open during that call.
     */
    public void onClick(View view)
    {
        owner.owner.deleteWave(wave);
        this.dialog.dismiss();
    }
}
