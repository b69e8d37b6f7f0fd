/*
 * Pooled star particle driven by static state: game supplies the star region and tween manager,
 * resetPool replaces the pool and restores a budget of 150, obtain hands out instances while
 * budget remains, and playEffect runs a three-step tween sequence ending in a ParticleRecycler
 * callback.
 */
package garteto.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import garteto.widgets.ImageActor;
import garteto.easing.EaseIn;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;

public class SparkleEffect extends ImageActor
{
  static Pool pool;
  public static BaseEditorScreen game;
  public static int available = 150;

  /**
   * game must be assigned before any instance is created, since the constructor reads the star
   * region through it.
   */
  SparkleEffect()
  {
    super("", game.context.context.registry.assets.getStarRegion());
  }

  public void playEffect()
  {
    float duration = MathUtils.random(0.4F, 0.8F);
    float offsetX = MathUtils.random(0, 50);
    float offsetY = MathUtils.random(-50, 50);
    this.scaleX = (this.scaleY = MathUtils.random(0.1F, 0.4F));
    Timeline.createSequence().push(Tween.to(this, 1, duration).targetRelative(offsetX, offsetY).ease(EaseIn.CUBIC)).push(Tween.to(this, 8, duration).targetRelative(0.3F, 0.3F)).push(Tween.to(this, 4, duration).target(0.0F).ease(EaseIn.CUBIC)).setCallback(new ParticleRecycler(this)).start(game.context.context.tweenManager);
  }

  public static SparkleEffect obtain()
  {
    // The budget drops by one per obtain; without resetPool, the 151st call returns null.
    if (available > 0)
    {
      available -= 1;
      return (SparkleEffect)pool.obtain();
    }
    return null;
  }

  public static void resetPool()
  {
    available = 150;
    if (pool != null)
      pool.clear();
    pool = new EffectPool(150, 150);
  }
}
