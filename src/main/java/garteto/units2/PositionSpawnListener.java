/*
 * Completes a teleport: the fish is placed at the stored position, then swims out through the
 * special-to-swim clip, whose end triggers TeleportArrivalListener.
 */
package garteto.units2;

import com.badlogic.gdx.math.Vector2;
import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

class PositionSpawnListener implements ClipListener
{
	final TeleportFish owner;
	PositionSpawnListener(TeleportFish owner, Vector2 position)
	{
		this.owner = owner;
		this.position = position;
	}

	private final Vector2 position;

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		// Offsets the fish 0.3 cell to the right of the target point, for example 24 px when
		// cellWidth is 80.
		owner.x =  position.x + owner.game.selector.grid.cellWidth * 0.3f;
		owner.y =  position.y;

		owner.playSpecialToSwim("none");
		for (int i = 0; i < owner.parts.size(); i++)
		{
			if (owner.parts.get(i).getSpecialToSwimEndClip() != null)
			{
				owner.parts.get(i).getSpecialToSwimEndClip().listener = new TeleportArrivalListener(this);

			}
		}
	}
}
