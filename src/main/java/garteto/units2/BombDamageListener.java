package garteto.units2;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class BombDamageListener implements ScreenDisposeListener
{
	final AttackListener owner;
	BombDamageListener(AttackListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFinished(Action instance)
	{
		// The body returns to an idle, unrotated pose before the damage lands.
		owner.fish.effectAnimation.stop();
		owner.fish.effectAnimation.rotation = 0;
		owner.fish.effectAnimation.setFrame(owner.fish.effectAnimation.getIdleClip().level);

		if (owner.fish.target5 != null)
		{
			owner.fish.target5.getLayerData().scale -= owner.fish.attackPower;
			// Life is clamped so the bomb never leaves it negative.
			if (owner.fish.target5.getLayerData().scale < 0)
			{
				owner.fish.target5.getLayerData().scale = 0;
			}
		}

		// Chains the next listener onto the finish slot.
		owner.fish.effectAnimation.getDeathClip().info = new ReturnListener(this);
	}
}
