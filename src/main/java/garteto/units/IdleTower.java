package garteto.units;

import garteto.actor.CharacterActor;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class IdleTower extends BaseUnit
{
  public IdleTower(ShapeItem m, BaseEditorScreen g)
{
    super(m, g);
  }

  @Override
  public void activate()
 {
    // busy keeps the alt animation from replaying. Only restartLevel clears it.
    if (!busy)
  {
      busy = true;
      applyAltEffect("none");
    }
  }

  @Override
  public void restartLevel()
 {
    // The listener is attached to the first actor's restart clip after playReset.
    playReset("none");
    ((CharacterActor)actors.get(0)).getRestartClip().listener = new RestartListener(this);
    busy = false;
  }
}
