package garteto.units;

import com.badlogic.gdx.math.MathUtils;
import garteto.actor.SparkleEffect;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class BonusSpawner extends BaseUnit
{
  private boolean paused = false;
  public int moveSpeed = 40;
  public int speedStep = 10;

  public BonusSpawner(ShapeItem unit, BaseEditorScreen game)
{
    super(unit, game);
    hideHealthBar();
    // Pivot sits at the right edge and two thirds of the height up; for example, height 90 gives
    // originY 60.
    originX = width;
    originY = (height / 1.5F);
    scaleY = 2.0F;
    scaleX = 2.0F;
    SparkleEffect.game = game;
    // The SparkleEffect pool is static, so each spawner rebinds it to this screen and empties it.
    SparkleEffect.resetPool();
  }

  @Override
  public void fire()
 {
  }

  @Override
  public void checkTarget()
 {
  }

  @Override
  public void activate()
 {
  }

  @Override
  public void dispose()
 {
    paused = true;
    destroyed = true;
    touchable = false;
    super.dispose();
  }

  @Override
  public void update(float deltaTime)
 {
    super.update(deltaTime);

    if (paused) return;
    // Speed grows by speedStep on every frame, not every second: 40, then 50, 60 and so on.
    x += moveSpeed * deltaTime;

    moveSpeed += speedStep;

    // Reaching the screen width zeroes health. Sparkles start only after moveSpeed passes 100,
    // five per frame, scattered more widely as i grows.
    if (x >= game.getWidth())
  {
      unit.life = 0;
    }
    else if (moveSpeed > 100)
  {
      speedStep += 10;
      int i = 0;
      while (i < 5)
    {
        SparkleEffect sparkle = SparkleEffect.obtain();

        if (sparkle != null)
     {
          sparkle.x = MathUtils.random(x - width / 2.0F - i * 2, x - width / 2.0F + i * 2);

          sparkle.y = MathUtils.random(y + height / 2.0F - i * 2 - 10.0F, y + height / 2.0F + i * 2 - 10.0F);
          game.addActor(sparkle);
          sparkle.playEffect();
        }
        i += 1;
      }
    }
  }
}
