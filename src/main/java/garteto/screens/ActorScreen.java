package garteto.screens;

import com.badlogic.gdx.math.Vector2;
import java.util.Vector;

import garteto.bullets.Bullet;
import garteto.grid.GridView;
import garteto.model.BaseItem;
import garteto.model.PathData;
import garteto.scene.BaseScreen;
import garteto.units.BaseUnit;
import garteto.units2.ShieldedFish;

/**
 * Base for editor screens. Its two factory methods map a stored kind number to the matching actor
 * or entity class.
 * It is the board a level is played (WaveSelector) or edited (WaveManager) on: the level's waves
 * (level), the grid of cells, one PathData per lane (paths, lane 0 at the top row) and every
 * creature on it (layers).
 */
public abstract class ActorScreen extends BaseScreen {
    public garteto.model.LevelData level;
    public Vector<PathData> paths = new Vector<PathData>(6);
    public Vector layers = new Vector();
    /** Every defender and producer on the board (what a bomb may fall on). */
    public Vector<garteto.creature.CreatureLayer> targets = new Vector<garteto.creature.CreatureLayer>();
    public Vector stageItems = new Vector();
    public Vector listeners = new Vector(1);
    public int actorCounter = 0;
    /** The field's cells; its x, y is the top-left cell, and rows go down from there. */
    public GridView grid;

    public abstract void onPan(float x, float y, boolean flag);

    /** Puts an attacker on the cell position (column, lane), and into its lane's list if addToLane. */
    public abstract void drawActor(ShieldedFish actor, Vector2 position, boolean addToLane);

    /** Places a defender or producer dropped at stage point (x, y); false when it cannot go there. */
    public abstract boolean onEntityTouchDown(BaseItem item, float x, float y);

    /** Lights the cells a creature dropped at stage point (x, y) would take, two for a large one. */
    public abstract void highlight(float x, float y, boolean large);

    public abstract void clearHighlight();

    /** Starts the level's waves. */
    public abstract void start();

    /** Takes a placed defender off the board. */
    public abstract void removeUnit(BaseUnit unit);

    /** Puts a bullet on the board in a lane, where it can hit that lane's attackers. */
    public void addBulletToLayer(Bullet bullet, int lane) {
        addActor(bullet);
        paths.get(lane).bullets.add(bullet);
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDispose();

    /**
     * Builds the editor actor for a slot from its entry's kind. Any kind not listed falls back to
     * a plain EditorActor.
     */
    public ShieldedFish createActor(garteto.model.ObjectSlot slot, BaseEditorScreen screen) {
        switch (slot.entry.kind) {
        case 2:
            // Numbered actors get a running counter
            this.actorCounter += 1;
            return new garteto.units2.TeleportFish(slot.entry.copy(), slot.entry.shields, screen, this.actorCounter);
        case 7:
            return new garteto.units2.NinjaFish(slot.entry.copy(), slot.entry.shields, screen);
        case 15:
            return new garteto.units2.ChildSpawner(slot.entry.copy(), slot.entry.shields, screen);
        case 20:
            return new garteto.units2.SpecialAttackUnit(slot.entry.copy(), slot.entry.shields, screen);
        case 35:
            return new garteto.units2.HealingFish(slot.entry.copy(), slot.entry.shields, screen);
        case 24:
            return new garteto.units2.ExplodeUnit(slot.entry.copy(), slot.entry.shields, screen);
        case 27:
            return new garteto.units2.IsopodUnit(slot.entry.copy(), slot.entry.shields, screen);
        case 22:
            return new garteto.units2.VenomUnit(slot.entry.copy(), slot.entry.shields, screen);
        case 25:
            return new garteto.units2.TorpedoSubmarine(slot.entry.copy(), slot.entry.shields, screen);
        case 26:
            return new garteto.units2.SubmarineUnit(slot.entry.copy(), slot.entry.shields, screen);
        case 36:
            return new garteto.units2.BombSubmarine(slot.entry.copy(), slot.entry.shields, screen);
        case 21:
            return new garteto.units2.SubmarineUnit(slot.entry.copy(), slot.entry.shields, screen);
        case 14:
            return new garteto.units2.ShockUnit(slot.entry.copy(), slot.entry.shields, screen);
        }
        return new ShieldedFish(slot.entry.copy(), slot.entry.shields, screen);
    }

    /**
     * Builds the editor entity for a shape item from its kind. Kinds 34, 5 and 37 come back
     * locked. All others, including unknown kinds, are left as constructed.
     */
    public BaseUnit createEntity(garteto.model.ShapeItem item, BaseEditorScreen screen) {
        switch (item.kind) {
        case 6:
            return new garteto.units.BlowFishUnit(item, screen);
        case 10:
            return new garteto.units.JumpUnit(item, screen);
        case 8:
            return new garteto.units.EatingTower(item, screen);
        case 4:
            return new garteto.units.CrabUnit(item, screen);
        case 19:
            return new garteto.units.DrainUnit(item, screen);
        case 18:
            return new garteto.units.FreezeStrike(item, screen);
        case 17:
            return new garteto.units.BlockingUnit(item, screen);
        case 33:
            return new garteto.units.IdleTower(item, screen);
        case 34:
            BaseUnit kind34Entity = new garteto.units.TargetingUnit(item, screen);
            kind34Entity.setLocked(true);
            return kind34Entity;
        case 16:
            return new garteto.units.HealTower(item, screen);
        case 32:
            return new garteto.units.FireTower(item, screen);
        case 5:
            // Kind 5 has no subclass of its own. It differs from the fallback below only in being
            // locked.
            BaseUnit lockedEntity = new BaseUnit(item, screen);
            lockedEntity.setLocked(true);
            return lockedEntity;
        case 37:
            BaseUnit kind37Entity = new garteto.units.BonusSpawner(item, screen);
            kind37Entity.setLocked(true);
            return kind37Entity;
        }
        return new BaseUnit(item, screen);
    }
}
