/*
 * Drives the game's screens and its per-frame loop on top of the screen holder. create builds the
 * level loader, a loading scene and the tween timeline, then showScene sends every screen change
 * through that scene's transition. render runs tasks queued from other threads under a lock on
 * pendingTasks, then clears the frame, advances tweens, renders the current screen and updates the
 * updatables; while paused it does nothing. Resuming on a game screen that is not already loading
 * shows the pause dialog on the UI thread. Registered listeners receive actions and errors, and
 * finishListeners drops them after a final onFinish.
 */
package garteto.game;

import android.opengl.GLES20;

import com.taldetor.android.fishguard.activity.FishGuardActivity;
import com.taldetor.android.fishguard.activity.FishGuardScreenHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import garteto.level.ActorAccessor;
import garteto.ac.AppContext;
import garteto.ui.PauseMenuDialog;
import garteto.screens.BaseEditorScreen;
import garteto.loader.LevelLoader;
import garteto.scene.Actor;
import garteto.scenes.GameScreen;
import garteto.scenes.LoadingIconScene;
import garteto.ad.AnalyticsTracker;
import garteto.ad.TutorialListener;
import garteto.tween.TweenSetup;
import garteto.tween.TweenTimeline;
import garteto.util.Updatable;

public class LoadingActivity
  extends FishGuardScreenHolder
{
  public LevelLoader registry;
  public int level;
  public TweenTimeline tweenManager;
  /**
   * Created once and reused by every showScene call; only its listener changes, and that listener
   * picks the screen that follows the transition.
   */
  private LoadingIconScene scene;
  /**
   * Set by pause and cleared by resume; while set, render returns before running queued tasks, so
   * they wait for the next frame after resume.
   */
  private boolean paused = false;
  private ArrayList updatables = new ArrayList();
  /**
   * Filled by queueTask from any thread and emptied in order by render, both holding the lock on
   * this list.
   */
  private ArrayList pendingTasks = new ArrayList();
  public int scale = 1;
  public final int optionZero = 0;
  public final int optionOne = 1;
  public final int optionTwo = 2;
  public final int optionThree = 3;
  public final int optionFour = 4;
  public final int optionFive = 5;
  public final int optionSix = 6;
  public final int optionSeven = 7;
  public long timeStep = 1L;
  public PauseMenuDialog pauseDialog = null;
  public boolean loading = false;
  /** Set while a level's shop (the loadout choice) is open. */
  public boolean shopOpen = false;
  /**
   * Guarded by this object's monitor through the synchronized listener methods.
   */
  private List listeners = new ArrayList();
  public FishGuardActivity activity;
  
  public LoadingActivity(FishGuardActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void create()
  {
    // The loader and the scene must exist before showScene, which reads this.scene and later
    // triggers work on the loader.
    this.registry = new LevelLoader(this);
    this.scene = new LoadingIconScene(this);
    // Type 5 loads all levels if the loader has not done so yet and opens the menu screen once the
    // loading scene's transition ends.
    showScene(5);
    TweenSetup.registerAccessor(Actor.class, new ActorAccessor());
    TweenSetup.setAttributeLimit(5);
    this.tweenManager = new TweenTimeline();
    // Added during create, so the tracker receives every notification from the start.
    addListener(new AnalyticsTracker(this.activity, this.timeStep));
  }
  
  public void showScene(int sceneType)
  {
    // A new callback carries the scene type, so the latest call decides which screen follows the
    // transition.
    this.scene.listener = new SceneCallback(this, sceneType);
    setScreen(this.scene);
  }
  
  @Override
  public void resume()
  {
    this.paused = false;
    // On a game screen, resume does not unpause the screen. It shows the pause dialog instead,
    // unless loading is already set.
    if (((getScreen() instanceof GameScreen)) && (!this.loading))
    {
      beginLoading();
      return;
    }
    getScreen().setPaused(false);
  }
  
  @Override
  public void pause()
  {
    this.paused = true;
    super.pause();
  }
  
  @Override
  public void render()
  {
    if (this.paused) {
      return;
    }
    // The lock keeps queueTask from adding while the list is drained. A task that queues another
    // still gets in because Java locks are reentrant, and that task runs in this same loop.
    synchronized (this.pendingTasks)
    {
      while (this.pendingTasks.size() != 0)
      {
        Runnable task = (Runnable)this.pendingTasks.remove(0);
        // Null entries are skipped.
        if (task != null) {
          task.run();
        }
      }
    }
    // 16384 = GL_COLOR_BUFFER_BIT
    AppContext.display.getGL().glClear(GLES20.GL_COLOR_BUFFER_BIT);
    float delta = AppContext.display.getDeltaTime();
    this.tweenManager.update(delta);
    getScreen().render(delta);
    for (int i = 0; i < this.updatables.size(); i++) {
      ((Updatable)this.updatables.get(i)).update(delta);
    }
  }
  
  public void beginLoading()
  {
    this.loading = true;
    getScreen().show();
    // The dialog is built and shown on the Android UI thread, so it is posted there rather than
    // run on the render thread.
    runOnUiThread(new ShowDialogTask(this));
  }
  
  public void queueTask(Runnable task)
  {
    synchronized (this.pendingTasks)
    {
      this.pendingTasks.add(task);
      return;
    }
  }
  
  public void runOnUiThread(Runnable task)
  {
    this.activity.runOnUiThread(task);
  }
  
  /**
   * Returns true only if the updatable was in the list; only its first occurrence is removed.
   */
  public boolean removeUpdatable(Updatable updatable)
  {
    return this.updatables.remove(updatable);
  }
  
  @Override
  public void dispose()
  {
    super.dispose();
  }
  
  public synchronized void addListener(TutorialListener listener)
  {
    this.listeners.add(listener);
  }
  
  public synchronized void removeListener(TutorialListener listener)
  {
    this.listeners.remove(listener);
  }
  
  public synchronized void notifyListeners(String key, BaseEditorScreen screen, Actor actor)
  {
    Iterator iterator = this.listeners.iterator();
    while (iterator.hasNext()) {
      ((TutorialListener)iterator.next()).onAction(key, screen, actor);
    }
  }
  
  /**
   * Each listener hears onFinish once and is then removed, so later notifications reach none of
   * them until new ones are added.
   */
  public synchronized void finishListeners()
  {
    Iterator iterator = this.listeners.iterator();
    while (iterator.hasNext()) {
      ((TutorialListener)iterator.next()).onFinish();
    }
    this.listeners.clear();
  }
  
  public synchronized void notifyError(Throwable error)
  {
    Iterator iterator = this.listeners.iterator();
    while (iterator.hasNext()) {
      ((TutorialListener)iterator.next()).onError(error);
    }
  }
}
