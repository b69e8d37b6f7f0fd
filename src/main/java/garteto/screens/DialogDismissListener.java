/*
 * Closes the delete-wave confirmation dialog without deleting anything; neither the clicked view
 * nor the owner is used in this handler.
 */
package garteto.screens;

import android.view.View;

import garteto.ui.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener
{
    private final ConfirmDialog dialog;
    final DeleteWaveConfirmRunnable owner;

    DialogDismissListener(DeleteWaveConfirmRunnable owner, ConfirmDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
