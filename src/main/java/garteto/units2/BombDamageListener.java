package garteto.units2;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class BombDamageListener implements ScreenDisposeListener
{
	final AttackListener owner;
	// This drop's bomb and target5: a later drop has its own.
	final AnimationParser bomb;
	final CreatureLayer target5;
	BombDamageListener(AttackListener owner)
	{
		this.owner = owner;
		this.bomb = owner.fish.effectAnimation;
		this.target5 = owner.fish.target5;
	}

	@Override
	public void onFinished(Action instance)
	{
		// The body returns to an idle, unrotated pose before the damage lands.
		bomb.stop();
		bomb.rotation = 0;
		bomb.setFrame(bomb.getHideStartClip().startFrame);

		if (target5 != null)
		{
			target5.getLayerData().scale -= owner.fish.attackPower;
			// Life is clamped so the bomb never leaves it negative.
			if (target5.getLayerData().scale < 0)
			{
				target5.getLayerData().scale = 0;
			}
		}

		// Chains the next listener onto the finish slot.
		bomb.getHideEndClip().listener = new ReturnListener(this);
	}
}
