/*
 * When the pause dialog is cancelled, queues a CancelTask so the render loop, not the dialog's
 * thread, hides the screen.
 */
package garteto.game;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
  final ShowDialogTask cancelOwner;
  
  DialogCancelListener(ShowDialogTask owner)
  {
    this.cancelOwner = owner;
  }
  
  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.cancelOwner.owner.queueTask(new CancelTask(this));
  }
}
