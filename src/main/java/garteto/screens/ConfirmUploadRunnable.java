/*
 * Builds and shows the level upload confirmation, using the upload_confirm string as its text,
 * with yes and no buttons.
 */
package garteto.screens;

import jhtosru.shr.jrt.R;
import garteto.ui.ConfirmDialog;

class ConfirmUploadRunnable implements Runnable {
    final UploadLevelListener owner;

    ConfirmUploadRunnable(UploadLevelListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String message = owner.owner.context.context.activity.getString(R.string.upload_confirm);
        ConfirmDialog dialog = new ConfirmDialog(owner.owner.context.context.activity);
        dialog.setExplain(message);
        // Yes goes to UploadClickListener, which uploads; no goes to CancelClickListener, which
        // only dismisses.
        dialog.setSkipButton(android.R.string.yes, new UploadClickListener(this, dialog));
        dialog.setBuyButton(android.R.string.no, new CancelClickListener(this, dialog));
        dialog.show();
    }
}
