/*
 * Tower that holds the nearest living attacker over its body still, then either damages it with
 * its first bullet or plays a special animation and tween sequence. The special path is taken when
 * a single secondPower hit would bring the attacker's life to zero or below. Each bite clears
 * ready, and checkTarget sets it again once a normally bitten target has died. Only the special
 * path clears canEat, and playSwim restores it. update advances eatTimer while timerRunning, and
 * endAbility runs when eatTimer reaches can_eat_time or when a block arrives first.
 */
package garteto.units;

import java.util.Vector;

import garteto.easing.EaseIn;
import garteto.units2.ShieldedFish;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.util.Disposable;

public class EatingTower extends BaseUnit
{
  /**
   * The attacker currently held still; checkTarget clears it once it has died.
   */
  ShieldedFish eatTarget = null;
  private boolean canEat = true;
  private float eatTimer = 0;
  private float eatDuration = 15;
  private String canEatTimeKey = "can_eat_time";
  private String secondPowerKey = "second_power";
  private boolean isEating = false;
  /**
   * Starts true, so the eat window counts down from construction, even before the first bite.
   */
  private boolean timerRunning = true;
  boolean hasFinished = false;
  float secondPower;
  float normalPower;

  public EatingTower(ShapeItem unit, BaseEditorScreen game)
{
    super(unit, game);

    // can_eat_time must be a whole-number string and second_power a float string; a missing or
    // malformed value throws from the constructor.
    eatDuration = Integer.valueOf(unit.properties.get(canEatTimeKey)).intValue();
    secondPower = Float.valueOf(unit.properties.get(secondPowerKey)).floatValue();
    normalPower = unit.bullets.get(0).attackPower;
  }

  @Override
  public void fire()
 {
  }

  @Override
  public void checkTarget()
 {
    // Runs only after a normal bite whose target has died. The tower lets go, becomes ready and
    // restarts its window through playSwim.
    if ((canEat) && (isEating) && (eatTarget != null) && (eatTarget.getSpec().life <= 0.0F))
  {
      super.checkTarget();
      eatTarget = null;
      ready = true;
      eatTimer = 0;
      playSwim("none");
    }
    // Once reloaded, the tower eats the attacker that has reached its body.
    ShieldedFish front = findFront();
    if ((ready) && (front != null))
  {
      startEating(front);
    }
  }

  @Override
  public void activate()
 {
  }

  @Override
  public void dispose()
 {
    if (eatTarget != null)
  {
    	eatTarget.setMovable(true);
    }
    super.dispose();
  }

  public void startEating(ShieldedFish fish)
 {
    // Refuses while the special path has canEat cleared, or while idle is false.
    if ((!canEat) || (!idle))
  {
      return;
    }

    attacking = true;
    isEating = true;
    eatTarget = fish;

    // The target stays still for the whole hold, and dispose releases it if the tower goes first.
    eatTarget.setMovable(false);

    // If one secondPower hit would kill the fish, the tween sequence runs instead of direct
    // damage. canEat then stays false until playSwim.
    if (fish.getSpec().life - secondPower <= 0.0F)
   {
      // For example, a fish with life 30 against a secondPower of 40 takes this path, while a fish
      // with life 50 gets the normal bite. The eat window restarts from this moment.
      eatTimer = 0;
      canEat = false;
      timerRunning = true;
      playSpecial("none");

      // After 0.2, the tower tweens type 1 by (100, 0) over 0.70. At the same time, after 0.1, the
      // target tweens by (-70, 0), then types 4 and 8 over 0.175, the last of which calls
      // AttackActionListener. The tower then moves back by (-100, 0) over 1.05.
      Timeline.createSequence().pushPause(0.2F).beginParallel().push(Tween.to(this, 1, 0.70F).targetRelative(100.0F, 0.0F).ease(EaseIn.QUAD)).push(Tween.to(eatTarget, 1, 0.175F).targetRelative(-70.0F, 0.0F).ease(EaseIn.QUAD).delay(0.1F)).push(Tween.to(eatTarget, 4, 0.175F).target(0.0F).delay(0.1F).ease(EaseIn.QUAD)).push(Tween.to(eatTarget, 8, 0.175F).target(0.5F, 0.0F).delay(0.1F).ease(EaseIn.QUAD).setCallback(new AttackActionListener(this))).end().push(Tween.to(this, 1, 1.05F).targetRelative(-100.0F, 0.0F).ease(EaseIn.QUART)).start(game.context.context.tweenManager);
    }
    else
   {
      playAttack("eating");
      fish.takeDamage(unit.bullets.get(0), false);
    }

    // Both paths end not ready, so checkTarget cannot start another bite until ready is set again.
    ready = false;

    // The attack timer is built once, on the first bite, with attackSpeed and EnableTickListener,
    // and registered with the screen. Later bites only restart it when it has stopped.
    if (attackTimer == null)
  {
      attackTimer = new Disposable(unit.attackSpeed, true, true, new EnableTickListener(this), game.context.context);
      game.addListener(attackTimer);
    }
   else
  {
      if (!attackTimer.isRunning()) {
        attackTimer.start();
      }
    }
  }

