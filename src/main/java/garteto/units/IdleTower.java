/*
 * Tower whose activate plays its special animation only once until onEmpty. onEmpty plays the
 * special-to-swim animation, hooks RestartListener to the first part's end clip and allows
 * activation again.
 */
package garteto.units;

import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class IdleTower extends BaseUnit
{
  /** Set while the alt animation plays, so that it starts once. */
  private boolean busy = false;

  public IdleTower(ShapeItem unit, BaseEditorScreen game)
{
    super(unit, game);
  }

  @Override
  public void activate()
 {
    if (!busy)
  {
      busy = true;
      playSpecial("none");
    }
  }

  @Override
  public void onEmpty()
 {
    playSpecialToSwim("none");
    parts.get(0).getSpecialToSwimEndClip().listener = new RestartListener(this);
    busy = false;
  }
}
