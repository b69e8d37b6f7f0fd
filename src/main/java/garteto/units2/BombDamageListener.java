/*
 * Lands one bomb when its drop action finishes. It stops the bomb sprite and parks it, deals the
 * fish's attack power to the captured target, and then hands the ending over to BombStopListener.
 */
package garteto.units2;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class BombDamageListener implements ScreenDisposeListener
{
	final AttackListener owner;
	// This drop's bomb and bombTarget: a later drop has its own.
	final AnimationParser bomb;
	final CreatureLayer bombTarget;
	BombDamageListener(AttackListener owner)
	{
		this.owner = owner;
		this.bomb = owner.fish.effectAnimation;
		this.bombTarget = owner.fish.bombTarget;
	}

	@Override
	public void onFinished(Action action)
	{
		bomb.stop();
		bomb.rotation = 0;
		bomb.setFrame(bomb.getHideStartClip().startFrame);

		if (bombTarget != null)
		{
			// Life is clamped at zero: for example, life 30 minus attackPower 50 gives -20, which
			// is then reset to 0.
			bombTarget.getLayerData().life -= owner.fish.attackPower;
			if (bombTarget.getLayerData().life < 0)
			{
				bombTarget.getLayerData().life = 0;
			}
		}

		// Hooks onto the hide-end clip, so the stop step runs only after the sprite finishes
		// hiding.
		bomb.getHideEndClip().listener = new BombStopListener(this);
	}
}
