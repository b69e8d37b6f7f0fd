/*
 * Zooms the wave editor in by one scaleStep on each press. It raises the owner's scale, moves and
 * enlarges every attacker in every path, and moves every column panel from its stored position to
 * that position times the new scale. It then widens the grid by enough whole cells to cover the
 * added width and shows the new scale in the label.
 */
package garteto.screens;

import android.util.Log;

import java.util.Vector;

import garteto.units2.ShieldedFish;
import garteto.hud.ActionPanel;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class ColumnAddListener implements ButtonListener
{
  final MainEditorScreen owner;

  ColumnAddListener(MainEditorScreen screen) {
    owner = screen;
  }
  
  @Override
  public void onPressed(Button2 button) {
	  // The check runs before the step, so scale can end just above 2.0. For example, 1.9 with a
	  // step of 0.2 still rises to 2.1, and the next press then stops.
	  if(owner.scale > 2.0f) return;
	  final float newScale = owner.scale + owner.scaleStep;
      owner.scale = newScale;
      Vector<ShieldedFish> attackers;
      for (int j = 0; j < owner.selector.paths.size(); j++) {
    	  attackers = owner.selector.paths.get(j).attackers;
    	  for (int k = 0; k < attackers.size(); k++) {
    		  final ShieldedFish attacker = attackers.get(k);
    		  // newScale already equals owner.scale here.
    		  attacker.x = newScale * attacker.getPosition().x;
    		  attacker.scaleX += owner.scaleStep;
    		  attacker.scaleY += owner.scaleStep;
    	  }
      }
                      

      Vector<ActionPanel> columns = ((WaveManager) owner.selector).columns;
            for (int i = 0; i < columns.size(); i++)
            {
        final ActionPanel column = columns.get(i);
        column.x = (column.getPosition().x * owner.scale);
      }
      float addedSize = owner.scaleStep * WaveManager.baseWidth;
      // Rounds up so the grid always gains at least the added width. For example, with a step of
      // 0.2, a baseWidth of 480 and a cellWidth of 40, the added width is 96, and 96 / 40 = 2.4
      // gives 3 columns.
      int columnCount = (int) (Math.ceil(addedSize / owner.selector.grid.cellWidth));
      Log.d("test", "columnCount:"  + columnCount);
      
      owner.selector.grid.addColumns(columnCount);
      owner.selector.grid.setWidth(owner.scale * WaveManager.baseWidth);
      // The label shows at most three characters of the float text, so 1.4000001 shows as 1.4.
      if (String.valueOf(newScale).length() > 3) {
      owner.label.setText(String.valueOf(newScale).substring(0, 3));
      } else {
      owner.label.setText(String.valueOf(newScale));
      }
  }
}
