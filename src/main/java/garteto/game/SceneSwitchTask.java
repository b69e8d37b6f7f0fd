/*
 * When run, replaces the holder's screen with one chosen by an integer type. Types 1 and 5 first
 * load data through the level loader. Any other number not listed, 3 among them, leaves the screen
 * as it is.
 */
package garteto.game;

import garteto.scenes.GameScreen;
import garteto.scenes.IntroScene;
import garteto.scenes.IntroScreen;
import garteto.scenes.LoadingScene;
import garteto.scenes.MenuScene;
import garteto.scenes.MenuScreen;
import garteto.scenes.SplashScene;

class SceneSwitchTask
  implements Runnable
{
  final SceneCallback callback;
  private final int sceneType;
  
  SceneSwitchTask(SceneCallback callback, int sceneType)
  {
    this.callback = callback;
    this.sceneType = sceneType;
  }
  
  @Override
  public void run()
  {
    switch (this.sceneType)
    {
    case 0: 
      {
        this.callback.owner.setScreen(new MenuScene(this.callback.owner));
        break;
      }
    case 1: 
      {
        // The session's current pack and level are loaded before the game screen is created.
        this.callback.owner.registry.loadLevel(this.callback.owner.registry.session.getPack(), this.callback.owner.registry.session.getLevel());
        this.callback.owner.setScreen(new GameScreen(this.callback.owner));
        break;
      }
    case 2: 
      {
        this.callback.owner.setScreen(new LoadingScene(this.callback.owner));
        break;
      }
    case 4: 
      {
        this.callback.owner.setScreen(new IntroScreen(this.callback.owner));
        break;
      }
    case 5: 
      {
        // Loading every level is skipped once the loader reports allLoaded, so returning to the
        // menu does not repeat it.
        if (!this.callback.owner.registry.allLoaded) {
          this.callback.owner.registry.loadAll();
        }
        this.callback.owner.setScreen(new MenuScreen(this.callback.owner));
        break;
      }
    case 6: 
      {
        this.callback.owner.setScreen(new SplashScene(this.callback.owner));
        break;
      }
    case 7: 
      {
        this.callback.owner.setScreen(new IntroScene(this.callback.owner));
        break;
      }
    default: 
      break;
    }
  }
}
