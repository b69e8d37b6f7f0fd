/*
 * Runs a submarine unit that starts invisible, plays its engine sound on a three-second timer once
 * it starts swimming, and splits on destruction. A parent submarine that is destroyed spawns a
 * smaller ShieldedFish whose life, dps, walk speed and scale come from the spec's properties. A
 * submarine flagged as a child adds the configured child life to the spec's totalLife when it is
 * disposed.
 */
package garteto.units2;

import com.badlogic.gdx.math.Vector2;
import java.util.List;

import garteto.model.ObjectEntry;
import garteto.screens.BaseEditorScreen;
import garteto.util.Disposable;

public class SubmarineUnit extends ShieldedFish
{

	private boolean isChild = false;


	private String childLifeKey = "child_life";
	private String childWalkSpeedKey = "child_walk_speed";
	private String childDpsKey = "child_dps";
	private String childScaleFactorKey = "childe_scale_factor";

	private Boolean aura = false;
	private int childTextureId = 9;
	private int childKind = 9;
	private Disposable soundTimer = null;

	public SubmarineUnit(ObjectEntry spec, List shields, BaseEditorScreen game)
	{
		super(spec, shields, game);
		visible = false;
	}

	public void setChild(boolean value)
	{
		isChild = value;
	}

	@Override
	public void playSwim(String effectId)
	{
		// Any effectId passed in is ignored, and the swim always plays with "none".
		super.playSwim("none");
		// The timer is created only on the first swim; later swims reuse it until dispose clears
		// the field.
		if (soundTimer == null)
		{
			soundTimer = new Disposable(3f, true, true, new SubmarineTimerListener(this), game.context.context);
			// Sounds once immediately, because the timer listener plays only after 3 seconds have
			// passed.
			if (game.context.context.registry.session.prefs.isSoundOn())
				game.context.context.registry.assets.getSound("submarine").play();
			game.addListener(soundTimer);
		}
	}


	@Override
	public void dispose()
	{
		if (isChild)
		{
			spec.totalLife += Float.valueOf(spec.properties.get(childLifeKey));
		}
		soundTimer.stop();
		soundTimer = null;
		super.dispose();
	}

	@Override
	public void destroy()
	{
		if (!isChild)
		{

			// The child is built from a copy, so changing its stats leaves the parent's spec
			// untouched.
			ObjectEntry childSpec = spec.copy();
			childSpec.life = Float.valueOf(spec.properties.get(childLifeKey));
			childSpec.dps = Integer.valueOf(spec.properties.get(childDpsKey));
			childSpec.walkSpeed = Integer.valueOf(spec.properties.get(childWalkSpeedKey));
			childSpec.scaleFactor = Float.valueOf(spec.properties.get(childScaleFactorKey));
			childSpec.textureId = childTextureId;
			// totalLife is set equal to life, so the child spawns at full health.
			childSpec.totalLife = childSpec.life;
			childSpec.kind = childKind;

			// The spawn x is clamped to the last column: with grid.x 0, 9 columns and cellWidth
			// 80, any x past 640 uses 640.
			Vector2 spawnPos = game.selector.grid.getCellAt(Math.min(x, game.selector.grid.x + (game.selector.grid.columnCount - 1) * game.selector.grid.cellWidth), y + 5);
			// The cell's y is replaced by the lane index before drawActor is called.
			spawnPos.y = lane;

			// spawn a child unit at the submarine's position
			ShieldedFish child = new ShieldedFish(childSpec.copy(), null, game);
			child.x = x;
			child.y = y;
			child.setLane(lane);
			game.selector.drawActor(child, spawnPos, true);
		}

		super.destroy();
	}

}
