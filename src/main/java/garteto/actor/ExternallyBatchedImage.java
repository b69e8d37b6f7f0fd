/*
 * ImageActor drawn with linear texture filtering and with blending turned off around its draw,
 * unless beginExternalBatch has been called, after which blending is left as the caller set it
 * until endExternalBatch.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import garteto.widgets.ImageActor;
import garteto.graphics.TextureFilter;

public class ExternallyBatchedImage extends ImageActor
{
  private boolean externallyBatched = false;

  public ExternallyBatchedImage(String name, TextureRegion region)
  {
    super(name, region);
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha)
  {
    // The filter is set on the Texture itself on every draw, so it applies to every region of that
    // texture.
    this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    // Between beginExternalBatch and endExternalBatch the disableBlending()/enableBlending() pair is skipped and left to the
    // caller.
    if (!this.externallyBatched)
      batch.disableBlending();
    super.draw(batch, parentAlpha);
    if (!this.externallyBatched)
      batch.enableBlending();
  }

  public void beginExternalBatch()
  {
    this.externallyBatched = true;
  }

  public void endExternalBatch()
  {
    this.externallyBatched = false;
  }
}
