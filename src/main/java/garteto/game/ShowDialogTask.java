package garteto.game;

import garteto.ui.PauseMenuDialog;

class ShowDialogTask
  implements Runnable
{
  final LoadingActivity owner;
  
  ShowDialogTask(LoadingActivity paramLoadingActivity)
  {
    this.owner = paramLoadingActivity;
  }
  
  @Override
  public void run()
  {
    // The dialog and its cancel listener are built once and reused on every later show.
    if (this.owner.progressDialog == null)
    {
      this.owner.progressDialog = new PauseMenuDialog(this.owner.activity, this.owner);
      this.owner.progressDialog.setOnCancelListener(new DialogCancelListener(this));
    }
    this.owner.progressDialog.show();
  }
}
