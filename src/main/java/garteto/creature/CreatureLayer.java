package garteto.creature;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.InputStream;
import java.util.ArrayList;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.actor.AnimationParser;
import garteto.actor.CharacterActor;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.screens.BaseEditorScreen;
import garteto.graphics.TextureFilter;
import garteto.hud.HealthBar;
import garteto.model.BaseItem;
import garteto.parsing.CreatureHandler;
import garteto.effects.KeyframeHandler;
import garteto.scene.BaseScreen;
import garteto.scene.Actor;
import garteto.util.Constants;
import garteto.util.Disposable;
import garteto.util.TimerListener;

/**
 * A creature drawn as stacked part actors with an overlay animation, an effect animation and a
 * shadow bar. layerData.scale drives the bar, and most part operations return early when it is
 * zero or below.
 */
public class CreatureLayer extends BaseScreen {
    /**
     * Initial frame duration for every part: half of CharacterActor.baseFrameDuration.
     */
    public static float defaultScale = CharacterActor.baseFrameDuration / 2.0f;
    protected float origin;
    public AnimationParser effectAnimation;
    public TextureAtlas effectSkin;
    protected String effectName;
    protected TextureAtlas effectData;
    public KeyframeHandler effectTask;
    protected String pendingName;
    public int layerIndex;
    public int layerOrder;
    // save/restore state
    protected float savedX;
    protected float savedY;
    protected float savedScaleX;
    protected float savedScaleY;
    protected float savedRotation;
    protected float savedAlpha;
    protected float savedColor;
    /**
     * These fields back accessors with different names: getWidth reads bounceX, getHeight
     * widthValue, getDepth heightValue and getBounce depthValue.
     */
    private float bounceX;
    private float widthValue;
    private float heightValue;
    private float depthValue;
    private float offsetX;
    private float offsetY;
    public boolean isPaused = false;
    protected boolean isActive = false;
    protected TextureAtlas layerFrames = null;
    protected ArrayList frameLists = new ArrayList();
    public ArrayList<CharacterActor> parts = new ArrayList<CharacterActor>();
    protected boolean visible = true;
    protected float speed = 0.0f;
    protected float baseSpeed = 0.0f;
    protected float timeScale = 0.0f;
    /**
     * Last frame duration passed to setPartScale.
     */
    protected float scaleFactor = 0.08f;
    public boolean marked = false;
    protected int counter = 0;
    protected int appliedCount = 0;
    protected AnimationParser currentAnimation = null;
    private String defaultName = "layer";
    /**
     * fadeAmount is drained from layerData.scale per second while fadeElapsed is below fadeTarget.
     * Zero means no fade is running.
     */
    protected float fadeSpeed = 0.2f;
    protected float fadeAmount = 0.0f;
    protected float fadeTarget = 0.0f;
    protected float fadeElapsed = 0.0f;
    protected boolean isFading = false;
    protected float pendingX = 0.0f;
    protected float pendingY = 0.0f;
    protected boolean pendingFlag = false;
    public int index = 0;
    /** Set once destroy has run: the creature is dead or taken off the board. */
    public boolean destroyed = false;
    /**
     * One shared callback serves every pending-sound timer, so all of them play whatever
     * pendingName holds when they fire.
     */
    protected TimerListener effectListener = new FinishCallback(this);

    public BaseEditorScreen game;
    protected BaseItem layerData;

    protected HealthBar shadow;

    public CreatureLayer() {
    }

