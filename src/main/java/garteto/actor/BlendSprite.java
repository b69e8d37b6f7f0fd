/*
 * Draws an ImageActor additively while blending is on, and with the batch's current blend function
 * when it is off.
 */
package garteto.actor;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import garteto.graphics.Texture;
import garteto.widgets.ImageActor;

public class BlendSprite
extends ImageActor {
    /**
     * Starts true, so new sprites draw additively until setBlendEnabled(false).
     */
    private boolean blendEnabled = true;

    public BlendSprite(String name, AtlasRegion region) {
        super(name, region);
    }

    public BlendSprite(String name, Texture texture) {
        super(name, texture);
    }

    /**
     * The restore always sets GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, whatever the batch used before this draw.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (this.isBlendEnabled()) {
            // additive blending, then back to the default alpha blending
            batch.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            super.draw(batch, parentAlpha);
            batch.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    public void setBlendEnabled(boolean enabled) {
        this.blendEnabled = enabled;
    }

    public boolean isBlendEnabled() {
        return this.blendEnabled;
    }
}
