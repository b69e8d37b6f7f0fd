/*
 * Callback at the end of a simple message's show-and-pause timeline; it moves MessageQueue on to
 * its next message.
 */
package garteto.hud;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class ReleaseHandler implements ActionListener {

    ReleaseHandler(ShowTextHandler handler) {
        super();
        owner = handler;
    }

    @Override
    public void onEvent(int type, ActionEvent event) {
        owner.owner.showNext();
    }

    final ShowTextHandler owner;
}