    /**
     * Sizes are read from the first region of "layer0", so that list must be non-empty.
     */
    public CreatureLayer(BaseItem item, BaseEditorScreen baseEditorScreen) {
        this.game = baseEditorScreen;
        this.layerFrames = this.game.context.context.registry.assets.getCreaturePack(item);
        this.layerData = item;
        // The item's width names the XML file that is parsed for every part.
        int n = this.layerData.width;
        this.setWidth(((AtlasRegion) this.layerFrames.findRegions("layer0").get(0)).packedWidth);
        this.setHeight(((AtlasRegion) this.layerFrames.findRegions("layer0").get(0)).packedHeight);
        this.setDepth(((AtlasRegion) this.layerFrames.findRegions("layer0").get(0)).originalWidth);
        this.setBounce(((AtlasRegion) this.layerFrames.findRegions("layer0").get(0)).originalHeight);
        this.setOffsetX(((AtlasRegion) this.layerFrames.findRegions("layer0").get(0)).offsetX);
        this.setOffsetY(((AtlasRegion) this.layerFrames.findRegions("layer0").get(0)).offsetY);
        // load the layers "layer0".."layer9" until one is missing
        int n2 = 0;
        // Loads at most ten parts ("layer0".."layer9") and stops at the first empty list.
        do {
            if (n2 >= 10) {
                break;
            }
            ArrayList<AtlasRegion> list = (ArrayList<AtlasRegion>) this.layerFrames.findRegions(String.valueOf(this.defaultName) + n2);
            if (list.size() <= 0) {
                break;
            }
            // All parts share the same name, built from "layer" plus the item name.
            CharacterActor actor = new CharacterActor(String.valueOf(this.defaultName) + this.layerData.name, list);
            if (Constants.isHighDensity) {
                actor.scaleX *= 2.0f;
                actor.scaleY *= 2.0f;
            }
            this.parts.add(actor);
            // Only part 0 starts opaque. The others stay at alpha 0 until raiseIndex reveals them,
            // and on high density they are also hidden.
            if (n2 != 0) {
                ((CharacterActor)(this.parts.get(n2))).color.a = 0.0f;
                if (Constants.isHighDensity) {
                    ((CharacterActor)(this.parts.get(n2))).visible = false;
                }
            }
            // A parse failure is only printed. The part is kept with whatever the handler had set.
            CreatureHandler creatureHandler = new CreatureHandler(((CharacterActor)(this.parts.get(n2))));
            try {
                this.game.context.context.registry.xmlParser.setHandler(creatureHandler);
                InputStream stream = AppContext.files.getFile("gfx/creatures_xml/" + n + ".xml", FileType.Internal).read();
                this.game.context.context.registry.xmlParser.parse(stream);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            // frameLists keeps one region list per part, in the same order as parts.
            this.frameLists.add(list);
            this.addActor(actor);
            ++n2;
        } while (true);
        this.applyFilters();
        // Hit bounds are at least 100 on each side, whatever the layer art measures.
        this.width = (this.getWidth() > 100.0f) ? this.getWidth() : 100.0f;
        this.height = (this.getHeight() > 100.0f) ? this.getHeight() : 100.0f;
        this.shadow = new HealthBar(this.game);
        this.addActor((Actor)this.shadow);
        this.setPartScale(CreatureLayer.defaultScale);
        // Parts are doubled on high density, so the measured sizes are doubled too before being
        // centred in the 100 box, plus 25. Example: depth 60 gives x shift -(120-100)/2+25 = 15.
        if (Constants.isHighDensity) {
            this.moveParts(-(this.getDepth() * 2.0f - 100.0f) / 2.0f + 25.0f, -(this.getBounce() * 2.0f - 100.0f) / 2.0f + 25.0f);
            return;
        }
        // Centres the parts in the 100 box. Example: depth 60 and bounce 80 shift parts by x
        // -(60-100)/2 = 20 and y 10.
        this.moveParts(-(this.getDepth() - 100.0f) / 2.0f, -(this.getBounce() - 100.0f) / 2.0f);
    }

    /**
     * Restores the saved transform only if this layer is queued for restore. Dequeuing it first
     * makes the restore happen once.
     */
    public void resumeIfVisible() {
        if (this.game.context.context.tweenManager.containsTarget(this)) {
            this.game.context.context.tweenManager.killTarget(this);
            this.restoreTransform();
        }
    }

    public void setEffect(String string) {
        this.effectName = string;
        // The effect atlas is fetched when no effect animation is held or it is another effect's.
        // A call for the same effect reuses it and builds the animation and XML anew.
        if (this.effectAnimation == null || !this.effectAnimation.name.equals(string)) {
            this.effectData = this.game.context.context.registry.assets.getEffectPack(string);
        }
        ArrayList<AtlasRegion> list = (ArrayList<AtlasRegion>)this.effectData.getRegions();
        // The previous effect animation is disposed before it is replaced.
        if (this.effectAnimation != null) {
            this.effectAnimation.dispose(true);
            this.effectAnimation = null;
        }
        this.effectAnimation = new AnimationParser(string, list);
        this.effectTask = new KeyframeHandler(this.effectAnimation);
        try {
            this.game.context.context.registry.xmlParser.setHandler(this.effectTask);
            InputStream stream = AppContext.files.getFile("gfx/effects_xml/" + string + ".xml", FileType.Internal).read();
            this.game.context.context.registry.xmlParser.parse(stream);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A null animation clears the current one. One with the current name is ignored. Otherwise the
     * new animation replaces the current one, directly or through a transition.
     */
    public void playAnimation(AnimationParser animationParser, String string, boolean flag) {
        if (animationParser != null) {
            if (this.currentAnimation != null) {
                if (!this.currentAnimation.name.equals(animationParser.name)) {
                    // Stops any running fade, since a fade that ends in update would clear the
                    // incoming animation.
                    this.cancelPending();
                    // With a transition clip, the current animation plays it first, and
                    // ChangeListener swaps the incoming one in when it ends.
                    if (this.currentAnimation.getHideStartClip() != null) {
                        this.currentAnimation.setFrame(this.currentAnimation.getHideStartClip().startFrame);
                        this.currentAnimation.getHideEndClip().listener = new ChangeListener(this, animationParser, string);
                    } else {
                        // Without a transition, the current animation is disposed and the incoming
                        // one is installed at once.
                        this.currentAnimation.dispose(true);
                        this.currentAnimation = null;
                        this.playAnimation(animationParser, string, flag);
                    }
                }
            } else {
                // With nothing playing, the new animation is installed and started at once.
                this.currentAnimation = animationParser;
                if (string != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
                    this.game.context.context.registry.assets.getSound(string).play();
                }
                if (this.currentAnimation != null) {
                    this.currentAnimation.setFrame(this.currentAnimation.getShowStartClip().startFrame);
                    this.currentAnimation.x = this.x;
                    this.currentAnimation.y = this.y;
                    this.game.selector.addActor(this.currentAnimation);
                }
            }
        } else {
            this.clearCurrentAnimation();
        }
    }

    /**
     * Resets a pending move and any running fade. Parts stopped by activateParts are resumed.
     */
    public void cancelPending() {
        if (this.isFading) {
            this.isFading = false;
            this.pendingY = 0.0f;
            this.pendingX = 0.0f;
            if (this.isActive) {
                this.deactivateParts();
            }
        }
        if (this.fadeAmount > 0.0f) {
            this.fadeElapsed = 0.0f;
            this.fadeTarget = 0.0f;
            this.fadeAmount = 0.0f;
        }
    }

    public void playAnimationDefault(AnimationParser animationParser, String string) {
        this.playAnimation(animationParser, string, false);
    }

    public AnimationParser getEffect() {
        return this.currentAnimation;
    }

    public void clearCurrentAnimation() {
        if (this.currentAnimation != null) {
            // With a transition clip, disposal waits until that clip ends, so currentAnimation
            // stays set until ReleaseListener runs.
            if (this.currentAnimation.getHideStartClip() != null) {
                this.currentAnimation.setFrame(this.currentAnimation.getHideStartClip().startFrame);
                this.currentAnimation.getHideEndClip().listener = new ReleaseListener(this);
            } else {
                this.currentAnimation.dispose(true);
                this.currentAnimation = null;
            }
        }
    }

    public void clearEffect() {
        if (this.effectAnimation != null) {
            this.effectAnimation.dispose(true);
            this.effectAnimation = null;
        }
    }

    /**
     * Stops every part and marks the layer active. deactivateParts resumes them.
     */
    public void activateParts() {
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            ((CharacterActor)this.parts.get(i)).stop();
        }
        this.isActive = true;
    }

    public void deactivateParts() {
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            ((CharacterActor)this.parts.get(i)).play();
        }
        this.isActive = false;
    }

    public void increaseCounter() {
        ++this.counter;
    }

    public void decreaseCounter() {
        --this.counter;
    }

    public int getCounter() {
        return this.counter;
    }

    public void setCounter(int n) {
        this.counter = n;
    }

    public float getOrigin() {
        return this.origin;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float f) {
        this.speed = f;
    }

    public void applyFilters() {
        AtlasRegion region = null;
        for (int i = 0; i < this.frameLists.size(); ++i) {
            for (int j = 0; j < ((ArrayList)this.frameLists.get(i)).size(); ++j) {
                region = ((ArrayList<AtlasRegion>)this.frameLists.get(i)).get(j);
                region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
        }
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public void disableShadow() {
        this.shadow.visible = false;
    }

    /**
     * Switches all parts to their swim clip and, unless "none" or music is off, loops that music.
     */
    public void applyDefaultEffect(String string) {
        if (this.parts == null || this.getLayerData().scale <= 0.0f) {
            return;
        }
        // Part 0's default duration applies to every part, and zero keeps the current duration.
        if (this.parts.size() > 0 && ((CharacterActor)this.parts.get(0)).getSwimFrameDuration() != 0.0f) {
            this.setPartScale(((CharacterActor)this.parts.get(0)).getSwimFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (((CharacterActor)this.parts.get(i)).getSwimStartClip() != null) {
                ((CharacterActor)this.parts.get(i)).setFrame(((CharacterActor)this.parts.get(i)).getSwimStartClip().startFrame);
            }
        }
        if (string != "none" && this.game.context.context.registry.session.prefs.isMusicOn()) {
            this.game.context.context.registry.assets.getMusic(string).play();
            this.game.context.context.registry.assets.getMusic(string).setLooping(true);
        }
    }

    public void applyAltEffect(String string) {
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        if (this.parts.size() > 0 && ((CharacterActor)this.parts.get(0)).getSpecialFrameDuration() != 0.0f) {
            this.setPartScale(((CharacterActor)this.parts.get(0)).getSpecialFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (((CharacterActor)this.parts.get(i)).getSpecialStartClip() != null) {
                ((CharacterActor)this.parts.get(i)).setFrame(((CharacterActor)this.parts.get(i)).getSpecialStartClip().startFrame);
            }
        }
        if (string != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
            this.game.context.context.registry.assets.getSound(string).play();
        }
    }

    /**
     * Chain set up here: the special clip ends, then the special-to-swim clip plays via SwapListener,
     * then the swim clip via ResetCallback.
     */
    public void bindExitListeners() {
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (((CharacterActor)this.parts.get(i)).getSpecialEndClip() != null) {
                ((CharacterActor)this.parts.get(i)).getSpecialEndClip().listener = new SwapListener(this);
            }
        }
    }

    public void applyThirdEffect(String string) {
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        if (this.parts.size() > 0 && ((CharacterActor)this.parts.get(0)).getSpecialToSwimFrameDuration() != 0.0f) {
            this.setPartScale(((CharacterActor)this.parts.get(0)).getSpecialToSwimFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (((CharacterActor)this.parts.get(i)).getSpecialToSwimStartClip() != null) {
                ((CharacterActor)this.parts.get(i)).setFrame(((CharacterActor)this.parts.get(i)).getSpecialToSwimStartClip().startFrame);
            }
        }
        if (string != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
            this.game.context.context.registry.assets.getSound(string).play();
        }
    }

    /**
     * Stores the sound name ("none" for no sound) and starts the attack clip on every part.
     */
    public void setPendingName(String string) {
        // Stored before the scale check, so queued timers and EffectListener still see it when the
        // parts are skipped.
        this.pendingName = string;
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        if (this.parts.size() > 0 && ((CharacterActor)this.parts.get(0)).getAttackFrameDuration() != 0.0f) {
            this.setPartScale(((CharacterActor)this.parts.get(0)).getAttackFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (((CharacterActor)this.parts.get(i)).getAttackStartClip() != null) {
                ((CharacterActor)this.parts.get(i)).setFrame(((CharacterActor)this.parts.get(i)).getAttackStartClip().startFrame);
                // One timer is queued per part that has an attack clip, and each plays the same
                // sound. The end listener makes the attack loop.
                if (this.pendingName != null && this.pendingName != "none") {
                    Disposable disposable = new Disposable(
                            this.fadeSpeed,
                            false,
                            true,
                            this.effectListener,
                            this.game.context.context);
                    this.game.addListener(disposable);
                }

                ((CharacterActor)this.parts.get(i)).getAttackEndClip().listener = new EffectListener(this);
            }
        }
    }

    /**
     * Like setPendingName, but keeps the current frame duration, and the attack plays once before
     * ResetListener returns the part to swim.
     */
    public void applyPendingName(String string) {
        this.pendingName = string;
        if (this.parts == null || this.layerData.scale <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (((CharacterActor)this.parts.get(i)).getAttackStartClip() != null) {
                ((CharacterActor)this.parts.get(i)).setFrame(((CharacterActor)this.parts.get(i)).getAttackStartClip().startFrame);
                if (this.pendingName != null && this.pendingName != "none") {
                    Disposable disposable = new Disposable(
                            this.fadeSpeed,
                            false,
                            true,
                            this.effectListener,
                            this.game.context.context);
                    this.game.addListener(disposable);
                }
                ((CharacterActor)this.parts.get(i)).getAttackEndClip().listener = new ResetListener(this);
            }
        }
    }

    public void onStart() {
    }

    public void destroy() {
        this.destroyed = true;
    }

    public void onEmpty() {
    }

    public void refreshTarget() {
    }

    /** Starts shooting at the lane's attackers; stopAttack ends it. */
    public void attack() {
    }

    public void stopAttack() {
    }

    /** Frees what the creature holds besides its parts (timers). */
    public void release() {
    }

    /** An exploding attacker (ExplodeUnit) has hit this creature: it is blown up, life 0. */
    public void onAttacked() {
        this.layerData.scale = 0.0f;
    }

    /**
     * Reveals parts until appliedCount reaches n. Example: appliedCount 1, n 3: the first two
     * parts at alpha 0 get the 0.15 action.
     */
    public void raiseIndex(int n) {
        int n2 = n - this.appliedCount;
        if (n2 > 0 && this.parts != null) {
            int n3 = 0;
            for (int i = 0; i < this.parts.size(); ++i) {
                // Only parts at alpha exactly 0 count. appliedCount rises at once, before the
                // action changes alpha.
                if (!(((CharacterActor)this.parts.get(i)).color.a == 0.0f)) continue;
                ++n3;
                ++this.appliedCount;
                ((CharacterActor)this.parts.get(i)).addAction(ScaleAction.obtain(0.15f));
                if (n3 == n2) break;
            }
            return;
        }
    }

    /**
     * Fades parts out until appliedCount drops to n, newest first.
     */
    public void lowerIndex(int n) {
        int n2 = this.appliedCount - n;
        if (n2 > 0 && this.parts != null) {
            int n3 = 0;
            // Stops at index 1, so part 0 is never faded, and only parts at alpha exactly 1 count.
            for (int i = this.parts.size() - 1; i >= 1; --i) {
                if (!(((CharacterActor)this.parts.get(i)).color.a == 1.0f)) continue;
                ++n3;
                --this.appliedCount;
                ((CharacterActor)this.parts.get(i)).addAction(FadeOutAction.obtain(0.15f));
                if (n3 == n2) break;
            }
            return;
        }
    }

    /**
     * Removes the layer from the selector first. A visible layer then plays each part's die clip,
     * and DetachListener tears it down when one ends.
     */
    public void dispose() {
        int n = this.game.selector.layers.indexOf(this);
        if (n != -1) {
            this.game.selector.layers.remove(n);
        }
        if (this.visible) {
            if (this.parts != null) {
                for (int i = 0; i < this.parts.size(); ++i) {
                    if (((CharacterActor)this.parts.get(i)).getDieStartClip() == null) {
                        continue;
                    }
                    ((CharacterActor)this.parts.get(i)).getDieEndClip().listener = new DetachListener(this);
                    ((CharacterActor)this.parts.get(i)).setFrame(((CharacterActor)this.parts.get(i)).getDieStartClip().startFrame);
                }
            }
            return;
        }
        // A hidden layer is torn down immediately.
        this.clearCurrentAnimation();
        this.releaseAll();
        this.remove();
    }

    @Override
    public Actor hit(float n, float n2) {
        // Local coordinates with strict bounds, so points on the edge miss.
        return (n > 0.0f && n < this.width && n2 > 0.0f && n2 < this.height) ? this : null;
    }

    public BaseItem getLayerData() {
        return this.layerData;
    }

    /** Adds an actor drawn and animated as one more part (a shield on the body). */
    public void addPart(CharacterActor actor) {
        this.parts.add(actor);
        this.addActor(actor);
    }

    public CharacterActor getPart(int n) {
        return (CharacterActor) this.parts.get(n);
    }

    public BaseItem getLayerDataCopy() {
        return this.layerData;
    }

    /**
     * Sets the same frame duration on every part and remembers it in scaleFactor.
     */
    public void setPartScale(float f) {
        if (this.parts != null) {
            for (int i = 0; i < this.parts.size(); ++i) {
                ((CharacterActor) this.parts.get(i)).setFrameDuration(f);
            }
        }
        this.scaleFactor = f;
    }

    public float getTimeScale() {
        return this.timeScale;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    /**
     * Keeps the overlay animation pinned to the layer and advances any running fade.
     */
    public void update(float f) {
        if (this.shadow != null) {
            this.shadow.setProgress(this.layerData.scale / this.baseSpeed);
        }
        if (this.currentAnimation != null) {
            this.currentAnimation.x = this.x;
            this.currentAnimation.y = this.y;
        }
        if (this.fadeAmount > 0.0f && this.fadeElapsed < this.fadeTarget) {
            if (this.currentAnimation != null) {
                this.currentAnimation.x = this.x;
                this.currentAnimation.y = this.y;
            }
            // Example: fadeAmount 4, fadeTarget 0.5, f 0.25: scale drops by 1 per frame, 2 in
            // total over two frames.
            this.layerData.scale -= this.fadeAmount * f;
            this.fadeElapsed += f;
            // At the end, the fade state resets and the overlay animation is cleared.
            if (this.fadeElapsed >= this.fadeTarget) {
                this.fadeElapsed = 0.0f;
                this.fadeTarget = 0.0f;
                this.fadeAmount = 0.0f;
                this.clearCurrentAnimation();
            }
        }
        super.update(f);
    }

    /**
     * Frees the overlay animation, children and parts.
     */
    public void releaseAll() {
        Actor actor = null;
        if (this.currentAnimation != null) {
            this.currentAnimation.dispose(true);
        }
        for (int i = this.children.size() - 1; i >= 0; --i) {
            actor = (Actor) this.children.get(i);
            actor.clearActions();
            this.removeActor(actor);
        }
        if (this.parts != null) {
            CharacterActor characterActor;
            for (int j = 0; j < this.parts.size(); ++j) {
                characterActor = (CharacterActor)this.parts.get(j);
                characterActor.dispose();
                characterActor.clearActions();
                characterActor.remove();
            }
        }
        this.frameLists.clear();
        if (this.parts != null) {
            this.parts.clear();
        }
        // parts is null from here on, and the part methods return early on that state, except
        // moveParts.
        this.frameLists = null;
        this.parts = null;
        this.shadow = null;
        clear();
    }

    /**
     * Offsets every part by (f, f2). parts must not be null.
     */
    public void moveParts(float f, float f2) {
        for (int i = 0; i < this.parts.size(); ++i) {
            ((CharacterActor) this.parts.get(i)).x += f;
            CharacterActor characterActor = (CharacterActor) this.parts.get(i);
            characterActor.y += f2;
        }
    }

    public void setLayerIndex(int n) {
        this.layerIndex = n;
    }

    public int getLayerIndex() {
        return this.layerIndex;
    }

    public void setLayerOrder(int n) {
        this.layerOrder = n;
    }

    public int getLayerOrder() {
        return this.layerOrder;
    }

    /**
     * Argument order is duration first, then drain rate per second.
     */
    public void setFade(float f, float f2) {
        this.fadeAmount = f2;
        this.fadeTarget = f;
    }

    public void setWidth(float f) {
        this.bounceX = f;
    }

    public float getWidth() {
        return this.bounceX;
    }

    public void setHeight(float f) {
        this.widthValue = f;
    }

    public float getHeight() {
        return this.widthValue;
    }

    public void setDepth(float f) {
        this.heightValue = f;
    }

    public float getDepth() {
        return this.heightValue;
    }

    public float getBounce() {
        return this.depthValue;
    }

    public void setBounce(float f) {
        this.depthValue = f;
    }

    public void setOffsetX(float f) {
        this.offsetX = f;
    }

    public void setOffsetY(float f) {
        this.offsetY = f;
    }

    /**
     * Stored fields do not match their names: savedRotation keeps originX, savedAlpha keeps
     * originY and savedColor keeps rotation. restoreTransform reads them back the same way.
     */
    public void saveTransform() {
        this.savedX = this.x;
        this.savedY = this.y;
        this.savedScaleX = this.scaleX;
        this.savedScaleY = this.scaleY;
        this.savedRotation = this.originX;
        this.savedAlpha = this.originY;
        this.savedColor = this.rotation;
    }

    public void restoreTransform() {
        this.x = this.savedX;
        this.y = this.savedY;
        this.scaleX = this.savedScaleX;
        this.scaleY = this.savedScaleY;
        this.originX = this.savedRotation;
        this.originY = this.savedAlpha;
        this.rotation = this.savedColor;
    }

    /** Full life: hit points at placing (with an attacker's shields). */
    public float getMaxHealth() {
        return this.baseSpeed;
    }

    /** A heal: fades n of the revealed damage parts, newest first. */
    public void restoreParts(int n) {
        this.lowerIndex(this.appliedCount - n);
    }
}
