/*
 * Runs 1.5 s after DialogPanel.show with an actor. If an entry is current, it is marked done so
 * update hands over to pending; if none is, pending is promoted at once.
 */
package garteto.hud;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class PromoteHandler implements ActionListener {

    PromoteHandler(DialogPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public void onEvent(int type, ActionEvent event) {
        if (owner.current != null) {
            owner.current.done = true;
        } else {
            owner.current = owner.pending;
            owner.pending = null;
        }
    }

    final DialogPanel owner;
}