  @Override
  public void setBlocked(boolean value, float duration)
 {
   // A block ends the current window early, but only once: timerRunning is cleared before
   // endAbility, so update cannot run it again.
   if (!hasFinished && timerRunning) {
    timerRunning = false;
    endAbility();
   }
   super.setBlocked(value, duration);
  }

  @Override
  public void playSpecial(String sound)
 {
   // Does nothing without parts or once the tower's own life is zero or below.
   if ((parts == null) || (layerData.life <= 0.0F)) {
     return;
    }

    // A non-zero special frame duration on the first part is passed to setPartFrameDuration.
    if ((parts.size() > 0) && (parts.get(0).getSpecialFrameDuration() != 0.0F)) {
      setPartFrameDuration(parts.get(0).getSpecialFrameDuration());
    }

    for (int i = 0; i < parts.size(); i++)
  {
      if (parts.get(i).getSpecialStartClip() != null) {
        parts.get(i).setFrame(parts.get(i).getSpecialStartClip().startFrame);
      }
      if (parts.get(i).getSpecialEndClip() != null) {
        // Each part's special end clip is given a SwallowEndListener bound to this tower.
        parts.get(i).getSpecialEndClip().listener = new SwallowEndListener(this);
      }
    }

    // The "none" literals used in this class are the same interned String, so this check skips
    // them.
    if ((sound != "none") && 
     (game.context.context.registry.session.prefs.isSoundOn())) {
      game.context.context.registry.assets.getSound(sound).play();
    }
  }

  @Override
  public void update(float time)
 {
    super.update(time);

    // For example, with a can_eat_time of 15 and frames of 0.25, eatTimer reaches 15 on the 60th
    // frame, and endAbility runs once because timerRunning is cleared first.
    if (timerRunning) {
      eatTimer += time;
      if (eatTimer >= eatDuration)
    {
        timerRunning = false;
        endAbility();
      }
    }
  }

  @Override
  public void playSwim(String sound)
 {
    // Resets the window and allows eating again whenever the default animation starts, including
    // when endAbility starts it. timerRunning is left as it is.
    hasFinished = false;
    eatTimer = 0;
    canEat = true;
    super.playSwim(sound);
  }

  /**
   * The nearest living attacker in the tower's lane whose front is over the tower's body, or null.
   */
  ShieldedFish findFront()
 {
    ShieldedFish front = null;
    Vector fishes = game.selector.paths.get(lane).attackers;
    for (int i = 0; i < fishes.size(); i++)
  {
      ShieldedFish fish = (ShieldedFish) fishes.get(i);
      // A fish counts only when its x lies within [x, x + width], both ends included. On equal x,
      // the earlier fish in the vector wins because the comparison is strict.
      if ((fish.x >= x) && (fish.x <= x + width) && (fish.getSpec().life > 0.0F) && ((front == null) || (fish.x < front.x))) {
        front = fish;
      }
    }
    return front;
  }

  /**
   * The eat window is over (after can_eat_time, or cut short by a block): the tower goes back to
   * its default effect, which lets it eat again.
   */
  void endAbility()
 {
    playSwim("none");
  }
}
