/*
 * Attacking unit that fires normal bullets but makes one a freeze bullet once enough attacking
 * time has built up. update adds time to elapsedTime only while attacking and sets freezeReady
 * when it reaches freezing_interval. The next createBullet then builds the freeze_bullet_id bullet
 * with freeze_duration and resets both the time and the flag.
 */
package garteto.units;

import garteto.bullets.Bullet;
import garteto.bullets.FreezeBullet;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class FreezeStrike extends BaseUnit
{
  private float elapsedTime = 0;
  private String freezeDurationKey = "freeze_duration";
  private String freezeBulletKey = "freeze_bullet_id";
  private String freezingIntervalKey = "freezing_interval";
  private boolean freezeReady = false;

  private float freezeDuration;
  private float freezingInterval;
  private int freezeBulletId;
  
  public FreezeStrike(ShapeItem unit, BaseEditorScreen game)
{
    super(unit, game);

    freezeDuration = Float.valueOf(unit.properties.get(freezeDurationKey));
    freezeBulletId = Integer.valueOf(unit.properties.get(freezeBulletKey));
    freezingInterval = Float.valueOf(unit.properties.get(freezingIntervalKey));
  }

  @Override
  protected Bullet createBullet(FrameData vertex)
 {
    Bullet bullet;
    // For example, with an interval of 3, elapsedTime passes 3 after three time units of
    // attacking, and the next bullet freezes. Counting then starts again from 0.
    if (freezeReady)
  {
      FrameData freezeBulletData = game.context.context.registry.creatureData.getBullet(freezeBulletId);
      FreezeBullet freezeBullet = new FreezeBullet(freezeBulletData.name, freezeBulletData, game);
      freezeBullet.setFreezeDuration(freezeDuration);
      elapsedTime = 0;
      freezeReady = false;
      bullet = freezeBullet;
    }
  else
  {
      bullet = super.createBullet(vertex);
    }
    return bullet;
  }

  @Override
  public void update(float time)
 {
    if (attacking)
  {
      elapsedTime += time;
      if (elapsedTime >= freezingInterval)
    {
        freezeReady = true;
      }
    }
    super.update(time);
  }
}
