/*
 * Timer listener kept by DialogPanel as idleListener; its onTimer does nothing.
 */
package garteto.hud;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class IdleHandler implements TimerListener {

    IdleHandler(DialogPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public void onTimer(Disposable timer) {
    }

    final DialogPanel owner;
}
