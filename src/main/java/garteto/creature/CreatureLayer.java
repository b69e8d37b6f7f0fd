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
 * health bar. layerData.life drives the bar, and most part operations return early when it is
 * zero or below.
 */
public class CreatureLayer extends BaseScreen {
    /**
     * Initial frame duration for every part: half of CharacterActor.baseFrameDuration.
     */
    public static float defaultFrameDuration = CharacterActor.baseFrameDuration / 2.0f;
    protected float healthPerPart;
    public AnimationParser effectAnimation;
    public TextureAtlas effectSkin;
    protected String effectName;
    protected TextureAtlas effectData;
    public KeyframeHandler effectTask;
    protected String attackSound;
    public int lane;
    public int column;
    // save/restore state
    protected float savedX;
    protected float savedY;
    protected float savedScaleX;
    protected float savedScaleY;
    protected float savedOriginX;
    protected float savedOriginY;
    protected float savedRotation;
    /**
     * The first "layer0" region's packed size (getWidth, getHeight) and original size
     * (getOriginalWidth, getOriginalHeight).
     */
    private float packedWidth;
    private float packedHeight;
    private float originalWidth;
    private float originalHeight;
    private float offsetX;
    private float offsetY;
    public boolean isPaused = false;
    protected boolean partsStopped = false;
    protected TextureAtlas layerFrames = null;
    protected ArrayList frameLists = new ArrayList();
    public ArrayList<CharacterActor> parts = new ArrayList<CharacterActor>();
    protected boolean visible = true;
    protected float damagePool = 0.0f;
    protected float maxHealth = 0.0f;
    protected float bodyHealth = 0.0f;
    /**
     * Last frame duration passed to setPartFrameDuration.
     */
    protected float partFrameDuration = 0.08f;
    public boolean marked = false;
    protected int counter = 0;
    protected int damageStage = 0;
    protected AnimationParser currentAnimation = null;
    private String defaultName = "layer";
    /**
     * drainRate is drained from layerData.life per second while drainElapsed is below drainDuration.
     * Zero means no drain is running.
     */
    protected float attackSoundDelay = 0.2f;
    protected float drainRate = 0.0f;
    protected float drainDuration = 0.0f;
    protected float drainElapsed = 0.0f;
    protected boolean dying = false;
    protected float deathElapsed = 0.0f;
    protected float deathDelay = 0.0f;
    protected boolean pendingFlag = false;
    public int index = 0;
    /** Set once destroy has run: the creature is dead or taken off the board. */
    public boolean destroyed = false;
    /**
     * One shared callback serves every pending-sound timer, so all of them play whatever
     * attackSound holds when they fire.
     */
    protected TimerListener attackSoundCallback = new FinishCallback(this);

    public BaseEditorScreen game;
    protected BaseItem layerData;

    protected HealthBar healthBar;

    public CreatureLayer() {
    }

