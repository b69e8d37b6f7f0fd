/*
 * Runs a hint panel whose background and title fade in and out, and which can pulse the alpha of
 * one highlighted actor. show stores the new text, an optional icon and a FadeEntry for the actor,
 * then schedules PromoteHandler after 1.5 s and DismissCheckHandler after 5 s. update runs each
 * frame: it moves the content alpha toward 1 or 0 depending on showing, and sets levelsLabel to
 * the opposite alpha. It also pulses current until it is done, then hands over to pending.
 * current, pending and icon are package-visible because those handler classes change them.
 */
package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import garteto.actions.AlphaAction;
import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.graphics.TextureFilter;
import garteto.scene.Actor;
import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Tween;
import garteto.util.ActorUtils;
import garteto.util.Disposable;
import garteto.util.TimerListener;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class DialogPanel extends BaseScreen {

    public DialogPanel(BaseEditorScreen editor) {
        // fadeThreshold is both the pulse depth and the peak used when the target starts fully
        // transparent. fadeSpeed is alpha per second for the pulse and is halved for the content
        // fade.
        fadeThreshold = 0.7F;
        fadeSpeed = 4F;
        showing = false;
        pendingHide = false;
        pendingText = "";
        idleListener = new IdleHandler(this);
        context = editor;
        build();
    }

    private void build() {
        content = new BaseScreen();
        com.badlogic.gdx.graphics.g2d.BitmapFont font = context.context.context.registry.assets.getFontJanda();
        title = new Label("label", font, "");
        title.color.set(0.6F, 0.8F, 1.0F, 1.0F);
        addActor(content);
        context.addListener(this);
        AtlasRegion region = context.context.context.registry.assets.getAtlas().findRegion("tutBg");
        // Linear filtering is set on the texture behind the region, so every region on that
        // texture is drawn with it.
        region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        background = new ImageActor("", region);
        ActorUtils.applyLayout(background, region, 0.0F);
        background.color.a = 0.7F;
        content.addActor(background);
        content.addActor(title);
        // Size comes from the packed region, and the origin is centred so any scaling pivots
        // around the middle.
        content.width = region.packedWidth;
        content.height = region.packedHeight;
        content.originX = content.width / 2.0F;
        content.originY = content.height / 2.0F;
    }

    private void setText(String text) {
        title.setText(text);
        // Centres the title inside content and raises it by 2. With a content width of 200, a
        // title width of 80 and background.x 0, the title x is 60.
        title.x = background.x + content.width / 2.0F - title.width / 2.0F;
        title.y = (background.y + content.height / 2.0F - title.height / 2.0F) + 2.0F;
    }

    /**
     * Fades the icon out and disposes it through EffectClearListener, drops pending, and stops the
     * timer if there is one. Marking current done makes the next update restore its actor and
     * clear it.
     */
    public void dismiss() {
        if (icon != null) {
            icon.addAction(FadeOutAction.obtain(0.3F).setCompletionListener(new EffectClearListener(this)));
        }
        showing = false;
        pending = null;
        if (timer != null) {
            timer.reset();
            timer.stop();
        }
        if (current != null) {
            current.done = true;
        }
    }

    /**
     * repeats -1 keeps the entry timed, so it pulses until something marks it done. Any other
     * value makes it untimed: it ends after repeats+1 full down-and-up pulses, or when the 5 s
     * dismiss check runs.
     */
    public void show(String text, Actor actor, int repeats, String iconName) {
        // the check of an earlier call would dismiss this newer message
        if (dismissCheck != null) {
            dismissCheck.kill();
        }
        dismissCheck = Tween.call(new DismissCheckHandler(this)).delay(5F).start(context.context.context.tweenManager);
        if (icon != null) {
            // The previous icon is disposed at once instead of fading out.
            icon.dispose();
            icon = null;
        }
        if (iconName != null && !iconName.equals("")) {
            AtlasRegion region = context.context.context.registry.assets.getAtlas().findRegion(iconName);
            icon = new ImageActor("", region);
            context.addActor(icon);
            ActorUtils.applyLayout(icon, region, 0.0F);
            // The icon starts fully transparent.
            icon.color.a = 0.0F;
            icon.addAction(ScaleAction.obtain(0.3F));
        }
        // If a message is already showing, showing drops to false and pendingHide is set. update
        // fades the content to 0 and then flips showing back on, so the new text appears only
        // while the panel is invisible.
        if (showing) {
            showing = false;
            pendingHide = true;
        } else {
            showing = true;
        }
        pendingText = text;
        if (actor != null) {
            // The new entry waits in pending. After 1.5 s, PromoteHandler either ends the current
            // entry, which update then replaces with pending, or promotes pending directly when
            // nothing is current.
            pending = new FadeEntry();
            pending.repeats = repeats;
            if (repeats != -1) {
                pending.timed = false;
            }
            pending.target = actor;
            // Stores the actor's alpha so it can be brought back when the pulse ends.
            pending.startAlpha = actor.color.a;
            pending.active = true;
            Tween.call(new PromoteHandler(this)).delay(1.5F).start(context.context.context.tweenManager);
        } else if (current != null) {
            pending = null;
            current.done = true;
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (!showing) {
            // Each frame the content alpha moves by fadeSpeed*delta/2, which is 2 per second with
            // fadeSpeed 4, so a full fade takes about 0.5 s.
            if (content.color.a - fadeSpeed * delta / 2.0F > 0.0F) {
                content.color.a = content.color.a - fadeSpeed * delta / 2.0F;
            } else {
                content.color.a = 0.0F;
                if (pendingHide) {
                    pendingHide = false;
                    showing = true;
                }
            }
        } else {
            // After use, pendingText is set back to the empty literal, so setText runs once per
            // show and only while fading in.
            if (pendingText != "") {
                setText(pendingText);
                pendingText = "";
            }
            if (content.color.a + fadeSpeed * delta / 2.0F < 1.0F) {
                content.color.a = content.color.a + fadeSpeed * delta / 2.0F;
            } else {
                content.color.a = 1.0F;
            }
        }
        // levelsLabel shows opposite to the panel: a content alpha of 0.3 gives levelsLabel 0.7.
        context.levelsLabel.color.a = 1.0F - content.color.a;
        FadeEntry entry = current;
        if (entry != null) {
            // The peak is startAlpha, or fadeThreshold when startAlpha is 0, and the low is the
            // peak minus fadeThreshold, never below 0. A startAlpha of 1 pulses between 1 and 0.3,
            // and 0.5 pulses between 0.5 and 0.
            float peakAlpha = entry.startAlpha;
            if (peakAlpha == 0.0F) {
                peakAlpha = fadeThreshold;
            }
            float lowAlpha = peakAlpha - fadeThreshold > 0.0F ? peakAlpha - fadeThreshold : 0.0F;
            if (!entry.done) {
                // Pulse the highlighted actor's alpha between lowAlpha and peakAlpha
                if (entry.active) {
                    // direction 1 lowers the alpha and -1 raises it, and the result stays within 0
                    // and the peak.
                    if (entry.target.color.a - entry.direction * delta * fadeSpeed >= 0.0F) {
                        entry.target.color.a = entry.target.color.a - entry.direction * delta * fadeSpeed < peakAlpha ? entry.target.color.a - entry.direction * delta * fadeSpeed : peakAlpha;
                    } else {
                        entry.target.color.a = 0.0F;
                    }
                    if (entry.direction > 0 && entry.target.color.a <= lowAlpha) {
                        entry.direction = -1;
                    }
                    // A full cycle ends on reaching the peak while rising, and only then does
                    // repeats go down.
                    if (entry.direction < 0 && entry.target.color.a >= peakAlpha) {
                        entry.direction = 1;
                        entry.repeats--;
                    }
                    // Timed entries ignore repeats and keep pulsing until they are marked done
                    // from outside.
                    if (!entry.timed && entry.repeats < 0) {
                        entry.done = true;
                    }
                }
            } else {
                // Adds an AlphaAction built from startAlpha and 0.2 to the actor, then either
                // promotes pending or, if there is none, clears current and disposes the icon.
                // Because current changes here, this branch runs once per entry.
                entry.target.addAction(AlphaAction.obtain(entry.startAlpha, 0.2F));
                if (pending != null) {
                    current = pending;
                    pending = null;
                } else {
                    current = null;
                    if (icon != null) {
                        icon.dispose();
                        icon = null;
                    }
                }
            }
        }
    }

    private Label title;
    private ImageActor background;
    private BaseScreen content;
    private BaseEditorScreen context;
    /**
     * The entry being pulsed; null when there is none.
     */
    FadeEntry current;
    /**
     * The entry queued by the latest show, waiting for PromoteHandler or for current to finish.
     */
    FadeEntry pending;
    private float fadeThreshold;
    private float fadeSpeed;
    private Disposable timer;
    private boolean showing;
    private boolean pendingHide;
    private String pendingText;
    ImageActor icon;
    private TimerListener idleListener;
    /**
     * Kept so a later show can kill this tween before it fires.
     */
    private Tween dismissCheck;








}
