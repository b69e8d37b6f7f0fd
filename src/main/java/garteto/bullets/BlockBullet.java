package garteto.bullets;

import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;
import garteto.util.Disposable;

public class BlockBullet extends Bullet
{
	/**
	 * How long a hit holds the attacker, in seconds.
	 */
	private float blockDuration;
	
	public BlockBullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, type, game);
	}
	
	public void setBlockDuration(float blockDuration)
	{
		this.blockDuration = blockDuration;
	}
	
	public float getBlockDuration()
	{
		return blockDuration;
	}
	
	/**
	 * A hit holds the attacker in place (it neither swims nor eats) for the carried time; a
	 * BlockReleaseCallback lets it go.
	 */
	@Override
	public void explode(boolean animated)
	{
		if (target != null && target.getSpec().life > 0f)
		{
			target.setMovable(false);
			game.addListener(new Disposable(blockDuration, false, true, new BlockReleaseCallback(target), game.context.context));
		}
		super.explode(animated);
	}
}
