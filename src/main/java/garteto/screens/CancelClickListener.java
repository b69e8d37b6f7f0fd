/*
 * Click handler for the no button of the upload confirmation built by ConfirmUploadRunnable; it
 * only dismisses that dialog, so nothing is uploaded.
 */
package garteto.screens;

import android.view.View;

import garteto.ui.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {
    final ConfirmUploadRunnable owner;
    private final ConfirmDialog dialog;

    CancelClickListener(ConfirmUploadRunnable owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
