package garteto.bullets;

import garteto.units2.ShieldedFish;
import garteto.util.Disposable;
import garteto.util.TimerListener;

/**
 * Ends a BlockBullet's block: the held attacker swims and eats again.
 */
class BlockReleaseCallback implements TimerListener
{
	final ShieldedFish fish;
	
	BlockReleaseCallback(ShieldedFish fish)
	{
		this.fish = fish;
	}
	
	@Override
	public void onTimer(Disposable timer)
	{
		fish.setMovable(true);
	}
}
