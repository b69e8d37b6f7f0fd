/*
 * Builds and shows the creature-upload confirmation on the activity, with its message taken from
 * string resources. Yes is set through setSkipButton with UploadConfirmListener, and no through
 * setBuyButton with UploadCancelListener. Both listeners get the same dialog so each can dismiss
 * it.
 */
package garteto.screens;

import jhtosru.shr.jrt.R;
import garteto.ui.ConfirmDialog;

class UploadPromptRunnable implements Runnable
{
    final UploadCreaturesListener owner;

    UploadPromptRunnable(UploadCreaturesListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        String dialogMessage = owner.owner.context.context.activity.getString(R.string.upload_confirm);
        ConfirmDialog dialog = new ConfirmDialog(owner.owner.context.context.activity);
        dialog.setExplain(dialogMessage);
        dialog.setSkipButton(android.R.string.yes, new UploadConfirmListener(this, dialog));
        dialog.setBuyButton(android.R.string.no, new UploadCancelListener(this, dialog));
        dialog.show();
    }
}
