/*
 * Click handler for the yes button of the upload confirmation: it closes the dialog, then uploads
 * the current level's file and shows a success toast if a network is available, or shows a
 * network-unavailable toast if not.
 */
package garteto.screens;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import jhtosru.shr.jrt.R;
import garteto.ui.ConfirmDialog;
import garteto.util.DownloadUtil;

class UploadClickListener implements View.OnClickListener {
    final ConfirmUploadRunnable owner;
    private final ConfirmDialog dialog;

    UploadClickListener(ConfirmUploadRunnable owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog closes whichever branch follows.
        this.dialog.dismiss();
        // The owner chain runs through ConfirmUploadRunnable and UploadLevelListener to the
        // screen, whose context supplies the activity, the current pack and the level.
        if (!DownloadUtil.isNetworkAvailable(this.owner.owner.owner.context.context.activity)) {
            Toast.makeText(this.owner.owner.owner.context.context.activity.getApplicationContext(), "Network is not available.", Toast.LENGTH_LONG).show();
        } else {
            Log.d("test", "Level data uploaded to server");
            // Both the file name and the id come from game.level. For example, level 3 sends
            // "levels/<pack>/3.xml" (the level store's file) with id "3".
            DownloadUtil.upload("levels/" + this.owner.owner.owner.context.context.registry.session.getPack() + "/" + this.owner.owner.owner.context.context.level + ".xml", "http://levels.example/api.php",
                    String.valueOf(this.owner.owner.owner.context.context.level));
            Toast.makeText(this.owner.owner.owner.context.context.activity.getApplicationContext(), R.string.upload_success, Toast.LENGTH_LONG).show();
        }
    }
}
