package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import garteto.easing.EaseOut;
import garteto.screens.PackageSelectScreen;
import garteto.tween.Tween;

public class Button2
extends garteto.widgets.Button2 {
    public PackItem packItem;
    public PackageSelectScreen screen;
    public ClickListener clickListener;

    public Button2(String name, TextureRegion upRegion, TextureRegion downRegion) {
        super(name, upRegion, downRegion);
    }

    /**
     * A miss returns false with no side effects. A hit calls clickListener first, then tweens
     * packItem and locks input on screen, so packItem and screen must be set.
     */
    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        boolean handled;
        if (this.hit(touchX, touchY) != null) {
            if (this.clickListener != null) {
                this.clickListener.onButtonClick(this);
            }
            Tween.to(this.packItem, 8, 0.7f).targetRelative(-0.1f, -0.1f).ease(EaseOut.QUART).start(this.screen.context.context.tweenManager);
            this.screen.animateScale = false;
            this.screen.inputLocked = true;
            handled = super.touchDown(touchX, touchY, pointer);
        } else {
            handled = false;
        }
        return handled;
    }
}
