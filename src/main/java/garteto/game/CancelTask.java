/*
 * Hides the current screen when a task queued for the render loop runs.
 */
package garteto.game;

class CancelTask
  implements Runnable
{
  final DialogCancelListener listener;
  
  CancelTask(DialogCancelListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.cancelOwner.owner.getScreen().hide();
  }
}
