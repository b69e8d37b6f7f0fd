/*
 * Waits for a scene transition to end, then posts a switch to the stored screen type through the
 * platform, so the switch runs later rather than inside the transition callback.
 */
package garteto.game;

import garteto.ac.AppContext;
import garteto.scenes.SceneListener;

class SceneCallback
  implements SceneListener
{
  final LoadingActivity owner;
  private final int index;
  
  SceneCallback(LoadingActivity owner, int index)
  {
    this.owner = owner;
    this.index = index;
  }
  
  @Override
  public void onTransitionDone()
  {
    AppContext.platform.postRunnable(new SceneSwitchTask(this, this.index));
  }
}
