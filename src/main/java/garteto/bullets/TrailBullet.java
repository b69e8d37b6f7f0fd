package garteto.bullets;

import com.badlogic.gdx.math.MathUtils;
import garteto.actor.Particle;
import garteto.scene.Actor;
import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;

public class TrailBullet extends Bullet
{
	private int frameCounter = 0;
	
	public TrailBullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, type, game);
		// This is static, so every particle uses the screen of the most recently built trail
		// bullet.
		Particle.game = game;
	}

	// Spawns a trail particle every second frame.
	@Override
	public void update(float deltaTime)
	{
		this.updateBase(deltaTime);
		
		if (frameCounter > 1)
		{
			Particle particle = Particle.obtain();
		
			// obtain may return null. The spawn is then skipped, but the counter still resets.
			if (particle != null)
			{
				// Places the particle 5 units right of center, with a vertical offset from MathUtils.a(0,
				// 10).
				particle.x = x + (width / 2) + 5;
				particle.y = y + (height / 2) + MathUtils.random(0, 10);
				game.addListener((Actor) particle);
				particle.spawn();
			}
			
			frameCounter = 0;
		}
		
		frameCounter++;
	}
}
