package garteto.screens;

import jhtosru.shr.jrt.R;
import garteto.ui.ConfirmDialog;

/**
 * Builds and shows the yes/no upload confirmation. As a Runnable it can be handed to the Android
 * UI thread, where dialogs are created.
 */
class ConfirmUploadRunnable implements Runnable {
    final MenuPressListener owner;

    ConfirmUploadRunnable(MenuPressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String message = owner.owner.context.game.activity.getString(R.string.upload_confirm);
        ConfirmDialog dialog = new ConfirmDialog(owner.owner.context.game.activity);
        dialog.setMessage(message);
        // Each button listener gets the dialog so that it can dismiss it.
        dialog.setPositiveButton(android.R.string.yes, new UploadClickListener(this, dialog));
        dialog.setNegativeButton(android.R.string.no, new CancelClickListener(this, dialog));
        dialog.show();
    }
}
