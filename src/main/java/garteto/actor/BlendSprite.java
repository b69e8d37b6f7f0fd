package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import garteto.graphics.Texture;
import garteto.widgets.ImageActor;

public class BlendSprite
extends ImageActor {
    private boolean blendEnabled = true;

    public BlendSprite(String name, AtlasRegion region) {
        super(name, region);
    }

    public BlendSprite(String name, Texture texture) {
        super(name, texture);
    }

    /**
     * The restore always sets 770, 771, whatever the batch used before this draw.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (this.isBlendEnabled()) {
            // additive blending, then back to the default alpha blending
            batch.setBlendFunction(770, 1);
            super.draw(batch, parentAlpha);
            batch.setBlendFunction(770, 771);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * Applies from the next draw.
     */
    public void setBlendEnabled(boolean enabled) {
        this.blendEnabled = enabled;
    }

    public boolean isBlendEnabled() {
        return this.blendEnabled;
    }
}
