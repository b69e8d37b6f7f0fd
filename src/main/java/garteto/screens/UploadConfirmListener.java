/*
 * Handles the yes choice of the creature-upload prompt. The dialog closes first. With a network
 * available, it uploads creatures.xml to the levels server, logs and shows a long toast; otherwise
 * a long toast reports that the network is unavailable.
 */
package garteto.screens;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import garteto.ui.ConfirmDialog;
import garteto.util.DownloadUtil;

class UploadConfirmListener implements View.OnClickListener
{
    final UploadPromptRunnable owner;
    private final ConfirmDialog dialog;

    UploadConfirmListener(UploadPromptRunnable owner, ConfirmDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        // The activity is reached through three owner links: this prompt, the upload listener,
        // then the editor screen.
        if (DownloadUtil.isNetworkAvailable(this.owner.owner.owner.context.context.activity))
        {
            Log.d("test", "creature.xml uploaded to server");
            DownloadUtil.upload("creatures.xml", "http://levels.example/game/api.php", "");
            // The toast uses the activity's application context and follows the upload call
            // directly; no result of the upload is read here.
            Toast.makeText(this.owner.owner.owner.context.context.activity.getApplicationContext(), "creature.xml uploaded to server", Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(this.owner.owner.owner.context.context.activity.getApplicationContext(), "Network is not available.", Toast.LENGTH_LONG).show();
        }
    }
}
