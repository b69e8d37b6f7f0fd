/*
 * Plays atlas regions as a frame animation that can also drift. update advances the frame while
 * playing, then moves x and y by speedX and speedY whether playing or not. draw renders the
 * current trimmed frame and flags that frame's clip listener for the next step. setOffsetX and
 * setOffsetY place the drawn region's corner at a given point by subtracting the trim offsets, and
 * setFilter sets texture filtering on each frame's texture.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garteto.graphics.TextureFilter;
import garteto.scene.Actor;

/**
 * Follows the same stepping, clip and hit rules as AnimatedActor, but with UnitInfo clips keyed by
 * start frame and PlainClipListener callbacks.
 */
public class PlainAnimatedActor
extends Actor {
    protected AtlasRegion currentFrame;
    protected float frameDuration = 0.04f;
    protected float frameTimer;
    protected boolean playing = false;
    protected int frameIndex = 0;
    /**
     * Maps a start frame to its UnitInfo; it is a raw map, so reads are cast.
     */
    protected HashMap clipsByFrame = new HashMap(5);
    protected ArrayList frames = new ArrayList();
    protected boolean flipped = false;
    /**
     * Nothing in this class assigns the show and hide clips, so they stay null unless set from
     * outside.
     */
    protected UnitInfo showStartClip;
    protected UnitInfo showLoopClip;
    protected UnitInfo showEndClip;
    protected UnitInfo hideStartClip;
    protected UnitInfo hideLoopClip;
    protected UnitInfo hideEndClip;
    /**
     * While this is positive the frame step pauses and counts it down by delta.
     */
    private float holdTimer;
    /**
     * draw sets this for a frame whose clip has a listener; the next frame step or setFrame clears
     * it.
     */
    private boolean eventPending = false;
    /** Drift in pixels per millisecond (an effect flying at its target); 0 keeps it in place. */
    public float speedX;
    /**
     * Same unit as speedX, added to y on each update.
     */
    public float speedY;

    /**
     * frames must be a non-empty ArrayList of AtlasRegion, and the list is kept, not copied. Size
     * and origin come from the first frame, with the origin at its centre.
     */
    public PlainAnimatedActor(String name, List frames) {
        super(name);
        this.frames = (ArrayList)frames;
        this.originX = ((AtlasRegion)this.frames.get(0)).packedWidth / 2.0f;
        this.originY = ((AtlasRegion)this.frames.get(0)).packedHeight / 2.0f;
        this.width = ((AtlasRegion)this.frames.get(0)).packedWidth;
        this.height = ((AtlasRegion)this.frames.get(0)).packedHeight;
        this.currentFrame = (AtlasRegion)this.frames.get(this.frameIndex);
    }

    /**
     * Flips the shared region objects in place; calling it twice restores them.
     */
    public void flipFrames() {
        this.flipped = !this.flipped;
        for (TextureRegion region : (ArrayList<TextureRegion>)this.frames) {
            region.flip(true, false);
        }
    }

    /**
     * Puts the frame's left trim edge at offsetX: with offsetX 100, trim 6 and scaleX 2, x becomes
     * 88.
     */
    public void setOffsetX(float offsetX) {
        this.x = offsetX - ((AtlasRegion)this.frames.get(this.frameIndex)).offsetX * this.scaleX;
    }

    public void setOffsetY(float offsetY) {
        // Mirrors draw's y formula: originalHeight 64, offsetY 10 and packedHeight 40 at scaleY 1
        // give y = offsetY - 14; a later frame with different trim draws shifted.
        this.y = offsetY - (this.currentFrame.originalHeight - this.currentFrame.offsetY - this.currentFrame.packedHeight) * this.scaleY;
    }

    /**
     * Keyed by startFrame; a second clip with the same startFrame replaces the first.
     */
    public void addClip(UnitInfo unitInfo) {
        this.clipsByFrame.put(unitInfo.startFrame, unitInfo);
    }

    /**
     * index must lie within frames; frameTimer is not reset.
     */
    public void setFrame(int index) {
        this.frameIndex = index;
        this.currentFrame = (AtlasRegion)this.frames.get(this.frameIndex);
        this.playing = true;
        // a clip the last draw flagged is the left frame's; the next draw flags this frame's
        this.eventPending = false;
    }

    public void stop() {
        this.playing = false;
    }

    /**
     * Stops the animation; with detach it also leaves the board it was added to.
     */
    public void dispose(boolean detach) {
        // Unlike AnimatedActor.dispose, this keeps the frames and clip map intact.
        stop();
        if (detach) {
            remove();
        }
    }

    @Override
    public void update(float delta) {
        if (this.playing) {
            // The hold counts down first; the delta that ends it also feeds the frame timer.
            if (this.holdTimer > 0.0f) {
                this.holdTimer -= delta;
            }
            if (this.holdTimer <= 0.0f) {
                this.holdTimer = 0.0f;
                this.frameTimer += delta;
                // Strictly greater, and the overshoot is dropped: with delta 0.016 and
                // frameDuration 0.04, each frame lasts three updates.
                if (this.frameTimer > this.frameDuration) {
                    this.frameTimer = 0.0f;
                    if (this.eventPending) {
                        // A setFrame to the same index counts as no jump, so the step still
                        // advances past it.
                        int previousIndex = this.frameIndex;
                        if (((UnitInfo)this.clipsByFrame.get(this.frameIndex)).listener != null) {
                            ((UnitInfo)this.clipsByFrame.get(this.frameIndex)).listener.onPlainClipFinished(this, (UnitInfo)this.clipsByFrame.get(this.frameIndex));
                        }
                        // advance only if the listener neither jumped, stopped nor held the animation
                        if (this.frameIndex == previousIndex && this.playing && this.holdTimer == 0.0f) {
                            // Wraps to frame 0 after the last frame.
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
        // Drift applies on every update, even when stopped or held: speedX 0.05 with delta 0.016
        // moves x by 0.8.
        this.x += this.speedX * delta * 1000.0f;
        this.y += this.speedY * delta * 1000.0f;
        super.update(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Frames are never nulled here, but the check keeps draw from touching a missing list.
        if (this.frames != null) {
            batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
            // Unit scale with no rotation takes the plain overload; otherwise the trim offsets are
            // scaled and the region turns about its origin.
            if (this.scaleX == 1.0f && this.scaleY == 1.0f && this.rotation == 0.0f) {
                batch.draw(this.currentFrame, this.currentFrame.offsetX + this.x, this.currentFrame.originalHeight - this.currentFrame.offsetY - this.currentFrame.packedHeight + this.y, this.currentFrame.packedWidth, this.currentFrame.packedHeight);
            } else {
                batch.draw(this.currentFrame, this.currentFrame.offsetX * this.scaleX + this.x, (this.currentFrame.originalHeight - this.currentFrame.offsetY - this.currentFrame.packedHeight) * this.scaleY + this.y, this.originX, this.originY, this.currentFrame.packedWidth, this.currentFrame.packedHeight, this.scaleX, this.scaleY, this.rotation);
            }
            // the clip listener of the drawn frame fires on the next frame step
            if (this.clipsByFrame.containsKey(this.frameIndex) && ((UnitInfo)this.clipsByFrame.get(this.frameIndex)).listener != null) {
                this.eventPending = true;
            }
        }
    }

    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        // Touches are declined; hit alone reports whether a point lies on the frame.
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
        // Bounds ignore x and y, so the touch point must be local to the actor.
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
        // Bounds are exclusive: a 20 by 40 frame with offsetX 5 spans x -10 to 40 after widening,
        // and its height is not widened.
        if (touchX > left && touchX < right && touchY > bottom && touchY < top) {
            return this;
        }
        return null;
    }

    /**
     * Applies from the next update.
     */
    public void setFrameDuration(float duration) {
        this.frameDuration = duration;
    }

    /**
     * Binds the texture of each frame, then sets both filters on it. Frames that share a texture get the same
     * call again.
     */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        for (int index = 0; index < this.frames.size(); ++index) {
            TextureRegion region = (TextureRegion)this.frames.get(index);
            region.getTexture().bind();
            region.getTexture().setFilter(minFilter, magFilter);
        }
    }

    /**
     * Each of these returns null unless the clip was set from outside this class.
     */
    public UnitInfo getShowStartClip() {
        return this.showStartClip;
    }

    public UnitInfo getShowEndClip() {
        return this.showEndClip;
    }

    public UnitInfo getHideStartClip() {
        return this.hideStartClip;
    }

    public UnitInfo getHideEndClip() {
        return this.hideEndClip;
    }
}
