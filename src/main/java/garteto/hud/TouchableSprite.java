package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import garteto.lifecycle.UpdatableScreen;
import garteto.widgets.Button2;

public class TouchableSprite extends Button2 {

    public TouchableSprite(String s) {
        super(s);
    }

    public TouchableSprite(String s, TextureRegion region) {
        this(s, region, region);
    }

    public TouchableSprite(String s, TextureRegion upRegion, TextureRegion downRegion) {
        super(s, upRegion, downRegion);
    }

    /**
     * Touches are ignored while already pressed. A hit must fall strictly inside 0..width and
     * 0..height. It then calls the callback, passes the pointer to inputRegistry.capture and
     * stores it in touchId.
     */
    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        boolean flag;
        if (pressed) {
            flag = false;
        } else {
            if (touchX > 0.0F && touchY > 0.0F && touchX < width && touchY < height) {
                flag = true;
            } else {
                flag = false;
            }
            pressed = flag;
            if (pressed) {
                if (callback != null) {
                    callback.play(callbackArg);
                }
                stage.setFocus(this, pointer);
                touchId = pointer;
            }
        }
        return flag;
    }

    public void setCallback(UpdatableScreen updatablescreen, float arg) {
        callback = updatablescreen;
        callbackArg = arg;
    }

    private UpdatableScreen callback;
    private float callbackArg;
}
