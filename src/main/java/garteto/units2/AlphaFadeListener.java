package garteto.units2;

import garteto.motion.MotionBase;
import garteto.motion.MotionListener;

/**
 * When the motion finishes, clears specialDone so the special can run again.
 */
class AlphaFadeListener implements MotionListener
{
	final IsopodUnit owner;
	AlphaFadeListener(IsopodUnit owner)
	{
		this.owner = owner;
	}

	@Override
	public void onActionFinished(int actionType, MotionBase skeleton)
	{
		owner.specialDone = false;

	}
}
