/*
 * Hands out effect sprites from a static pool, with availableCount capping how many are out at
 * once. obtain returns null once the count reaches zero. spawn gives the particle a random colour
 * and matching X and Y scale, then starts a parallel timeline of four tweens. remove frees the
 * particle back to the pool and raises the count. reset must run before the first obtain, because
 * it creates the pool, and it sets the count back to 150.
 */
package garteto.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import garteto.easing.EaseIn;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.widgets.ImageActor;

public class Particle
extends ImageActor {
    protected static Pool pool;
    public static int availableCount;
    public static BaseEditorScreen game;

    /**
     * game must be set before the first Particle is built.
     */
    public Particle() {
        super("", game.context.context.registry.assets.getEffectRegion());
    }

    public void spawn() {
        // Random spans: duration 0.4 to 0.8, x drift 0 to 50, y drift -20 to 20; the fourth tween
        // runs for half the duration.
        float duration = MathUtils.random(0.4f, 0.8f);
        float offsetX = MathUtils.random(0, 50);
        float offsetY = MathUtils.random(-20, 20);
        this.color.a = MathUtils.random(0.5f, 0.8f);
        this.color.r = MathUtils.random(0.5f, 0.6f);
        this.color.g = MathUtils.random(0.5f, 0.7f);
        this.color.b = MathUtils.random(0.6f, 1.0f);
        this.scaleY = MathUtils.random(0.1f, 0.4f);
        this.scaleX = this.scaleY;
        Timeline.createParallel()
                .push(Tween.to(this, 1, duration).targetRelative(offsetX, offsetY).ease(EaseIn.QUART))
                .push(Tween.to(this, 8, duration).target(0.0f, 0.0f))
                .push(Tween.to(this, 2, duration).target(MathUtils.random(150, 360)))
                .push(Tween.to(this, 4, duration / 2.0f).target(0.0f).ease(EaseIn.QUART))
                .setCallback(new ReleaseListener(this)).start(game.context.context.tweenManager);
    }

    @Override
    public void remove() {
        pool.free(this);
        ++availableCount;
        super.remove();
    }

    public static Particle obtain() {
        Particle particle = null;
        if (availableCount > 0) {
            --availableCount;
            particle = (Particle)pool.obtain();
        }
        return particle;
    }

    public static void reset() {
        availableCount = 150;
        if (pool != null) {
            pool.clear();
        }
        pool = new ObjectPool(150, 150);
    }

    static {
        availableCount = 150;
    }

}
