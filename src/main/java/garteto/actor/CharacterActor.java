/*
 * Extends the frame animation with character data read from SAX attributes: mouth and hint points
 * scaled by the actor's current scale, a body layer, and per-animation clips. readAnimation turns
 * one animation element into start, end and sometimes loop clips registered by frame number, plus
 * a frame duration derived from an fps multiplier. When a loop frame is given, the end clip's
 * listener jumps back to it, so playback cycles from the loop frame to the end frame. Otherwise
 * each clip keeps a listener that does nothing. The scale at read time is baked into the points.
 */
package garteto.actor;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;

import garteto.util.Constants;
import org.xml.sax.Attributes;

public class CharacterActor
extends AnimatedActor {
    /**
     * Frame duration at multiplier 1; parseFps divides it by the multiplier.
     */
    public static float baseFrameDuration = 0.166f;
    public static String scale1x = "1x";
    public static String scale2x = "2x";
    public static String scale4x = "4x";
    public static String scale8x = "8x";
    public static String scale16x = "16x";
    private Vector2 mouthPoint = new Vector2();
    private int bodyLayer;
    private Vector2 hintPoint = new Vector2();

    public CharacterActor(String name, ArrayList frames) {
        super(name, frames);
    }

    /**
     * mouthX and mouthY must be present and numeric. With frame offsets on, the point is shifted
     * by the current frame's original size, e.g. mouthX 40 at scale 2 with originalWidth 64 gives
     * 16.
     */
    public void readMouth(Attributes attributes) {
        if (this.mouthPoint == null) {
            this.mouthPoint = new Vector2();
        }
        if (Constants.useFrameOffsets) {
            this.mouthPoint.x = Float.parseFloat(attributes.getValue("mouthX")) * this.scaleX - this.currentFrame.originalWidth;
            this.mouthPoint.y = Float.parseFloat(attributes.getValue("mouthY")) * this.scaleY - this.currentFrame.originalHeight;
        } else {
            this.mouthPoint.x = Float.parseFloat(attributes.getValue("mouthX")) * this.scaleX;
            this.mouthPoint.y = Float.parseFloat(attributes.getValue("mouthY")) * this.scaleY;
        }
    }

    /**
     * Same scaling as readMouth, but the point is never shifted by frame size.
     */
    public void readHint(Attributes attributes) {
        if (this.hintPoint == null) {
            this.hintPoint = new Vector2();
        }
        this.hintPoint.x = Float.parseFloat(attributes.getValue("hintX")) * this.scaleX;
        this.hintPoint.y = Float.parseFloat(attributes.getValue("hintY")) * this.scaleY;
    }

    /**
     * Integer.valueOf throws NumberFormatException when bodyLayer is missing or not an integer.
     */
    public void readBodyLayer(Attributes attributes) {
        this.bodyLayer = Integer.valueOf(attributes.getValue("bodyLayer"));
    }

    /**
     * One no-op listener backs all clips created here, and an unknown name changes nothing. Clips
     * from an earlier call stay in clipsByFrame unless a new clip lands on the same frame.
     */
    public void readAnimation(Attributes attributes) {
        NoOpClipListener noOpClipListener = new NoOpClipListener(this);
        String animationName = attributes.getValue("name");
        // Only swim, attack, special and specialtoswim read fps; die and start keep their duration
        // fields untouched.
        if (animationName.equals("swim")) {
            this.swimStartClip = new AnimationClip(0, "", noOpClipListener);
            this.swimLoopClip = new AnimationClip(0, "", noOpClipListener);
            this.swimEndClip = new AnimationClip(0, "", noOpClipListener);
            if (attributes.getValue("fps") != null) {
                this.swimFrameDuration = this.parseFps(attributes.getValue("fps"));
            }
            this.readClip(attributes, this.swimStartClip, this.swimEndClip, this.swimLoopClip, "swim");
        } else if (animationName.equals("attack")) {
            this.attackStartClip = new AnimationClip(0, "", noOpClipListener);
            this.attackEndClip = new AnimationClip(0, "", noOpClipListener);
            if (attributes.getValue("fps") != null) {
                this.attackFrameDuration = this.parseFps(attributes.getValue("fps"));
            }
            // attack, die, specialtoswim and start pass no loop clip, so their elements must not
            // carry a loop attribute.
            this.readClip(attributes, this.attackStartClip, this.attackEndClip, null, "attack");
        } else if (animationName.equals("die")) {
            this.dieStartClip = new AnimationClip(0, "", noOpClipListener);
            this.dieEndClip = new AnimationClip(0, "", noOpClipListener);
            this.readClip(attributes, this.dieStartClip, this.dieEndClip, null, "die");
        } else if (animationName.equals("special")) {
            this.specialStartClip = new AnimationClip(0, "", noOpClipListener);
            this.specialEndClip = new AnimationClip(0, "", noOpClipListener);
            this.specialLoopClip = new AnimationClip(0, "", noOpClipListener);
            if (attributes.getValue("fps") != null) {
                this.specialFrameDuration = this.parseFps(attributes.getValue("fps"));
            }
            this.readClip(attributes, this.specialStartClip, this.specialEndClip, this.specialLoopClip, "special");
        } else if (animationName.equals("specialtoswim")) {
            this.specialToSwimStartClip = new AnimationClip(0, "", noOpClipListener);
            this.specialToSwimEndClip = new AnimationClip(0, "", noOpClipListener);
            if (attributes.getValue("fps") != null) {
                this.specialToSwimFrameDuration = this.parseFps(attributes.getValue("fps"));
            }
            this.readClip(attributes, this.specialToSwimStartClip, this.specialToSwimEndClip, null, "specialtoswim");
        } else if (animationName.equals("start")) {
            this.startClip = new AnimationClip(0, "", noOpClipListener);
            this.startEndClip = new AnimationClip(0, "", noOpClipListener);
            this.readClip(attributes, this.startClip, this.startEndClip, null, "start");
        }
    }

    /**
     * Strips every x and divides the base duration by the integer left: 2x gives 0.166 / 2 =
     * 0.083, and 0x gives Infinity.
     */
    protected float parseFps(String fps) {
        fps = fps.replace("x", "");
        return baseFrameDuration / Integer.valueOf(fps).intValue();
    }

    /**
     * start and end are required. A loop frame equal to start is not registered, because it would
     * replace the start clip under the same key.
     */
    protected void readClip(Attributes attributes, AnimationClip startClip, AnimationClip endClip, AnimationClip loopClip, String prefix) {
        startClip.startFrame = Integer.parseInt(attributes.getValue("start"));
        startClip.name = prefix + "start";
        endClip.startFrame = Integer.parseInt(attributes.getValue("end"));
        endClip.name = prefix + "end";
        this.addClip(startClip);
        this.addClip(endClip);
        // Example: start 0, loop 4, end 11 registers frames 0, 4 and 11; stepping off drawn frame
        // 11 jumps to 4, so frames 4 to 11 repeat.
        if (attributes.getValue("loop") != null) {
            loopClip.startFrame = Integer.parseInt(attributes.getValue("loop"));
            loopClip.name = prefix + "loop";
            if (!attributes.getValue("loop").equals(attributes.getValue("start"))) {
                this.addClip(loopClip);
            }
            // reaching the end frame jumps back to the loop frame
            endClip.listener = new LoopBackListener(this, loopClip);
        }
    }

    /**
     * Returns the live vector, so a caller's changes alter this actor's point.
     */
    public Vector2 getMouthPoint() {
        return this.mouthPoint;
    }
}
