/*
 * Plays a list of atlas regions as a frame animation. update advances frameIndex once per
 * frameDuration while playing, and draw renders currentFrame at its trim offsets. Clips registered
 * by start frame attach a listener to a single frame. When draw renders a frame whose clip has a
 * listener, it marks an event as pending, and the next frame step calls that listener before
 * deciding whether to advance. Listeners steer playback through setFrame, stop or play. Subclasses
 * fill the named clip fields and per-animation frame durations, which the getters expose.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garteto.scene.Actor;

public class AnimatedActor
extends Actor {
    /**
     * The constructor, setFrame and the frame step keep this in step with frameIndex.
     */
    protected AtlasRegion currentFrame;
    /**
     * Time per frame, in the same unit as update's delta; 0.04 is the default.
     */
    protected float frameDuration = 0.04f;
    protected float frameTimer;
    protected boolean playing = false;
    protected int frameIndex = 0;
    /**
     * Maps a start frame (boxed Integer key) to its AnimationClip; it is a raw map, so every read
     * is cast.
     */
    protected HashMap clipsByFrame = new HashMap(5);
    protected ArrayList frames = new ArrayList();
    protected AnimationClip swimStartClip;
    protected AnimationClip swimLoopClip;
    protected AnimationClip swimEndClip;
    protected AnimationClip dieStartClip;
    protected AnimationClip dieEndClip;
    protected AnimationClip attackStartClip;
    protected AnimationClip attackEndClip;
    protected AnimationClip specialStartClip;
    protected AnimationClip specialLoopClip;
    protected AnimationClip specialEndClip;
    protected AnimationClip specialToSwimStartClip;
    /**
     * While this is positive the frame step pauses and counts it down by delta; once it runs out
     * it is reset to 0.
     */
    private float holdTimer;
    protected AnimationClip specialToSwimEndClip;
    protected AnimationClip startClip;
    protected AnimationClip startEndClip;
    /**
     * Per-animation durations stay 0 until a subclass sets them; nothing in this class copies them
     * into frameDuration.
     */
    protected float swimFrameDuration = 0.0f;
    protected float attackFrameDuration = 0.0f;
    protected float specialFrameDuration = 0.0f;
    protected float specialToSwimFrameDuration = 0.0f;
    public boolean flipped = false;
    /**
     * draw sets this when the drawn frame has a clip listener; the next frame step consumes it,
     * and setFrame clears it.
     */
    private boolean eventPending = false;

    /**
     * frames must be a non-empty ArrayList of AtlasRegion, and the list itself is kept, not
     * copied. Size and origin come from the first frame's packed size, e.g. 64 by 32 gives origin
     * 32, 16.
     */
    public AnimatedActor(String name, List frames) {
        super(name);
        this.frames = (ArrayList)frames;
        this.originX = ((AtlasRegion)this.frames.get(0)).packedWidth / 2.0f;
        this.originY = ((AtlasRegion)this.frames.get(0)).packedHeight / 2.0f;
        this.width = ((AtlasRegion)this.frames.get(0)).packedWidth;
        this.height = ((AtlasRegion)this.frames.get(0)).packedHeight;
        this.currentFrame = (AtlasRegion)this.frames.get(this.frameIndex);
    }

    /**
     * Flips the region objects themselves, so any other holder of these regions sees the flip too;
     * a second call undoes it.
     */
    public void flipFrames() {
        this.flipped = !this.flipped;
        for (TextureRegion region : (ArrayList<TextureRegion>)this.frames) {
            region.flip(true, false);
        }
    }

    /**
     * Keyed by startFrame; a second clip with the same startFrame replaces the first.
     */
    public void addClip(AnimationClip animationClip) {
        this.clipsByFrame.put(animationClip.startFrame, animationClip);
    }

    /**
     * index must lie within frames; frameTimer is not reset, so the next step comes after whatever
     * time is left.
     */
    public void setFrame(int index) {
        this.frameIndex = index;
        this.currentFrame = (AtlasRegion)this.frames.get(this.frameIndex);
        this.playing = true;
        // a clip the last draw flagged is the left frame's; the next draw flags this frame's
        this.eventPending = false;
    }

    public void play() {
        this.playing = true;
    }

    public void stop() {
        this.playing = false;
    }

    @Override
    public void update(float delta) {
        if (this.playing) {
            // The hold counts down first; the update whose delta ends the hold also feeds that
            // delta to the frame timer.
            if (this.holdTimer > 0.0f) {
                this.holdTimer -= delta;
            }
            if (this.holdTimer <= 0.0f) {
                this.holdTimer = 0.0f;
                this.frameTimer += delta;
                // Strictly greater, and leftover time is dropped on reset: with delta 0.016 and
                // frameDuration 0.04 the timer reaches 0.048 on the third update, so each frame
                // lasts three updates.
                if (this.frameTimer > this.frameDuration) {
                    this.frameTimer = 0.0f;
                    if (this.eventPending) {
                        // The clip lookup matches the frame draw flagged, since setFrame clears
                        // the flag whenever it moves the index. A setFrame to the same index
                        // counts as no move, so the step still advances.
                        int previousIndex = this.frameIndex;
                        if (((AnimationClip)this.clipsByFrame.get(this.frameIndex)).listener != null) {
                            ((AnimationClip)this.clipsByFrame.get(this.frameIndex)).listener.onClipFinished(this, (AnimationClip)this.clipsByFrame.get(this.frameIndex));
                        }
                        // advance only if the listener neither jumped, stopped nor held the animation
                        if (this.frameIndex == previousIndex && this.playing && this.holdTimer == 0.0f) {
                            // Wraps after the last frame, e.g. index 9 of 10 frames goes to 0.
                            this.frameIndex = (this.frameIndex + 1) % this.frames.size();
                            this.currentFrame = (AtlasRegion)this.frames.get(this.frameIndex);
                        }
                        this.eventPending = false;
                    } else {
                        this.frameIndex = (this.frameIndex + 1) % this.frames.size();
                        this.currentFrame = (AtlasRegion)this.frames.get(this.frameIndex);
                    }
                }
            }
        }
        // The base update runs on every call, whether playing or not.
        super.update(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // After dispose frames is null and nothing is drawn.
        if (this.frames != null) {
            // The tint stays set on the batch after this draw.
            batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
            if (this.scaleX == 1.0f && this.scaleY == 1.0f && this.rotation == 0.0f) {
                // Trim offsets place the packed region inside the original frame: with
                // originalHeight 64, offsetY 10 and packedHeight 40, the region's bottom sits 14
                // above y.
                batch.draw(this.currentFrame, this.currentFrame.offsetX + this.x, this.currentFrame.originalHeight - this.currentFrame.offsetY - this.currentFrame.packedHeight + this.y, this.currentFrame.packedWidth, this.currentFrame.packedHeight);
            } else {
                // Any scale or rotation takes this overload, which also scales the trim offsets
                // and turns about originX, originY.
                batch.draw(this.currentFrame, this.currentFrame.offsetX * this.scaleX + this.x, (this.currentFrame.originalHeight - this.currentFrame.offsetY - this.currentFrame.packedHeight) * this.scaleY + this.y, this.originX, this.originY, this.currentFrame.packedWidth, this.currentFrame.packedHeight, this.scaleX, this.scaleY, this.rotation);
            }
            // the clip listener of the drawn frame fires on the next frame step
            if (this.clipsByFrame.containsKey(this.frameIndex) && ((AnimationClip)this.clipsByFrame.get(this.frameIndex)).listener != null) {
                this.eventPending = true;
            }
        }
    }

    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        // Touches are declined here, so they pass on; hit still reports whether a point lies on
        // the frame.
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
        // The bounds ignore x and y, so the touch point must be in the actor's local coordinates.
        int frameWidth = this.currentFrame.packedWidth;
        int frameHeight = this.currentFrame.packedHeight;
        float left = this.currentFrame.offsetX;
        float right = this.currentFrame.offsetX + frameWidth;
        float bottom = this.currentFrame.originalHeight - this.currentFrame.offsetY - frameHeight;
        float top = this.currentFrame.originalHeight - this.currentFrame.offsetY;
        // widen the touch area of small frames
        if (frameWidth < 25) {
            left -= 15.0f;
            right += 15.0f;
        }
        if (frameHeight < 25) {
            bottom -= 15.0f;
            top += 15.0f;
        }
        // Bounds are exclusive. Example: a 20 by 40 frame with offsetX 5 spans x 5 to 25, widened
        // to -10 to 40; its height of 40 is not widened.
        if (touchX > left && touchX < right && touchY > bottom && touchY < top) {
            return this;
        }
        return null;
    }

    /**
     * Applies from the next update; frameTimer keeps its current value.
     */
    public void setFrameDuration(float duration) {
        this.frameDuration = duration;
    }

    public void dispose() {
        this.stop();
        this.clipsByFrame.clear();
        this.clipsByFrame = null;
        // frames is the list passed to the constructor, so that caller's list is emptied too.
        this.frames.clear();
        this.frames = null;
    }

    /**
     * Each clip getter returns null until a subclass creates that clip.
     */
    public AnimationClip getSwimStartClip() {
        return this.swimStartClip;
    }

    public AnimationClip getDieStartClip() {
        return this.dieStartClip;
    }

    public AnimationClip getDieEndClip() {
        return this.dieEndClip;
    }

    public AnimationClip getAttackStartClip() {
        return this.attackStartClip;
    }

    public AnimationClip getAttackEndClip() {
        return this.attackEndClip;
    }

    public AnimationClip getSpecialStartClip() {
        return this.specialStartClip;
    }

    public AnimationClip getSpecialEndClip() {
        return this.specialEndClip;
    }

    public AnimationClip getSpecialLoopClip() {
        return this.specialLoopClip;
    }

    public AnimationClip getSpecialToSwimStartClip() {
        return this.specialToSwimStartClip;
    }

    public AnimationClip getSpecialToSwimEndClip() {
        return this.specialToSwimEndClip;
    }

    public AnimationClip getStartClip() {
        return this.startClip;
    }

    public AnimationClip getStartEndClip() {
        return this.startEndClip;
    }

    /**
     * Each duration getter returns 0 until a subclass reads an fps for that animation.
     */
    public float getSwimFrameDuration() {
        return this.swimFrameDuration;
    }

    public float getAttackFrameDuration() {
        return this.attackFrameDuration;
    }

    public float getSpecialFrameDuration() {
        return this.specialFrameDuration;
    }

    public float getSpecialToSwimFrameDuration() {
        return this.specialToSwimFrameDuration;
    }
}
