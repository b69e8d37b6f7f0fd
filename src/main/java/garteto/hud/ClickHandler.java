/*
 * Listens to ActionPanel's minus button: a press casts the editor's selector to WaveManager and
 * asks it to confirm deleting the wave at the panel's current selectedIndex.
 */
package garteto.hud;

import garteto.screens.WaveManager;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class ClickHandler implements ButtonListener {

    ClickHandler(ActionPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public void onPressed(Button2 button) {
        ((WaveManager) owner.context.selector).confirmDeleteWave(owner.selectedIndex);
    }

    final ActionPanel owner;
}
