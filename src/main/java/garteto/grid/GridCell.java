/*
 * A grid square drawn from a texture region, with a tint that is translucent red, translucent
 * green or fully clear. The attached CellState is what GridView reads and writes to track whether
 * the cell is taken. Each tint method does nothing while tintLocked is set.
 */
package garteto.grid;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import garteto.widgets.ImageActor;
import garteto.model.CellState;

public class GridCell
  extends ImageActor
{
  private int defaultWidth = 100;
  private int defaultHeight = 100;
  private int padding = 2;
  private boolean tintLocked = false;
  public CellState state;
  
  public GridCell(CellState state, TextureRegion region)
  {
    super("cell", region);
    this.state = state;
    // A 96-unit square offset by 2 on each side fills a 100-unit slot with a 2-unit gap around it.
    this.width = 96.0F;
    this.height = 96.0F;
    this.x = 2.0F;
    this.y = 2.0F;
    this.visible = true;
    // New cells start with the clear tint.
    clearTint();
  }
  
  // translucent red
  public void tintRed()
  {
    if (!this.tintLocked)
    {
      this.color.a = 0.2F;
      this.color.r = 1.0F;
      this.color.g = 0.0F;
      this.color.b = 0.0F;
    }
  }
  
  // fully transparent white
  public void clearTint()
  {
    if (!this.tintLocked)
    {
      this.color.a = 0.0F;
      this.color.r = 1.0F;
      this.color.g = 1.0F;
      this.color.b = 1.0F;
    }
  }
  
  // translucent green
  public void tintGreen()
  {
    if (!this.tintLocked)
    {
      this.color.a = 0.2F;
      this.color.r = 0.0F;
      this.color.g = 1.0F;
      this.color.b = 0.0F;
    }
  }
}
