/*
 * Runs 5 s after DialogPanel.show and dismisses the panel only when the current entry is untimed,
 * so entries shown with repeats -1 keep pulsing.
 */
package garteto.hud;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class DismissCheckHandler implements ActionListener {

    DismissCheckHandler(DialogPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public void onEvent(int type, ActionEvent event) {
        if (owner.current != null && !owner.current.timed) {
            owner.dismiss();
        }
    }

    final DialogPanel owner;
}
