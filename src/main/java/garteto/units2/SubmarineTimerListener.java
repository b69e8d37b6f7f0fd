package garteto.units2;

import garteto.timers.GameTimer;
import garteto.util.TimerListener;

/**
 * Replays the submarine sound on each tick, only while sound is enabled.
 */
class SubmarineTimerListener implements TimerListener
{
	final SubmarineUnit owner;
	SubmarineTimerListener(SubmarineUnit owner)
	{this.owner = owner;}

	@Override
	public void onTimer(GameTimer timer)
	{
		if (owner.game.host.app.assets.settings.sound.isEnabled())
			owner.game.host.app.assets.library.getSound("submarine").play();
	}
}
