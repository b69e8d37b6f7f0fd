package garteto.screens;

import android.view.View;

import garteto.ui.ConfirmDialog;

class OptionClickListener implements View.OnClickListener
{
    final DeleteWaveConfirmRunnable owner;
    private final int optionIndex;
    private final ConfirmDialog dialog;

    OptionClickListener(DeleteWaveConfirmRunnable owner, int optionIndex, ConfirmDialog confirmDialog)
    {
        this.owner = owner;
        this.optionIndex = optionIndex;
        this.dialog = confirmDialog;
    }

    /**
     * Reports optionIndex as a level change before dismissing, so the dialog is still open during
     * that call.
     */
    public void onClick(View view)
    {
        owner.owner.onLevelChanged(optionIndex);
        this.dialog.dismiss();
    }
}
