/*
 * Runs on the UI thread to show the pause dialog. The dialog and its cancel listener are built
 * only when none exists yet, and later runs show that same dialog again.
 */
package garteto.game;

import garteto.ui.PauseMenuDialog;

class ShowDialogTask
  implements Runnable
{
  final LoadingActivity owner;
  
  ShowDialogTask(LoadingActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    if (this.owner.pauseDialog == null)
    {
      this.owner.pauseDialog = new PauseMenuDialog(this.owner.activity, this.owner);
      this.owner.pauseDialog.setOnCancelListener(new DialogCancelListener(this));
    }
    this.owner.pauseDialog.show();
  }
}
