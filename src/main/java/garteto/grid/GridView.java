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

/**
 * Grid of rowCount by columnCount cells. rows.get(row).get(column) holds a cell, placed at x =
 * column * cellWidth and y = -row * cellHeight. Row 0 is at the top; later rows lie below it.
 */
public class GridView
  extends BaseScreen
{
  public Vector rows = new Vector(1);
  private Vector2 tempPoint = new Vector2();
  private Vector columnLabels = new Vector(1);
  private BaseEditorScreen editorScreen;
  public AtlasRegion cellRegion;
  public int rowCount;
  public int columnCount;
  public int cellWidth;
  public int cellHeight;
  
  public GridView(int paramRowCount, int paramColumnCount, AtlasRegion paramRegion, BaseEditorScreen paramEditorScreen)
  {
    super("gridView");
    this.editorScreen = paramEditorScreen;
    this.cellRegion = paramRegion;
    this.originX = 0.0F;
    this.originY = 0.0F;
    this.rotation = 0.0F;
    this.rowCount = paramRowCount;
    this.columnCount = paramColumnCount;
    this.cellWidth = paramRegion.packedWidth;
    this.cellHeight = paramRegion.packedHeight;
    // Size follows the cell region. For example, 10 columns of 100-pixel cells give a width of
    // 1000.
    this.width = (this.columnCount * this.cellWidth);
    this.height = (this.rowCount * this.cellHeight);
    // The region's offsets give where the top-left cell sits on the screen.
    this.x = paramRegion.offsetX;
    this.y = paramRegion.originalHeight - paramRegion.offsetY - paramRegion.packedHeight;
    buildCells();
  }
  
  /**
   * Row vectors are added in order, so each one's index in rows is its row number. Every cell
   * starts free.
   */
  private void buildCells()
  {
    for (int row = 0; row < this.rowCount; row++)
    {
      Vector localVector = new Vector(1);
      for (int column = 0; column < this.columnCount; column++)
      {
        CellState localCellState = new CellState();
        localCellState.status = 0;
        GridCell localGridCell = new GridCell(localCellState, this.cellRegion);
        localGridCell.x = (this.cellWidth * column);
        // rows grow downwards
        localGridCell.y = (this.cellHeight * row * -1);
        addActor(localGridCell);
        localVector.add(localGridCell);
      }
      this.rows.add(localVector);
    }
  }
  
  public void createColumnLabels(float paramScale)
  {
    for (int column = 0; column < this.columnCount; column++)
    {
      TextLabel localTextLabel = new TextLabel(this.editorScreen);
      // A label shows its column's left edge in scaled units, truncated. For example, cellWidth
      // 100, column 3 and scale 2 give "150".
      localTextLabel.setText("" + (int)(this.cellWidth * column / paramScale));
      // Centred on the column's left edge and placed one label height below the bottom row's y.
      localTextLabel.x = (this.cellWidth * column - localTextLabel.width / 2.0F);
      localTextLabel.y = ((this.height - this.cellHeight + localTextLabel.height) * -1.0F);
      addActor(localTextLabel);
      this.columnLabels.add(localTextLabel);
    }
  }
  
  public void updateColumnLabels(float paramScale)
  {
    // Existing labels are renamed first; then the list is trimmed or extended to match
    // columnCount.
    for (int column = 0; column < this.columnLabels.size(); column++) {
      ((TextLabel)this.columnLabels.get(column)).setText("" + (int)(this.cellWidth * column / paramScale));
    }
    if (this.columnCount < this.columnLabels.size())
    {
      // Removal runs from the end so the remaining indices stay valid.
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
        TextLabel localTextLabel = new TextLabel(this.editorScreen);
        localTextLabel.setText("" + (int)(this.cellWidth * column / paramScale));
        localTextLabel.x = (this.cellWidth * column - localTextLabel.width / 2.0F);
        localTextLabel.y = ((this.height - this.cellHeight + localTextLabel.height) * -1.0F);
        addActor(localTextLabel);
        this.columnLabels.add(localTextLabel);
      }
    }
  }
  
  public Vector2 getCellPosition(int paramColumn, int paramRow)
  {
    Vector2 localPoint = new Vector2(-1.0F, -1.0F);
    // Indices outside the grid give -1, -1 rather than throwing.
    if ((paramRow >= 0) && (paramRow <= this.rowCount - 1) && (paramColumn >= 0) && (paramColumn <= this.columnCount - 1))
    {
      GridCell localGridCell = (GridCell)((Vector)this.rows.get(paramRow)).get(paramColumn);
      localPoint.x = (this.x + localGridCell.x);
      // This reduces to this.y plus the cell's y. For example, grid y 500 and row 2 of 100-pixel
      // cells give 300.
      localPoint.y = (this.height - localGridCell.y * -1.0F - (this.height - this.y));
    }
    return localPoint;
  }
  
  // Returns the column (a) and row (b) under the given point, or -1/-1 outside the grid
  public Vector2 getCellAt(float paramX, float paramY)
  {
    Vector2 localPoint = new Vector2(-1.0F, -1.0F);
    BaseScreen.toLocalCoordinates(this, paramX, paramY, this.tempPoint);
    // Local y is shifted up one cell before dividing, and the quotient is rounded up. With
    // cellHeight 100, local y -150 gives ceil(-2.5) = -2, which is row 2, local y 50 gives
    // row 0 and local y 150, above the grid, row -1.
    int row = (int)Math.ceil((this.tempPoint.y - this.cellHeight) / this.cellHeight) * -1;
    int column = (int)Math.floor(this.tempPoint.x / this.cellWidth);
    if ((row >= 0) && (row <= this.rowCount - 1) && (column >= 0) && (column <= this.columnCount - 1))
    {
      localPoint.x = column;
      localPoint.y = row;
    }
    return localPoint;
  }
  
  // Returns whether the cell is free; marks it as taken when paramOccupy is set
  public boolean isCellFree(int paramColumn, int paramRow, boolean paramOccupy)
  {
    boolean free;
    // Out-of-range cells count as taken, and nothing is marked.
    if ((paramRow >= 0) && (paramRow <= this.rowCount - 1) && (paramColumn >= 0) && (paramColumn <= this.columnCount - 1))
    {
      free = ((GridCell)((Vector)this.rows.get(paramRow)).get(paramColumn)).state.status == 0;
      // The result is the status read before marking, so occupying an already taken cell returns
      // false.
      if (paramOccupy) {
        ((GridCell)((Vector)this.rows.get(paramRow)).get(paramColumn)).state.status = 1;
      }
    }
    else
    {
      free = false;
    }
    return free;
  }
  
  /**
   * There is no bounds check here; indices outside the grid throw from Vector.get.
   */
  public void freeCell(int paramColumn, int paramRow)
  {
    ((GridCell)((Vector)this.rows.get(paramRow)).get(paramColumn)).state.status = 0;
  }
  
  public void occupyCell(int paramColumn, int paramRow)
  {
    ((GridCell)((Vector)this.rows.get(paramRow)).get(paramColumn)).state.status = 1;
  }
  
  /**
   * New cells go after the current last column in every row. columnCount is raised only after all
   * rows are filled, because the x positions use the old count.
   */
  public void addColumns(int paramCount)
  {
    for (int row = 0; row < this.rowCount; row++)
    {
      Vector localVector = (Vector)this.rows.get(row);
      for (int added = 0; added < paramCount; added++)
      {
        CellState localCellState = new CellState();
        localCellState.status = 0;
        GridCell localGridCell = new GridCell(localCellState, this.cellRegion);
        localGridCell.x = ((this.columnCount + added) * this.cellWidth);
        localGridCell.y = (this.cellHeight * row * -1);
        addActor(localGridCell);
        localVector.add(localGridCell);
      }
    }
    this.columnCount += paramCount;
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
        TextLabel localTextLabel = new TextLabel(this.editorScreen);
        // Labels added here use the editor's current scale, unitScale times zoom.
        localTextLabel.setText("" + (int)(this.cellWidth * column / (EditorSettings.unitScale * this.editorScreen.scale)));
        localTextLabel.x = (this.cellWidth * column - localTextLabel.width / 2.0F);
        localTextLabel.y = ((this.height - this.cellHeight + localTextLabel.height) * -1.0F);
        addActor(localTextLabel);
        this.columnLabels.add(localTextLabel);
      }
    }
  }
  
  public void removeColumns(int paramCount)
  {
    // never shrink below 9 columns
    if (this.columnCount - paramCount < 9) {
      // For example, 12 columns asked to drop 5 drop only 3.
      paramCount = this.columnCount - 9;
    }
    for (int row = 0; row < this.rowCount; row++)
    {
      Vector localVector = (Vector)this.rows.get(row);
      // Cells are taken from the right end, highest index first, so lower indices stay valid.
      for (int column = this.columnCount - 1; column >= this.columnCount - paramCount; column--)
      {
        ((GridCell)localVector.get(column)).remove();
        localVector.remove(column);
      }
    }
    this.columnCount -= paramCount;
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
        TextLabel localTextLabel = new TextLabel(this.editorScreen);
        localTextLabel.setText("" + (int)(this.cellWidth * column / (EditorSettings.unitScale * this.editorScreen.scale)));
        localTextLabel.x = (this.cellWidth * column - localTextLabel.width / 2.0F);
        localTextLabel.y = ((this.height - this.cellHeight + localTextLabel.height) * -1.0F);
        addActor(localTextLabel);
        this.columnLabels.add(localTextLabel);
      }
    }
  }
  
  public void setWidth(float paramWidth)
  {
    this.width = paramWidth;
  }
  
  @Override
  public void update(float paramDelta)
  {
    // Finished actions are finished and then dropped through the iterator, so the rest still act
    // this frame.
    this.actions.iter();
    Action localAction;
    while ((localAction = (Action)this.actions.next()) != null)
    {
      localAction.act(paramDelta);
      if (localAction.isDone())
      {
        localAction.finish();
        this.actions.remove();
      }
    }
    for (int index = 0; index < this.children.size(); index++)
    {
      Actor localActor = (Actor)this.children.get(index);
      localActor.update(paramDelta);
      if (localActor.isMarkedToRemove())
      {
        localActor.markForRemoval(false);
        removeActor(localActor);
        // Steps back after a removal so the child that moved into this slot is not skipped.
        index--;
      }
      // hide children that are scrolled out of the visible area
      if ((!(localActor.x + this.x + localActor.width + this.editorScreen.selector.x < 0.0F)) && (!(localActor.x + this.x + this.editorScreen.selector.x > Constants.screenSize[1]))) {
        localActor.visible = true;
      } else {
        localActor.visible = false;
      }
    }
  }
}
