/*
 * Zooms the wave editor out by one scaleStep, mirroring the add listener. It lowers the owner's
 * scale, moves and shrinks every attacker, moves every column panel to its stored position times
 * the new scale, removes enough whole grid columns to cover the removed width and updates the
 * scale label.
 */
package garteto.screens;

import android.util.Log;

import java.util.Vector;

import garteto.units2.ShieldedFish;
import garteto.hud.ActionPanel;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class ColumnRemoveListener implements ButtonListener {
	final MainEditorScreen owner;

	ColumnRemoveListener(MainEditorScreen screen) {
		owner = screen;
	}

	@Override
	public void onPressed(Button2 button) {
       // The check runs before the step, so with a step of 0.2 a scale of 0.5 still drops to 0.3.
       if (owner.scale <= 0.4) return;
	   final float newScale =  owner.scale - owner.scaleStep;
	   owner.scale = newScale;
       Vector<ShieldedFish> attackers;
	   for (int j = 0; j < owner.selector.paths.size(); j++) {
		 attackers = owner.selector.paths.get(j).attackers;
		 for (int k = 0; k < attackers.size(); k++) {
		    final ShieldedFish attacker = attackers.get(k);
		    attacker.x = (owner.scale * attacker.getPosition().x);
		    attacker.scaleX -=  owner.scaleStep;
		    attacker.scaleY -=  owner.scaleStep;
		 }
		}

       Vector<ActionPanel> columns = ((WaveManager) owner.selector).columns;
            for (int i = 0; i < columns.size(); i++)
            {
        final ActionPanel column = columns.get(i);
        column.x = (column.getPosition().x * owner.scale);
      }

	   float removedSize = owner.scaleStep * WaveManager.baseWidth;
	   // Uses the same rounded-up count as the add listener, so at the same cellWidth one remove
	   // press takes away as many columns as one add press puts in.
	   int columnCount = (int) Math.ceil(removedSize / owner.selector.grid.cellWidth);
	
	   Log.d("test", "REMOVE_columnCount:"  + columnCount);
	
	   owner.selector.grid.removeColumns(columnCount);
	   owner.selector.grid.setWidth(owner.scale *  WaveManager.baseWidth);
	   if (String.valueOf(owner.scale).length() > 3) {
	   owner.label.setText(String.valueOf(owner.scale).substring(0, 3));
	   } else {
	   owner.label.setText(String.valueOf(owner.scale));
	   }
	}
}
