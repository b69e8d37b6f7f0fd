package garteto.actor;

import garteto.scene.Actor;

/**
 * Text actor that is never hit, so touches pass through it.
 */
public class TextLabel
extends Actor {
    private com.badlogic.gdx.graphics.g2d.BitmapFont font;
    public String text;
    public boolean centered = false;
    private float wrapWidth;
    public float fontScale;

    /**
     * Centered labels are measured with fontScale; others are measured without it. Size is fixed
     * here, so later changes to text leave width and height as they are.
     */
    public TextLabel(String name, com.badlogic.gdx.graphics.g2d.BitmapFont font, String text, float wrapWidth, boolean centered, float fontScale) {
        super(name);
        this.fontScale = fontScale;
        this.centered = centered;
        this.font = font;
        this.text = text;
        if (centered) {
            this.width = this.font.a(this.text, fontScale).a_3;
            this.height = this.font.a(this.text, fontScale).b;
        } else {
            this.width = this.font.b(this.text).a_3;
            this.height = this.font.b(this.text).b;
        }
        this.wrapWidth = wrapWidth;
    }

    /**
     * Raises y by half the measured text height. wrapWidth applies only to non-centered labels.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.w batch, float parentAlpha) {
        this.font.a(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
        if (this.centered) {
            this.font.b(batch, this.text, this.x, this.font.a(this.text, this.fontScale).b * 0.5f + this.y, this.fontScale, com.badlogic.gdx.graphics.g2d.q.CENTER);
        } else {
            this.font.a(batch, this.text, this.x, this.font.b(this.text).b * 0.5f + this.y, this.wrapWidth, com.badlogic.gdx.graphics.g2d.q.CENTER);
        }
    }

    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(float touchX, float touchY, int pointer) {
        return false;
    }

    @Override
    public boolean touchDragged(float touchX, float touchY, int pointer) {
        return false;
    }

    @Override
    public Actor hit(float touchX, float touchY) {
        return null;
    }
}
