/*
 * Plays the "submarine" sound on each timer tick, checking the sound preference on every tick so
 * that a change takes effect on the next tick.
 */
package garteto.units2;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class SubmarineTimerListener implements TimerListener
{
	final SubmarineUnit owner;
	SubmarineTimerListener(SubmarineUnit owner)
	{this.owner = owner;}

	@Override
	public void onTimer(Disposable timer)
	{
		if (owner.game.context.context.registry.session.prefs.isSoundOn())
			owner.game.context.context.registry.assets.getSound("submarine").play();
	}
}