    /**
     * Sizes are read from the first region of "layer0", so that list must be non-empty.
     */
    public CreatureLayer(BaseItem item, BaseEditorScreen screen) {
        this.game = screen;
        this.layerFrames = this.game.context.context.registry.assets.getCreaturePack(item);
        this.layerData = item;
        // The item's textureId names the XML file that is parsed for every part.
        int xmlId = this.layerData.textureId;
        this.setWidth(this.layerFrames.findRegions("layer0").get(0).packedWidth);
        this.setHeight(this.layerFrames.findRegions("layer0").get(0).packedHeight);
        this.setOriginalWidth(this.layerFrames.findRegions("layer0").get(0).originalWidth);
        this.setOriginalHeight(this.layerFrames.findRegions("layer0").get(0).originalHeight);
        this.setOffsetX(this.layerFrames.findRegions("layer0").get(0).offsetX);
        this.setOffsetY(this.layerFrames.findRegions("layer0").get(0).offsetY);
        // load the layers "layer0".."layer9" until one is missing
        int partIndex = 0;
        // Loads at most ten parts ("layer0".."layer9") and stops at the first empty list.
        do {
            if (partIndex >= 10) {
                break;
            }
            ArrayList<AtlasRegion> list = this.layerFrames.findRegions(this.defaultName + partIndex);
            if (list.size() <= 0) {
                break;
            }
            // All parts share the same name, built from "layer" plus the item name.
            CharacterActor actor = new CharacterActor(this.defaultName + this.layerData.name, list);
            if (Constants.isHighDensity) {
                actor.scaleX *= 2.0f;
                actor.scaleY *= 2.0f;
            }
            this.parts.add(actor);
            // Only part 0 starts opaque. The others stay at alpha 0 until raiseDamageStage reveals them,
            // and on high density they are also hidden.
            if (partIndex != 0) {
                this.parts.get(partIndex).color.a = 0.0f;
                if (Constants.isHighDensity) {
                    this.parts.get(partIndex).visible = false;
                }
            }
            // A parse failure is only printed. The part is kept with whatever the handler had set.
            CreatureHandler creatureHandler = new CreatureHandler(this.parts.get(partIndex));
            try {
                this.game.context.context.registry.xmlParser.setHandler(creatureHandler);
                InputStream stream = AppContext.files.getFile("gfx/creatures_xml/" + xmlId + ".xml", FileType.Internal).read();
                this.game.context.context.registry.xmlParser.parse(stream);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            // frameLists keeps one region list per part, in the same order as parts.
            this.frameLists.add(list);
            this.addActor(actor);
            ++partIndex;
        } while (true);
        this.applyFilters();
        // Hit bounds are at least 100 on each side, whatever the layer art measures.
        this.width = (this.getWidth() > 100.0f) ? this.getWidth() : 100.0f;
        this.height = (this.getHeight() > 100.0f) ? this.getHeight() : 100.0f;
        this.healthBar = new HealthBar(this.game);
        this.addActor(this.healthBar);
        this.setPartFrameDuration(CreatureLayer.defaultFrameDuration);
        // Parts are doubled on high density, so the measured sizes are doubled too before being
        // centred in the 100 box, plus 25. Example: original width 60 gives x shift -(120-100)/2+25 = 15.
        if (Constants.isHighDensity) {
            this.moveParts(-(this.getOriginalWidth() * 2.0f - 100.0f) / 2.0f + 25.0f, -(this.getOriginalHeight() * 2.0f - 100.0f) / 2.0f + 25.0f);
            return;
        }
        // Centres the parts in the 100 box. Example: original width 60 and height 80 shift parts by x
        // -(60-100)/2 = 20 and y 10.
        this.moveParts(-(this.getOriginalWidth() - 100.0f) / 2.0f, -(this.getOriginalHeight() - 100.0f) / 2.0f);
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

    public void setEffect(String effect) {
        this.effectName = effect;
        // The effect atlas is fetched when no effect animation is held or it is another effect's.
        // A call for the same effect reuses it and builds the animation and XML anew.
        if (this.effectAnimation == null || !this.effectAnimation.name.equals(effect)) {
            this.effectData = this.game.context.context.registry.assets.getEffectPack(effect);
        }
        ArrayList<AtlasRegion> list = this.effectData.getRegions();
        // The previous effect animation is disposed before it is replaced.
        if (this.effectAnimation != null) {
            this.effectAnimation.dispose(true);
            this.effectAnimation = null;
        }
        this.effectAnimation = new AnimationParser(effect, list);
        this.effectTask = new KeyframeHandler(this.effectAnimation);
        try {
            this.game.context.context.registry.xmlParser.setHandler(this.effectTask);
            InputStream stream = AppContext.files.getFile("gfx/effects_xml/" + effect + ".xml", FileType.Internal).read();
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
    public void playAnimation(AnimationParser animation, String sound, boolean flag) {
        if (animation != null) {
            if (this.currentAnimation != null) {
                if (!this.currentAnimation.name.equals(animation.name)) {
                    // Stops any running drain, since a drain that ends in update would clear the
                    // incoming animation.
                    this.cancelPending();
                    // With a transition clip, the current animation plays it first, and
                    // ChangeListener swaps the incoming one in when it ends.
                    if (this.currentAnimation.getHideStartClip() != null) {
                        this.currentAnimation.setFrame(this.currentAnimation.getHideStartClip().startFrame);
                        this.currentAnimation.getHideEndClip().listener = new ChangeListener(this, animation, sound);
                    } else {
                        // Without a transition, the current animation is disposed and the incoming
                        // one is installed at once.
                        this.currentAnimation.dispose(true);
                        this.currentAnimation = null;
                        this.playAnimation(animation, sound, flag);
                    }
                }
            } else {
                // With nothing playing, the new animation is installed and started at once.
                this.currentAnimation = animation;
                if (sound != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
                    this.game.context.context.registry.assets.getSound(sound).play();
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
     * Cancels a pending death and any running drain. Parts stopped by stopParts are resumed.
     */
    public void cancelPending() {
        if (this.dying) {
            this.dying = false;
            this.deathDelay = 0.0f;
            this.deathElapsed = 0.0f;
            if (this.partsStopped) {
                this.resumeParts();
            }
        }
        if (this.drainRate > 0.0f) {
            this.drainElapsed = 0.0f;
            this.drainDuration = 0.0f;
            this.drainRate = 0.0f;
        }
    }

    public void playAnimationDefault(AnimationParser animation, String sound) {
        this.playAnimation(animation, sound, false);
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
     * Stops every part and marks the parts stopped. resumeParts resumes them.
     */
    public void stopParts() {
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            this.parts.get(i).stop();
        }
        this.partsStopped = true;
    }

    public void resumeParts() {
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            this.parts.get(i).play();
        }
        this.partsStopped = false;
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

    public void setCounter(int count) {
        this.counter = count;
    }

    public float getHealthPerPart() {
        return this.healthPerPart;
    }

    public float getDamagePool() {
        return this.damagePool;
    }

    public void setDamagePool(float damagePool) {
        this.damagePool = damagePool;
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

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void hideHealthBar() {
        this.healthBar.visible = false;
    }

    /**
     * Switches all parts to their swim clip and, unless "none" or music is off, loops that music.
     */
    public void playSwim(String music) {
        if (this.parts == null || this.getLayerData().life <= 0.0f) {
            return;
        }
        // Part 0's default duration applies to every part, and zero keeps the current duration.
        if (this.parts.size() > 0 && this.parts.get(0).getSwimFrameDuration() != 0.0f) {
            this.setPartFrameDuration(this.parts.get(0).getSwimFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (this.parts.get(i).getSwimStartClip() != null) {
                this.parts.get(i).setFrame(this.parts.get(i).getSwimStartClip().startFrame);
            }
        }
        if (music != "none" && this.game.context.context.registry.session.prefs.isMusicOn()) {
            this.game.context.context.registry.assets.getMusic(music).play();
            this.game.context.context.registry.assets.getMusic(music).setLooping(true);
        }
    }

    public void playSpecial(String sound) {
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        if (this.parts.size() > 0 && this.parts.get(0).getSpecialFrameDuration() != 0.0f) {
            this.setPartFrameDuration(this.parts.get(0).getSpecialFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (this.parts.get(i).getSpecialStartClip() != null) {
                this.parts.get(i).setFrame(this.parts.get(i).getSpecialStartClip().startFrame);
            }
        }
        if (sound != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
            this.game.context.context.registry.assets.getSound(sound).play();
        }
    }

    /**
     * Chain set up here: the special clip ends, then the special-to-swim clip plays via SwapListener,
     * then the swim clip via ResetCallback.
     */
    public void bindSpecialEndListeners() {
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (this.parts.get(i).getSpecialEndClip() != null) {
                this.parts.get(i).getSpecialEndClip().listener = new SwapListener(this);
            }
        }
    }

    public void playSpecialToSwim(String sound) {
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        if (this.parts.size() > 0 && this.parts.get(0).getSpecialToSwimFrameDuration() != 0.0f) {
            this.setPartFrameDuration(this.parts.get(0).getSpecialToSwimFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (this.parts.get(i).getSpecialToSwimStartClip() != null) {
                this.parts.get(i).setFrame(this.parts.get(i).getSpecialToSwimStartClip().startFrame);
            }
        }
        if (sound != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
            this.game.context.context.registry.assets.getSound(sound).play();
        }
    }

    /**
     * Stores the sound name ("none" for no sound) and starts the attack clip on every part.
     */
    public void playAttack(String sound) {
        // Stored before the scale check, so queued timers and EffectListener still see it when the
        // parts are skipped.
        this.attackSound = sound;
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        if (this.parts.size() > 0 && this.parts.get(0).getAttackFrameDuration() != 0.0f) {
            this.setPartFrameDuration(this.parts.get(0).getAttackFrameDuration());
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (this.parts.get(i).getAttackStartClip() != null) {
                this.parts.get(i).setFrame(this.parts.get(i).getAttackStartClip().startFrame);
                // One timer is queued per part that has an attack clip, and each plays the same
                // sound. The end listener makes the attack loop.
                if (this.attackSound != null && this.attackSound != "none") {
                    Disposable disposable = new Disposable(
                            this.attackSoundDelay,
                            false,
                            true,
                            this.attackSoundCallback,
                            this.game.context.context);
                    this.game.addListener(disposable);
                }

                this.parts.get(i).getAttackEndClip().listener = new EffectListener(this);
            }
        }
    }

    /**
     * Like playAttack, but keeps the current frame duration, and the attack plays once before
     * ResetListener returns the part to swim.
     */
    public void playAttackOnce(String sound) {
        this.attackSound = sound;
        if (this.parts == null || this.layerData.life <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.parts.size(); ++i) {
            if (this.parts.get(i).getAttackStartClip() != null) {
                this.parts.get(i).setFrame(this.parts.get(i).getAttackStartClip().startFrame);
                if (this.attackSound != null && this.attackSound != "none") {
                    Disposable disposable = new Disposable(
                            this.attackSoundDelay,
                            false,
                            true,
                            this.attackSoundCallback,
                            this.game.context.context);
                    this.game.addListener(disposable);
                }
                this.parts.get(i).getAttackEndClip().listener = new ResetListener(this);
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
        this.layerData.life = 0.0f;
    }

    /**
     * Reveals parts until damageStage reaches stage. Example: damageStage 1, stage 3: the first two
     * parts at alpha 0 get the 0.15 action.
     */
    public void raiseDamageStage(int stage) {
        int count = stage - this.damageStage;
        if (count > 0 && this.parts != null) {
            int revealed = 0;
            for (int i = 0; i < this.parts.size(); ++i) {
                // Only parts at alpha exactly 0 count. damageStage rises at once, before the
                // action changes alpha.
                if (!(this.parts.get(i).color.a == 0.0f)) continue;
                ++revealed;
                ++this.damageStage;
                this.parts.get(i).addAction(ScaleAction.obtain(0.15f));
                if (revealed == count) break;
            }
            return;
        }
    }

    /**
     * Fades parts out until damageStage drops to stage, newest first.
     */
    public void lowerDamageStage(int stage) {
        int count = this.damageStage - stage;
        if (count > 0 && this.parts != null) {
            int faded = 0;
            // Stops at index 1, so part 0 is never faded, and only parts at alpha exactly 1 count.
            for (int i = this.parts.size() - 1; i >= 1; --i) {
                if (!(this.parts.get(i).color.a == 1.0f)) continue;
                ++faded;
                --this.damageStage;
                this.parts.get(i).addAction(FadeOutAction.obtain(0.15f));
                if (faded == count) break;
            }
            return;
        }
    }

    /**
     * Removes the layer from the selector first. A visible layer then plays each part's die clip,
     * and DetachListener tears it down when one ends.
     */
    public void dispose() {
        int index = this.game.selector.layers.indexOf(this);
        if (index != -1) {
            this.game.selector.layers.remove(index);
        }
        if (this.visible) {
            if (this.parts != null) {
                for (int i = 0; i < this.parts.size(); ++i) {
                    if (this.parts.get(i).getDieStartClip() == null) {
                        continue;
                    }
                    this.parts.get(i).getDieEndClip().listener = new DetachListener(this);
                    this.parts.get(i).setFrame(this.parts.get(i).getDieStartClip().startFrame);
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
    public Actor hit(float x, float y) {
        // Local coordinates with strict bounds, so points on the edge miss.
        return (x > 0.0f && x < this.width && y > 0.0f && y < this.height) ? this : null;
    }

    public BaseItem getLayerData() {
        return this.layerData;
    }

    /** Adds an actor drawn and animated as one more part (a shield on the body). */
    public void addPart(CharacterActor actor) {
        this.parts.add(actor);
        this.addActor(actor);
    }

    public CharacterActor getPart(int index) {
        return this.parts.get(index);
    }

    public BaseItem getLayerDataCopy() {
        return this.layerData;
    }

    /**
     * Sets the same frame duration on every part and remembers it in partFrameDuration.
     */
    public void setPartFrameDuration(float frameDuration) {
        if (this.parts != null) {
            for (int i = 0; i < this.parts.size(); ++i) {
                this.parts.get(i).setFrameDuration(frameDuration);
            }
        }
        this.partFrameDuration = frameDuration;
    }

    public float getBodyHealth() {
        return this.bodyHealth;
    }

    public float getPartFrameDuration() {
        return this.partFrameDuration;
    }

    /**
     * Keeps the overlay animation pinned to the layer and advances any running drain.
     */
    public void update(float delta) {
        if (this.healthBar != null) {
            this.healthBar.setProgress(this.layerData.life / this.maxHealth);
        }
        if (this.currentAnimation != null) {
            this.currentAnimation.x = this.x;
            this.currentAnimation.y = this.y;
        }
        if (this.drainRate > 0.0f && this.drainElapsed < this.drainDuration) {
            if (this.currentAnimation != null) {
                this.currentAnimation.x = this.x;
                this.currentAnimation.y = this.y;
            }
            // Example: drainRate 4, drainDuration 0.5, delta 0.25: life drops by 1 per frame, 2 in
            // total over two frames.
            this.layerData.life -= this.drainRate * delta;
            this.drainElapsed += delta;
            // At the end, the drain state resets and the overlay animation is cleared.
            if (this.drainElapsed >= this.drainDuration) {
                this.drainElapsed = 0.0f;
                this.drainDuration = 0.0f;
                this.drainRate = 0.0f;
                this.clearCurrentAnimation();
            }
        }
        super.update(delta);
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
            actor = this.children.get(i);
            actor.clearActions();
            this.removeActor(actor);
        }
        if (this.parts != null) {
            CharacterActor characterActor;
            for (int j = 0; j < this.parts.size(); ++j) {
                characterActor = this.parts.get(j);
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
        this.healthBar = null;
        clear();
    }

    /**
     * Offsets every part by (dx, dy). parts must not be null.
     */
    public void moveParts(float dx, float dy) {
        for (int i = 0; i < this.parts.size(); ++i) {
            this.parts.get(i).x += dx;
            this.parts.get(i).y += dy;
        }
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public int getLane() {
        return this.lane;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getColumn() {
        return this.column;
    }

    /**
     * Argument order is duration first, then drain rate per second.
     */
    public void setDrain(float duration, float rate) {
        this.drainRate = rate;
        this.drainDuration = duration;
    }

    public void setWidth(float width) {
        this.packedWidth = width;
    }

    public float getWidth() {
        return this.packedWidth;
    }

    public void setHeight(float height) {
        this.packedHeight = height;
    }

    public float getHeight() {
        return this.packedHeight;
    }

    public void setOriginalWidth(float width) {
        this.originalWidth = width;
    }

    public float getOriginalWidth() {
        return this.originalWidth;
    }

    public float getOriginalHeight() {
        return this.originalHeight;
    }

    public void setOriginalHeight(float height) {
        this.originalHeight = height;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void saveTransform() {
        this.savedX = this.x;
        this.savedY = this.y;
        this.savedScaleX = this.scaleX;
        this.savedScaleY = this.scaleY;
        this.savedOriginX = this.originX;
        this.savedOriginY = this.originY;
        this.savedRotation = this.rotation;
    }

    public void restoreTransform() {
        this.x = this.savedX;
        this.y = this.savedY;
        this.scaleX = this.savedScaleX;
        this.scaleY = this.savedScaleY;
        this.originX = this.savedOriginX;
        this.originY = this.savedOriginY;
        this.rotation = this.savedRotation;
    }

    /** Full life: hit points at placing (with an attacker's shields). */
    public float getMaxHealth() {
        return this.maxHealth;
    }

    /** A heal: fades count of the revealed damage parts, newest first. */
    public void restoreParts(int count) {
        this.lowerDamageStage(this.damageStage - count);
    }
}
