/*
 * Base for editor screens. It holds copies of the dragged and pending creatures, the side-panel
 * widgets, the pearl display and a level-progress label, and it drives a list of per-frame
 * listeners. Each update runs every listener and then the stage's own update. dispose disposes
 * each listener, clears the list and then disposes the stage. setMaxValue and setCurrentValue keep
 * the value pair from which the progress label derives a percentage.
 */
package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;

import garteto.actor.BlendSprite;
import garteto.actor.BubbleActor;
import garteto.actor.ExternallyBatchedImage;
import garteto.actor.ToggleItem;
import garteto.ac.AppContext;
import garteto.model.BaseItem;
import garteto.scenes.Scene;
import garteto.hud.TouchableSprite;
import garteto.stage.Screen;
import garteto.util.Disposable;
import garteto.util.Updatable;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class BaseEditorScreen extends Screen
{
    /**
     * The lane manager; getProjectileSpeed reads its grid, so that call needs it set.
     */
    public ActorScreen selector;

    public ExternallyBatchedImage background;
    /**
     * Set and cleared only through setPendingCreature, and kept apart from draggedBubble.
     */
    private BubbleActor pendingCreature;
    public Scene context;
    protected boolean dragging = false;
    protected boolean paused = false;
    protected Vector2 touchPosition = new Vector2();
    protected float maxValue = 0f;
    protected float currentValue = 0f;
    protected int sidePanelWidth = 0;
    /**
     * Raw list: update casts each entry to Updatable and dispose casts each to Disposable, so each
     * entry must implement both or those loops throw ClassCastException.
     */
    private ArrayList listeners = new ArrayList();

    public BaseEditorScreen(float width, float height, boolean stretch, Scene context)
    {
        super(width, height, stretch);
        // The screen is registered for input before the scene context is stored.
        AppContext.inputRegistry.register(this);
        this.context = context;
    }

    /**
     * A null item clears the selection and sets dragging false; otherwise the selection becomes
     * item.createCopy() and dragging is left as it was.
     */
    public void setDraggedBubble(BubbleActor item)
    {
        if (item == null)
        {
            this.dragging = false;
            this.draggedBubble = null;
        }
        else
        {
            this.draggedBubble = item.createCopy();
        }
    }

    /**
     * Like setDraggedBubble, this keeps a createCopy of the argument rather than the actor itself;
     * null clears the pending creature.
     */
    public void setPendingCreature(BubbleActor item)
    {
        if (item == null)
        {
            this.pendingCreature = null;
        }
        else
        {
            this.pendingCreature = item.createCopy();
        }
    }

    public void setPaused(boolean value)
    {
        paused = value;
    }

    public void onLevelChanged(int levelNumber)
    {
    }

    public void onBaseItem(BaseItem item)
    {
    }

    public int getSidePanelWidth()
    {
        return sidePanelWidth;
    }
    /**
     * Holds the copy made by setDraggedBubble, or null after setDraggedBubble(null).
     */
    protected BubbleActor draggedBubble;
    protected AtlasRegion bubbleRegion;
    private ImageActor pearlImage;
    private ImageActor pearlFrame;
    protected Label label;
    protected Button2 uploadButton;

    public BubbleActor getPendingCreature()
    {
        return pendingCreature;
    }
    protected Button2 editWaveButton;
    protected Button2 saveButton;
    protected Button2 addLevelButton;
    protected Button2 uploadCreatureButton;
    protected Button2 newWaveButton;
    protected ToggleItem removeDefenderButton;
    protected BlendSprite removeDefenderBackground;
    protected BubbleActor hoverCreature;
    protected float progressLabelX;
    protected TouchableSprite zoomInButton;
    protected TouchableSprite zoomOutButton;
    protected Button2 almanacButton;
    protected BlendSprite almanacBackground;
    protected ImageActor pearlBackground;
    protected ImageActor levelProgress;
    private Label pearlLabel;
    protected Label levelProgressLabel;
    public Label levelsLabel;
    public float scaleStep = 0.1f;
    public float scale = 1f;
    public float offset = 0f;
    /** The tutorial's hint panel while one is shown; a successful drop dismisses it. */
    public garteto.hud.DialogPanel hint;
    /** While set, dropping a creature places nothing. */
    public boolean dropLocked = false;
    /** The y of the first loadout slot; each later slot is 100 lower. */
    protected float bubbleBaseY;

    public AtlasRegion getBubbleRegion()
    {
        return bubbleRegion;
    }

    public ImageActor getPearlImage()
    {
        return pearlImage;
    }

    /**
     * pearlLabel must have been set through setPearlLabel first, or this throws
     * NullPointerException.
     */
    public void setPearlCount(int value)
    {
        pearlLabel.setText(String.valueOf(value));
    }

    public void onRefresh()
    {
    }

    public ToggleItem getRemoveDefenderButton()
    {
        return removeDefenderButton;
    }

    /**
     * Updatables added here run on every update and are disposed with the screen.
     */
    public void addListener(Updatable li)
    {
        listeners.add(li);
    }

    /**
     * An actor handed in here is put on the stage, where it is updated and drawn; the list keeps
     * only the timers.
     */
    public void addListener(garteto.scene.Actor actor)
    {
        addActor(actor);
    }

    @Override
    public void update(float deltaTime)
    {
        if (listeners != null)
        {
            // size() is read on each pass, so a listener added during this loop is updated in the
            // same frame.
            for (int i = 0; i < listeners.size(); i++)
            {
                Updatable li = (Updatable) listeners.get(i);
                li.update(deltaTime);
            }
        }

        // Listeners run before the stage's own update in each frame.
        super.update(deltaTime);
    }

    @Override
    public void dispose()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            Disposable li = (Disposable) listeners.get(i);
            li.dispose();
        }

        // Clearing after disposal stops a later update from running disposed listeners.
        listeners.clear();
        super.dispose();
    }

    /**
     * The current value is set to the max as well, so the label reads 0% straight after this call.
     */
    public void setMaxValue(float value)
    {
        maxValue = value;
        setCurrentValue(value);
    }

    public void setCurrentValue(float value)
    {
        currentValue = value;

        // Before the label exists only the value is stored; the text is written on the first call
        // after the label is set.
        if (levelProgressLabel != null)
        {
            // Shows the share not yet used: with max 200 and value 50, (100*50)/200 = 25 and the
            // text is 75%.
            String health = String.valueOf(100 - (int) ((100f * value) / maxValue)) + "%";
            levelProgressLabel.setText(health);
            levelProgressLabel.alignment = 2;
        }
    }

    public float getCurrentValue()
    {
        return currentValue;
    }

    public float getMaxValue()
    {
        return maxValue;
    }

    public void setPearlFrame(ImageActor value)
    {
        pearlFrame = value;
    }

    public ImageActor getPearlFrame()
    {
        return pearlFrame;
    }

    public void setPearlImage(ImageActor value)
    {
        pearlImage = value;
    }

    public void setPearlLabel(Label value)
    {
        pearlLabel = value;
    }

    public Label pearlLabel()
    {
        return pearlLabel;
    }

    /** Pixels per second of the attackers' projectiles (torpedo, venom, bomb): two cells. */
    public float getProjectileSpeed()
    {
        // With 60-pixel cells this is 120 pixels per second.
        return 2f * selector.grid.cellWidth;
    }
}
