package garteto.hud;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class IdleHandler implements TimerListener {

    IdleHandler(DialogPanel dialogpanel) {
        super();
        owner = dialogpanel;
    }

    /**
     * Timer ticks are ignored here, and no panel state changes.
     */
    @Override
    public void onTimer(Disposable disposable) {
    }

    final DialogPanel owner;
}
