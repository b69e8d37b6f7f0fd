package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import garteto.lifecycle.UpdatableScreen;
import garteto.widgets.Button2;

public class TouchableSprite extends Button2 {

    public TouchableSprite(String name) {
        super(name);
    }

    public TouchableSprite(String name, TextureRegion region) {
        this(name, region, region);
    }

    public TouchableSprite(String name, TextureRegion upRegion, TextureRegion downRegion) {
        super(name, upRegion, downRegion);
    }

    /**
     * Touches are ignored while already pressed. A hit must fall strictly inside 0..width and
     * 0..height. It then plays the sound, gives the stage's touch focus for the pointer to this
     * sprite and stores the pointer in touchId.
     */
    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        boolean hit;
        if (pressed) {
            hit = false;
        } else {
            if (touchX > 0.0F && touchY > 0.0F && touchX < width && touchY < height) {
                hit = true;
            } else {
                hit = false;
            }
            pressed = hit;
            if (pressed) {
                if (sound != null) {
                    sound.play(volume);
                }
                stage.setFocus(this, pointer);
                touchId = pointer;
            }
        }
        return hit;
    }

    public void setSound(UpdatableScreen sound, float volume) {
        this.sound = sound;
        this.volume = volume;
    }

    private UpdatableScreen sound;
    private float volume;
}
