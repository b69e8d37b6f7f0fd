/*
 * Lays out a rows-by-columns editor grid of GridCell actors sized from one atlas region. It tracks
 * which cells are taken through each cell's CellState status, 0 free and 1 taken. Cells hang
 * downward from the grid's origin, so row r sits at local y -r*cellHeight, and rows is indexed
 * [row][column]. Coordinate helpers convert between points and column/row pairs and return -1/-1
 * outside the grid. Columns are added or removed at the right edge, and the numeric column labels
 * are then trimmed or extended to match.
 */
package garteto.grid;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

import garteto.screens.BaseEditorScreen;
import garteto.editor.EditorSettings;
import garteto.model.CellState;
import garteto.scene.Actor;
import garteto.scene2d.Action;
import garteto.scene.BaseScreen;
import garteto.ui.TextLabel;
import garteto.util.Constants;

public class GridView
  extends BaseScreen
{
  /**
   * One inner Vector of GridCells per row, each holding columnCount cells in column order.
   */
  public Vector rows = new Vector(1);
  private Vector2 tempPoint = new Vector2();
  /**
   * Labels by column index, brought back to columnCount entries by updateColumnLabels, addColumns
   * and removeColumns.
   */
  private Vector columnLabels = new Vector(1);
  private BaseEditorScreen editorScreen;
  public AtlasRegion cellRegion;
  public int rowCount;
  public int columnCount;
  public int cellWidth;
  public int cellHeight;
  
  public GridView(int rowCount, int columnCount, AtlasRegion region, BaseEditorScreen editorScreen)
  {
    super("gridView");
    this.editorScreen = editorScreen;
    this.cellRegion = region;
    this.originX = 0.0F;
    this.originY = 0.0F;
    this.rotation = 0.0F;
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    this.cellWidth = region.packedWidth;
    this.cellHeight = region.packedHeight;
    // Every cell uses the region's packed size, so a grid of 5 rows and 10 columns of 100-by-100
    // cells is 1000 wide and 500 high.
    this.width = (this.columnCount * this.cellWidth);
    this.height = (this.rowCount * this.cellHeight);
    // The region's offsets give where the top-left cell sits on the screen.
    this.x = region.offsetX;
    // Turns the atlas's top-down offset into a bottom-up y. With originalHeight 800, offsetY 100
    // and packedHeight 100, y is 600.
    this.y = region.originalHeight - region.offsetY - region.packedHeight;
    buildCells();
  }
  
  private void buildCells()
  {
    for (int row = 0; row < this.rowCount; row++)
    {
      Vector cells = new Vector(1);
      for (int column = 0; column < this.columnCount; column++)
      {
        CellState cellState = new CellState();
        cellState.status = 0;
        GridCell cell = new GridCell(cellState, this.cellRegion);
        cell.x = (this.cellWidth * column);
        // rows grow downwards
        cell.y = (this.cellHeight * row * -1);
        addActor(cell);
        cells.add(cell);
      }
      this.rows.add(cells);
    }
  }
  
  public void createColumnLabels(float scale)
  {
    for (int column = 0; column < this.columnCount; column++)
    {
      TextLabel label = new TextLabel(this.editorScreen);
      // Each label shows its column's left edge divided by scale, truncated. cellWidth 100, column
      // 3 and scale 2 give 150.
      label.setText("" + (int)(this.cellWidth * column / scale));
      // Centred on the column's left edge.
      label.x = (this.cellWidth * column - label.width / 2.0F);
      // Placed just below the bottom row. With height 500, cellHeight 100 and label height 20, y
      // is -420, under the last row at -400.
      label.y = ((this.height - this.cellHeight + label.height) * -1.0F);
      addActor(label);
      this.columnLabels.add(label);
    }
  }
  
  /**
   * Existing labels get text for the new scale first. Labels past columnCount are then removed
   * from the end, or missing ones are added, so the count ends equal to columnCount.
   */
  public void updateColumnLabels(float scale)
  {
    for (int column = 0; column < this.columnLabels.size(); column++) {
      ((TextLabel)this.columnLabels.get(column)).setText("" + (int)(this.cellWidth * column / scale));
    }
    if (this.columnCount < this.columnLabels.size())
    {
      // Removing from the end keeps the indices of the labels still to be removed valid.
      for (int column = this.columnLabels.size() - 1; column >= this.columnCount; column--)
      {
        ((TextLabel)this.columnLabels.get(column)).remove();
        this.columnLabels.remove(column);
      }
      return;
    }
    if (this.columnCount > this.columnLabels.size()) {
      for (int column = this.columnLabels.size(); column < this.columnCount; column++)
      {
        TextLabel label = new TextLabel(this.editorScreen);
        label.setText("" + (int)(this.cellWidth * column / scale));
        label.x = (this.cellWidth * column - label.width / 2.0F);
        label.y = ((this.height - this.cellHeight + label.height) * -1.0F);
        addActor(label);
        this.columnLabels.add(label);
      }
    }
  }
  
  public Vector2 getCellPosition(int column, int row)
  {
    // Stays -1/-1 when column or row is outside the grid.
    Vector2 point = new Vector2(-1.0F, -1.0F);
    if ((row >= 0) && (row <= this.rowCount - 1) && (column >= 0) && (column <= this.columnCount - 1))
    {
      GridCell cell = (GridCell)((Vector)this.rows.get(row)).get(column);
      point.x = (this.x + cell.x);
      // This reduces to this.y + cell.y. With y 600 and row 2 of 100-high cells it gives 400.
      point.y = (this.height - cell.y * -1.0F - (this.height - this.y));
    }
    return point;
  }
  
  // Returns the column (a) and row (b) under the given point, or -1/-1 outside the grid
  public Vector2 getCellAt(float pointX, float pointY)
  {
    Vector2 point = new Vector2(-1.0F, -1.0F);
    // tempPoint receives the converted point, and the row and column are read from it below.
    BaseScreen.toLocalCoordinates(this, pointX, pointY, this.tempPoint);
    // Local y is shifted up one cell before dividing, and the quotient is rounded up. With
    // cellHeight 100, local y -150 gives ceil(-2.5) = -2, which is row 2, local y 50 gives
    // row 0 and local y 150, above the grid, row -1.
    int row = (int)Math.ceil((this.tempPoint.y - this.cellHeight) / this.cellHeight) * -1;
    // floor sends a point just left of the grid, at -0.5 cells, to column -1 rather than 0.
    int column = (int)Math.floor(this.tempPoint.x / this.cellWidth);
    if ((row >= 0) && (row <= this.rowCount - 1) && (column >= 0) && (column <= this.columnCount - 1))
    {
      point.x = column;
      point.y = row;
    }
    return point;
  }
  
  // Returns whether the cell is free; marks it as taken when occupy is set
  public boolean isCellFree(int column, int row, boolean occupy)
  {
    boolean free;
    if ((row >= 0) && (row <= this.rowCount - 1) && (column >= 0) && (column <= this.columnCount - 1))
    {
      free = ((GridCell)((Vector)this.rows.get(row)).get(column)).state.status == 0;
      // The cell is marked even if it was already taken, so with occupy set the return value tells
      // whether it was free beforehand.
      if (occupy) {
        ((GridCell)((Vector)this.rows.get(row)).get(column)).state.status = 1;
      }
    }
    else
    {
      // Out-of-range cells count as not free and are never marked.
      free = false;
    }
    return free;
  }
  
  /**
   * Expects column and row inside the grid. Unlike isCellFree it does not check them, and
   * Vector.get throws for an index outside the vector.
   */
  public void freeCell(int column, int row)
  {
    ((GridCell)((Vector)this.rows.get(row)).get(column)).state.status = 0;
  }
  
  public void occupyCell(int column, int row)
  {
    ((GridCell)((Vector)this.rows.get(row)).get(column)).state.status = 1;
  }
  
  /**
   * New cells go at the right of every row, placed after the current last column, and only then
   * does columnCount grow.
   */
  public void addColumns(int count)
  {
    for (int row = 0; row < this.rowCount; row++)
    {
      Vector cells = (Vector)this.rows.get(row);
      for (int added = 0; added < count; added++)
      {
        CellState cellState = new CellState();
        cellState.status = 0;
        GridCell cell = new GridCell(cellState, this.cellRegion);
        // With columnCount 10 and count 2, the new cells land at columns 10 and 11, x 1000 and
        // 1100 for 100-wide cells.
        cell.x = ((this.columnCount + added) * this.cellWidth);
        cell.y = (this.cellHeight * row * -1);
        addActor(cell);
        cells.add(cell);
      }
    }
    this.columnCount += count;
    this.width = (this.columnCount * this.cellWidth);
    if (this.columnCount < this.columnLabels.size())
    {
      for (int column = this.columnLabels.size() - 1; column >= this.columnCount; column--)
      {
        ((TextLabel)this.columnLabels.get(column)).remove();
        this.columnLabels.remove(column);
      }
      return;
    }
    if (this.columnCount > this.columnLabels.size()) {
      for (int column = this.columnLabels.size(); column < this.columnCount; column++)
      {
        TextLabel label = new TextLabel(this.editorScreen);
        // The label scale comes from the editor's unit scale times its screen scale, whereas
        // createColumnLabels takes the scale from its caller.
        label.setText("" + (int)(this.cellWidth * column / (EditorSettings.unitScale * this.editorScreen.scale)));
        label.x = (this.cellWidth * column - label.width / 2.0F);
        // height does not change here, so new labels line up with the existing ones below the
        // bottom row.
        label.y = ((this.height - this.cellHeight + label.height) * -1.0F);
        addActor(label);
        this.columnLabels.add(label);
      }
    }
  }
  
  public void removeColumns(int count)
  {
    // never shrink below 9 columns
    if (this.columnCount - count < 9) {
      // With 12 columns and count 5, count drops to 3 and 9 columns remain.
      count = this.columnCount - 9;
    }
    for (int row = 0; row < this.rowCount; row++)
    {
      Vector cells = (Vector)this.rows.get(row);
      // Each row is trimmed from its last cell downward so lower indices stay valid, and each cell
      // also leaves the actor tree.
      for (int column = this.columnCount - 1; column >= this.columnCount - count; column--)
      {
        ((GridCell)cells.get(column)).remove();
        cells.remove(column);
      }
    }
    this.columnCount -= count;
    this.width = (this.columnCount * this.cellWidth);
    // Labels past the new last column are removed from the end.
    if (this.columnCount < this.columnLabels.size())
    {
      for (int column = this.columnLabels.size() - 1; column >= this.columnCount; column--)
      {
        ((TextLabel)this.columnLabels.get(column)).remove();
        this.columnLabels.remove(column);
      }
      return;
    }
    if (this.columnCount > this.columnLabels.size()) {
      for (int column = this.columnLabels.size(); column < this.columnCount; column++)
      {
        TextLabel label = new TextLabel(this.editorScreen);
        label.setText("" + (int)(this.cellWidth * column / (EditorSettings.unitScale * this.editorScreen.scale)));
        label.x = (this.cellWidth * column - label.width / 2.0F);
        label.y = ((this.height - this.cellHeight + label.height) * -1.0F);
        addActor(label);
        this.columnLabels.add(label);
      }
    }
  }
  
  public void setWidth(float width)
  {
    this.width = width;
  }
  
  @Override
  public void update(float delta)
  {
    // Each action runs with this frame's delta, and finished ones are finished and dropped while
    // iterating.
    this.actions.iter();
    Action action;
    while ((action = this.actions.next()) != null)
    {
      action.act(delta);
      if (action.isDone())
      {
        action.finish();
        this.actions.remove();
      }
    }
    for (int index = 0; index < this.children.size(); index++)
    {
      Actor actor = this.children.get(index);
      actor.update(delta);
      if (actor.isMarkedToRemove())
      {
        actor.markForRemoval(false);
        removeActor(actor);
        // After a removal the next child shifts into this index, and stepping back keeps it from
        // being skipped.
        index--;
      }
      // hide children that are scrolled out of the visible area
      if ((!(actor.x + this.x + actor.width + this.editorScreen.selector.x < 0.0F)) && (!(actor.x + this.x + this.editorScreen.selector.x > Constants.screenSize[1]))) {
        // With grid x 0 and selector x -500, a 100-wide child at x 350 ends at -50 and is hidden,
        // while one at x 450 ends at 50 and is shown.
        actor.visible = true;
      } else {
        actor.visible = false;
      }
    }
  }
}
