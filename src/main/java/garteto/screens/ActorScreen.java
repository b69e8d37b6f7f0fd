package garteto.screens;

import java.util.Vector;

import garteto.scene.BaseScreen;

/**
 * Base for editor screens. Its two factory methods map a stored kind number to the matching actor
 * or entity class.
 */
public abstract class ActorScreen extends BaseScreen {
    public garteto.ui.Panel panel;
    public garteto.model.LevelData levelData;
    public garteto.tools.Toolbox toolbox;
    public garteto.model.Selection selection = null;
    public Vector visibleActors = new Vector(6);
    public Vector entities = new Vector();
    public Vector stageItems = new Vector();
    public Vector listeners = new Vector(1);
    public int actorCounter = 0;

    public abstract void onPan(float x, float y, boolean flag);

    public abstract void onTap(garteto.input.TouchPoint point, int x, int y);

    public abstract void onItemSelected(garteto.menu.MenuItem item, int index);

    public abstract void drawActor(garteto.actors.EditorActor actor, com.badlogic.gdx.math.i position, boolean flag);

    public abstract boolean onTouchDown(garteto.model.PlacedObject object, float x, float y);

    public abstract boolean onEntityTouchDown(garteto.model.ShapeItem item, float x, float y);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDispose();

    /**
     * Builds the editor actor for a slot from its entry's kind. Any kind not listed falls back to
     * a plain EditorActor.
     */
    public garteto.actors.EditorActor createActor(garteto.model.ObjectSlot slot, BaseEditorScreen screen) {
        switch (slot.entry.kind) {
        case 2:
            // Numbered actors get a running counter
            this.actorCounter += 1;
            return new garteto.actors.NumberedActor(slot.entry.getData(), slot.entry.props, screen, this.actorCounter);
        case 7:
            return new garteto.actors.Kind7Actor(slot.entry.getData(), slot.entry.props, screen);
        case 15:
            return new garteto.actors.Kind15Actor(slot.entry.getData(), slot.entry.props, screen);
        case 20:
            return new garteto.actors.Kind20Actor(slot.entry.getData(), slot.entry.props, screen);
        case 35:
            return new garteto.actors.Kind35Actor(slot.entry.getData(), slot.entry.props, screen);
        case 24:
            return new garteto.actors.Kind24Actor(slot.entry.getData(), slot.entry.props, screen);
        case 27:
            return new garteto.actors.Kind27Actor(slot.entry.getData(), slot.entry.props, screen);
        case 22:
            return new garteto.actors.Kind22Actor(slot.entry.getData(), slot.entry.props, screen);
        case 25:
            return new garteto.actors.Kind25Actor(slot.entry.getData(), slot.entry.props, screen);
        case 26:
            return new garteto.actors.Kind21Actor(slot.entry.getData(), slot.entry.props, screen);
        case 36:
            return new garteto.actors.Kind36Actor(slot.entry.getData(), slot.entry.props, screen);
        case 21:
            return new garteto.actors.Kind21Actor(slot.entry.getData(), slot.entry.props, screen);
        case 14:
            return new garteto.actors.Kind14Actor(slot.entry.getData(), slot.entry.props, screen);
        }
        return new garteto.actors.EditorActor(slot.entry.getData(), slot.entry.props, screen);
    }

    /**
     * Builds the editor entity for a shape item from its kind. Kinds 34, 5 and 37 come back
     * locked. All others, including unknown kinds, are left as constructed.
     */
    public garteto.entities.EditorEntity createEntity(garteto.model.ShapeItem item, BaseEditorScreen screen) {
        switch (item.kind) {
        case 6:
            return new garteto.entities.Kind6Entity(item, screen);
        case 10:
            return new garteto.entities.Kind10Entity(item, screen);
        case 8:
            return new garteto.entities.Kind8Entity(item, screen);
        case 4:
            return new garteto.entities.Kind4Entity(item, screen);
        case 19:
            return new garteto.entities.Kind19Entity(item, screen);
        case 18:
            return new garteto.entities.Kind18Entity(item, screen);
        case 17:
            return new garteto.entities.Kind17Entity(item, screen);
        case 33:
            return new garteto.entities.Kind33Entity(item, screen);
        case 34:
            garteto.entities.EditorEntity kind34Entity = new garteto.entities.Kind34Entity(item, screen);
            kind34Entity.setLocked(true);
            return kind34Entity;
        case 32:
            return new garteto.entities.Kind32Entity(item, screen);
        case 5:
            // Kind 5 has no subclass of its own. It differs from the fallback below only in being
            // locked.
            garteto.entities.EditorEntity lockedEntity = new garteto.entities.EditorEntity(item, screen);
            lockedEntity.setLocked(true);
            return lockedEntity;
        case 37:
            garteto.entities.EditorEntity kind37Entity = new garteto.entities.Kind37Entity(item, screen);
            kind37Entity.setLocked(true);
            return kind37Entity;
        }
        garteto.entities.EditorEntity entity = new garteto.entities.EditorEntity(item, screen);

        return entity;
    }
}
