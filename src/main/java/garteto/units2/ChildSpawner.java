/*
 * A ShieldedFish that starts hidden and, unless marked as a child, splits into three ShieldedFish
 * when released. releaseAll builds one child spec from the child_* properties, picks three
 * distinct lanes out of five, and places a copy of that spec in each lane beside this unit's grid
 * column. dispose works in two passes keyed on spawnClipPlayed: while the flag is false it only
 * starts the special clip and hooks FlagSetListener to the first part's special end clip, and once
 * it is true it runs the inherited teardown.
 */
package garteto.units2;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import garteto.model.ObjectEntry;
import garteto.screens.BaseEditorScreen;

public class ChildSpawner extends ShieldedFish {
    private boolean isChild;
    private String childLifeKey;
    private String childWalkSpeedKey;
    private String childDpsKey;
    private String childScaleKey;
    /**
     * Boxed flag read only by dispose, which switches from playing the spawn clip to the real
     * teardown once it is true.
     */
    Boolean spawnClipPlayed;

    public ChildSpawner(ObjectEntry spec, List shields, BaseEditorScreen game) {
        super(spec, shields, game);
        this.isChild = false;
        this.childLifeKey = "child_life";
        this.childWalkSpeedKey = "child_walk_speed";
        this.childDpsKey = "child_dps";
        this.childScaleKey = "childe_scale_factor";
        this.spawnClipPlayed = Boolean.valueOf(false);
        this.visible = false;
    }

    public void setChild(boolean value) {
        this.isChild = value;
    }

    @Override
    public void dispose() {
        if (!this.spawnClipPlayed.booleanValue()) {
            this.spec.life = 1.0f;
            playSpecial("none");
            this.spec.life = 0.0f;
            // Only the first part's special end clip gets the listener, so this path needs a
            // non-empty parts list whose first part has a special end clip.
            this.parts.get(0).getSpecialEndClip().listener = new FlagSetListener(this);
        } else {
            if (this.isChild) {
                // Example: a child_life of 4 adds 12 to totalLife.
                this.spec.totalLife += Float.valueOf(this.spec.properties.get(this.childLifeKey)).floatValue() * 3.0f;
            }
            super.dispose();
        }
    }

    @Override
    public void releaseAll() {
        // Children spawn only while isChild is false, and this method never sets it.
        if (!this.isChild) {
            ObjectEntry childSpec = this.spec.copy();
            // Mapping: life takes child_life, dps child_dps, walkSpeed child_walk_speed and scaleFactor
            // childe_scale_factor. A missing or non-numeric value throws. totalLife copies life.
            childSpec.life = Float.valueOf(this.spec.properties.get(this.childLifeKey)).floatValue();
            childSpec.dps = Integer.valueOf(this.spec.properties.get(this.childDpsKey)).intValue();
            childSpec.walkSpeed = Integer.valueOf(this.spec.properties.get(this.childWalkSpeedKey)).intValue();
            childSpec.scaleFactor = Float.valueOf(this.spec.properties.get(this.childScaleKey)).floatValue();
            childSpec.textureId = this.spec.textureId;
            childSpec.totalLife = childSpec.life;
            childSpec.kind = this.spec.kind;
            // Only cell.x is used, since lanes come from the random picks below. The unit's x is
            // first clamped to the range from the grid's first column start to its last column
            // start. Example: grid.x 100 with 9 columns of 80 px gives 100 to 740, so a unit at x
            // 800 is looked up at 740.
            Vector2 cell = this.game.selector.grid.getCellAt(Math.max(this.game.selector.grid.x, Math.min(this.x, this.game.selector.grid.x + (this.game.selector.grid.columnCount - 1) * this.game.selector.grid.cellWidth)), this.y + 5.0f);
            // three different lanes out of five for the children
            float lane1 = (float) Math.floor(Math.random() * 5.0d);
            float lane2 = (float) Math.floor(Math.random() * 5.0d);
            // Example: lane1 4 and lane2 4 make lane2 5, which the next check wraps to 0; lane3 is
            // rerolled until it differs from both, so the three lanes always differ.
            if (lane1 == lane2) {
                lane2 += 1.0f;
            }
            if (lane2 > 4.0f) {
                lane2 = 0.0f;
            }
            float lane3 = (float) Math.floor(Math.random() * 5.0d);
            while (lane3 == lane2 || lane3 == lane1) {
                lane3 = (float) Math.floor(Math.random() * 5.0d);
            }
            float dir1 = 0.0f;
            float dir2 = 0.0f;
            float dir3 = 0.0f;
            // Each dir is -1 or 0, the floor of a value in [0, 2) minus 1. It stays 0, keeping the
            // child in the spawner's column, when that lane's cell is taken; a free cell lets the
            // child land in the same column or one lower.
            if (this.game.selector.grid.isCellFree((int) cell.x, (int) lane1, false)) {
                dir1 = ((float) Math.floor(Math.random() * 2.0d)) - 1.0f;
            } else {
                Log.d("cell_not_free", "1");
            }
            if (this.game.selector.grid.isCellFree((int) cell.x, (int) lane2, false)) {
                dir2 = ((float) Math.floor(Math.random() * 2.0d)) - 1.0f;
            } else {
                Log.d("cell_not_free", "2");
            }
            if (this.game.selector.grid.isCellFree((int) cell.x, (int) lane3, false)) {
                dir3 = ((float) Math.floor(Math.random() * 2.0d)) - 1.0f;
            } else {
                Log.d("cell_not_free", "3");
            }
            // Each child is a shieldless ShieldedFish built from its own copy of childSpec. It
            // starts at the spawner's position, and drawActor receives its grid cell.
            ShieldedFish unit1 = new ShieldedFish(childSpec.copy(), null, this.game);
            unit1.x = this.x;
            unit1.y = this.y;
            unit1.setLane((int) lane1);
            this.game.selector.drawActor(unit1, new Vector2(cell.x + dir1, lane1), true);
            ShieldedFish unit2 = new ShieldedFish(childSpec.copy(), null, this.game);
            unit2.x = this.x;
            unit2.y = this.y;
            unit2.setLane((int) lane2);
            this.game.selector.drawActor(unit2, new Vector2(cell.x + dir2, lane2), true);
            ShieldedFish unit3 = new ShieldedFish(childSpec.copy(), null, this.game);
            unit3.x = this.x;
            unit3.y = this.y;
            unit3.setLane((int) lane3);
            this.game.selector.drawActor(unit3, new Vector2(cell.x + dir3, lane3), true);
        }
        super.releaseAll();
    }
}
