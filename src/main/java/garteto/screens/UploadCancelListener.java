/*
 * The no choice of the upload prompt: it only closes the dialog, so nothing is uploaded.
 */
package garteto.screens;

import android.view.View;

import garteto.ui.ConfirmDialog;

class UploadCancelListener implements View.OnClickListener
{
    final UploadPromptRunnable owner;
    private final ConfirmDialog dialog;

    UploadCancelListener(UploadPromptRunnable owner, ConfirmDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
