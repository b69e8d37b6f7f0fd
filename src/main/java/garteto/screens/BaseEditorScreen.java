package garteto.screens;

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

/**
 * Base for editor screens: holds shared widgets, a listener list driven each frame, and a value
 * pair shown as a percentage.
 */
public class BaseEditorScreen extends Screen
{
    public ActorScreen selector;

    public ExternallyBatchedImage background;
    private BubbleActor pendingCreature;
    public Scene context;
    protected boolean active = false;
    protected boolean paused = false;
    protected com.badlogic.gdx.math.i touchPosition = new com.badlogic.gdx.math.i();
    protected float maxValue = 0f;
    protected float currentValue = 0f;
    protected int lives = 0;
    /**
     * Each entry must be an Updatable for update and also a Disposable for dispose, or the casts
     * there throw ClassCastException.
     */
    private ArrayList listeners = new ArrayList();

    public BaseEditorScreen(float width, float height, boolean autoRefresh, Scene context)
    {
        super(width, height, autoRefresh);
        AppContext.inputRegistry.register(this);
        this.context = context;
    }

    /**
     * A null item clears the selection and sets active false; otherwise the selection becomes
     * item.createCopy() and active is left as it was.
     */
    public void onItemDropped(BubbleActor item)
    {
        if (item == null)
        {
            this.active = false;
            this.selectedCreature = null;
        }
        else
        {
            this.selectedCreature = item.createCopy();
        }
    }

    /**
     * Stores item.createCopy() rather than item itself; null clears the pending creature.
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

    public int getLives()
    {
        return lives;
    }
    protected BubbleActor selectedCreature;
    protected com.badlogic.gdx.graphics.g2d.r texture;
    private ImageActor panelHolder;
    private ImageActor toolPanel;
    protected Label label;
    protected Button2 uploadButton;

    public BubbleActor getPendingCreature()
    {
        return pendingCreature;
    }
    protected Button2 editWaveButton;
    protected Button2 saveButton;
    protected Button2 infoButton;
    protected Button2 uploadCreatureButton;
    protected Button2 newWaveButton;
    protected ToggleItem currentWave;
    protected BlendSprite waveGroup;
    protected BubbleActor hoverCreature;
    protected float scrollOffset;
    protected TouchableSprite zoomInButton;
    protected TouchableSprite zoomOutButton;
    protected Button2 almanacButton;
    protected BlendSprite tileGroup;
    protected ImageActor overlayImage;
    protected ImageActor popupWindow;
    private Label infoLabel;
    protected Label infoText;
    public Label statusLabel;
    public float scaleStep = 0.1f;
    public float scale = 1f;
    public float offset = 0f;

    public com.badlogic.gdx.graphics.g2d.r getTexture()
    {
        return texture;
    }

    public ImageActor getPanelHolder()
    {
        return panelHolder;
    }

    /**
     * infoLabel must have been set through setInfoLabel first, or this throws
     * NullPointerException.
     */
    public void setInfoValue(int value)
    {
        infoLabel.setText(String.valueOf(value));
    }

    public void onRefresh()
    {
    }

    public ToggleItem getCurrentWave()
    {
        return currentWave;
    }

    public void addListener(Updatable li)
    {
        listeners.add(li);
    }

    /**
     * Listeners are updated in insertion order, before the screen's own update.
     */
    @Override
    public void update(float deltaTime)
    {
        if (listeners != null)
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                Updatable li = (Updatable) listeners.get(i);
                li.update(deltaTime);
            }
        }

        super.update(deltaTime);
    }

    /**
     * Listeners are disposed and cleared before the screen itself is disposed.
     */
    @Override
    public void dispose()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            Disposable li = (Disposable) listeners.get(i);
            li.dispose();
        }

        listeners.clear();
        super.dispose();
    }

    /**
     * Also resets the current value to the new maximum, so the label reads 0%.
     */
    public void setMaxValue(float value)
    {
        maxValue = value;
        setCurrentValue(value);
    }

    public void setCurrentValue(float value)
    {
        currentValue = value;

        if (infoText != null)
        {
            // Shows 100 minus value's truncated share of maxValue: max 200, value 33 gives 100 -
            // 16 = 84%. With maxValue 0 the float division gives NaN or infinity instead of
            // throwing.
            String health = String.valueOf(100 - (int) ((100f * value) / maxValue)) + "%";
            infoText.setText(health);
            infoText.alignment = 2;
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

    public void setToolPanel(ImageActor value)
    {
        toolPanel = value;
    }

    public ImageActor getToolPanel()
    {
        return toolPanel;
    }

    public void setPanelHolder(ImageActor value)
    {
        panelHolder = value;
    }

    public void setInfoLabel(Label value)
    {
        infoLabel = value;
    }

    public Label getInfoLabel()
    {
        return infoLabel;
    }
}
