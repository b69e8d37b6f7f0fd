/*
 * Queues text messages and plays them one at a time on a single label. enqueue builds a
 * DialogMessage and starts playback when idle. showNext takes the head of the queue: a simple
 * message goes through animateIn and ShowTextHandler, which shows it, pauses for its delay and
 * then, through ReleaseHandler, calls showNext again. "dountdown" messages are stepped instead by
 * the timer through CountdownHandler and CountdownTickHandler, which share countdown, countingDown
 * and current with this class. An empty queue tweens the label out and clears busy.
 */
package garteto.hud;

import java.util.ArrayList;

import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Tween;
import garteto.util.Disposable;
import garteto.util.TimerListener;
import garteto.widgets.Label;

public class MessageQueue extends BaseScreen {

    public MessageQueue(BaseEditorScreen editor) {
        super("");
        rightMarginFactor = 1.5F;
        // busy stays true from the moment showNext takes a message until it finds the queue empty,
        // and enqueue starts playback only while it is false.
        busy = Boolean.valueOf(false);
        countingDown = Boolean.valueOf(false);
        queue = new ArrayList();
        tickListener = new CountdownHandler(this);
        context = editor;
        com.badlogic.gdx.graphics.g2d.BitmapFont font = context.context.context.registry.assets.getFontDoctor();
        label = new Label("label", font, "");
        context.addListener(this);
        // The timer is built with 1.0F and this class's CountdownHandler, and is stopped at once;
        // only a countdown enqueue starts it.
        timer = new Disposable(1.0F, true, tickListener, context.context.context);
        context.addListener(timer);
        timer.stop();
        addActor(label);
    }

    public void enqueue(String text, String portrait) {
        // Uses the same defaults as DialogMessage: simple mode, center alignment and a delay of 2.
        enqueue(text, portrait, "simple", "center", 2);
    }

    public void enqueue(String text, String portrait, String mode, String alignment) {
        enqueue(text, portrait, mode, alignment, 2);
    }

    public void enqueue(String text, String portrait, String mode, String alignment, int delay) {
        DialogMessage message = new DialogMessage();
        message.text = text;
        message.portrait = portrait;
        message.mode = mode;
        message.delay = delay;
        message.alignment = alignment;
        // Countdown messages carry the start number as text and tick down on the timer
        if (message.mode.equals("dountdown")) {
            // The text must parse as an integer, or Integer.valueOf throws. Values of 1 or less
            // are dropped without being queued, so "1" shows nothing and "3" counts 3, 2, 1.
            if (Integer.valueOf(message.text).intValue() <= 1) {
                return;
            }
            // There is only one countdown value and one timer, so a later countdown enqueue
            // overwrites the number and restarts the timer. countingDown stays false until
            // showNext reaches this message.
            countingDown = Boolean.valueOf(false);
            countdown = Integer.valueOf(message.text).intValue();
            timer.reset();
            timer.start();
        }
        queue.add(message);
        if (!busy) {
            showNext();
        }
    }

    final void showNext() {
        // Takes and removes index 0, so messages play in the order they were added.
        if (queue.size() > 0) {
            busy = Boolean.valueOf(true);
            current = (DialogMessage) queue.get(0);
            queue.remove(0);
            if (current.mode.equals("dountdown")) {
                countingDown = Boolean.valueOf(true);
            } else if (current.mode.equals("simple")) {
                animateIn();
            }
        } else {
            // With the queue empty, tween type 4 goes to 0 over 0.3 s and busy is cleared so the
            // next enqueue starts playback.
            Tween.to(this, 4, 0.3F).target(0.0F).start(context.context.context.tweenManager);
            busy = Boolean.valueOf(false);
        }
    }

    private void animateIn() {
        // Runs tween type 4 to 0 over 0.3 s first, and ShowTextHandler sets the text only when
        // that tween completes.
        Tween.to(this, 4, 0.3F).target(0.0F).start(context.context.context.tweenManager).setCallback(new ShowTextHandler(this));
    }

    void showMessage(String text) {
        // The message's portrait name picks the font.
        setFont(current.portrait);
        label.setText(text);
        layoutLabel(current.alignment);
    }

    public void setFont(String name) {
        // Names other than these three leave the current font unchanged.
        if (name.equals("lucky")) {
            label.font = context.context.context.registry.assets.getNumberFont();
        } else if (name.equals("doctor")) {
            label.font = context.context.context.registry.assets.getFontDoctor();
        } else if (name.equals("janda")) {
            label.font = context.context.context.registry.assets.getFontJanda();
        }
    }

    private void layoutLabel(String alignment) {
        if (alignment.equals("center")) {
            width = label.width;
            height = label.height;
            // Centres the group on the screen: with an 800x480 screen and a 100x40 label, x is 350
            // and y is 220.
            x = (context.getWidth() / 2.0F - width / 2.0F);
            y = (context.getHeight() / 2.0F - height / 2.0F);
            originX = width / 2.0F;
            originY = height / 2.0F;
        } else if (alignment.equals("rightCenter")) {
            width = label.width;
            height = label.height;
            // Places the group 1.5 label widths from the right edge: a 100-wide label on an
            // 800-wide screen gets x 650. Other alignment strings leave the position unchanged.
            x = context.getWidth() - width * rightMarginFactor;
            y = context.getHeight() / 2.0F - height / 2.0F;
            originX = width / 2.0F;
            originY = height / 2.0F;
        }
    }

    private Label label;
    BaseEditorScreen context;
    private ArrayList queue;
    Disposable timer;
    /**
     * Also used by CountdownTickHandler as the target values of its tween.
     */
    float rightMarginFactor;
    /**
     * Number still to show; CountdownHandler and CountdownTickHandler read and lower it.
     */
    int countdown;
    DialogMessage current;
    private TimerListener tickListener;
    private Boolean busy;
    /**
     * True only while a countdown message is the one being shown.
     */
    Boolean countingDown;




}
