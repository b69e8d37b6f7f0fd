package garteto.actor;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.w;
import garteto.widgets.ImageActor;
import garteto.graphics.TextureFilter;

public class ExternallyBatchedImage extends ImageActor
{
  private boolean externallyBatched = false;

  public ExternallyBatchedImage(String paramString, l paraml)
  {
    super(paramString, paraml);
  }

  @Override
  public void draw(w paramw, float paramFloat)
  {
    // The filter is set to Linear again on every draw.
    this.region.h().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    // Between beginExternalBatch and endExternalBatch the d()/e() pair is skipped and left to the
    // caller.
    if (!this.externallyBatched)
      paramw.d();
    super.draw(paramw, paramFloat);
    if (!this.externallyBatched)
      paramw.e();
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
