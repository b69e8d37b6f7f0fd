/*
 * Shows a yes/no confirmation before a wave is deleted, carrying the wave number given by its
 * WaveManager owner through to the yes handler.
 */
package garteto.screens;

import jhtosru.shr.jrt.R;
import garteto.ui.ConfirmDialog;

class DeleteWaveConfirmRunnable implements Runnable {
    final WaveManager owner;
    private final int waveNumber;

    DeleteWaveConfirmRunnable(WaveManager owner, int waveNumber) {
        this.owner = owner;
        this.waveNumber = waveNumber;
    }

    @Override
    public void run() {
        String message = owner.screen.context.context.activity.getString(R.string.wave_delete_confirm);
        ConfirmDialog dialog = new ConfirmDialog(owner.screen.context.context.activity);
        dialog.setExplain(message);
        // Only the yes handler receives waveNumber; the no button's DialogDismissListener gets
        // just this runnable and the dialog.
        dialog.setSkipButton(android.R.string.yes, new DeleteWaveYesListener(this, this.waveNumber, dialog));
        dialog.setBuyButton(android.R.string.no, new DialogDismissListener(this, dialog));
        dialog.show();
    }
}
