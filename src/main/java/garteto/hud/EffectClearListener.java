/*
 * Completion listener for the icon's fade-out in DialogPanel.dismiss. It disposes and clears the
 * icon, and the null check covers the case where show or update has already removed it.
 */
package garteto.hud;

import garteto.scene2d.ScreenDisposeListener;
import garteto.scene2d.Action;

class EffectClearListener implements ScreenDisposeListener {

    EffectClearListener(DialogPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public void onFinished(Action action) {
        if (owner.icon != null) {
            owner.icon.dispose();
            owner.icon = null;
        }
    }

    final DialogPanel owner;
}
