package garteto.tween;

import java.util.Arrays;

import garteto.easing.Interpolation;
import garteto.interpolation.CatmullRomInterpolation;

/**
 * Moves one attribute of a target (its type, read and written by the accessor registered in
 * TweenSetup for the target's class) from its value at the start to the target values over the
 * duration, shaped by the ease and along the waypoints if any. Tween.call makes one with no
 * target that only runs the callback.
 */
public class Tween extends ActionEvent<Tween> {

	private static final garteto.tween.Interpolation PATH = new CatmullRomInterpolation();

	private Object target;
	private TweenAccessor<Object> accessor;
	private int type;
	private float duration;
	private int repeatCount;
	private float repeatDelay;
	private boolean yoyo;
	private Interpolation equation;
	private boolean relative;
	private int valueCount;
	private final float[] startValues = new float[TweenSetup.attributeLimit];
	private final float[] targetValues = new float[TweenSetup.attributeLimit];
	private final float[] values = new float[TweenSetup.attributeLimit];
	/** One row of attributeLimit values per waypoint. */
	private float[] waypoints = new float[0];
	private int waypointCount;

	@SuppressWarnings("unchecked")
	public static Tween to(Object target, int type, float duration) {
		Tween tween = new Tween();
		tween.target = target;
		tween.type = type;
		tween.duration = duration;
		tween.accessor = (TweenAccessor<Object>) TweenSetup.getAccessor(target.getClass());
		return tween;
	}

	public static Tween call(ActionListener callback) {
		return new Tween().setCallback(callback);
	}

	/** Values past the attribute's own count are ignored. */
	public Tween target(float... values) {
		System.arraycopy(values, 0, targetValues, 0, values.length);
		relative = false;
		return this;
	}

	/** Targets given as offsets from the values at the start. */
	public Tween targetRelative(float... values) {
		target(values);
		relative = true;
		return this;
	}

	/** A point the path passes through on its way to the target. */
	public Tween waypoint(float... values) {
		int limit = TweenSetup.attributeLimit;
		waypoints = Arrays.copyOf(waypoints, (waypointCount + 1) * limit);
		System.arraycopy(values, 0, waypoints, waypointCount * limit, values.length);
		waypointCount++;
		return this;
	}

	public Tween ease(Interpolation equation) {
		this.equation = equation;
		return this;
	}

	/** Runs count more times, waiting delay between runs; each run starts from the start values. A count of -1 repeats forever. */
	public Tween repeat(int count, float delay) {
		repeatCount = count;
		repeatDelay = delay;
		return this;
	}

	/** Like repeat, but every second run goes back from the target to the start. */
	public Tween repeatYoyo(int count, float delay) {
		yoyo = true;
		return repeat(count, delay);
	}

	@Override
	void begin() {
		if (accessor != null) {
			valueCount = accessor.getValues(target, type, startValues);
			for (int i = 0; relative && i < valueCount; i++) {
				targetValues[i] += startValues[i];
			}
		}
	}

	@Override
	boolean run(float local, float step) {
		float length = length();
		boolean done = length >= 0 && local >= length;
		float cycle = duration + repeatDelay;
		int pass = done ? repeatCount : cycle > 0 ? (int) (local / cycle) : 0;
		float t = done || duration <= 0 ? 1 : Math.min((local - pass * cycle) / duration, 1);
		if (yoyo && pass % 2 == 1) {
			t = 1 - t;
		}
		if (accessor != null) {
			float p = equation == null ? t : equation.apply(t);
			float[] path = waypointCount == 0 ? null : new float[waypointCount + 2];
			for (int i = 0; i < valueCount; i++) {
				if (path == null) {
					values[i] = startValues[i] + (targetValues[i] - startValues[i]) * p;
				} else {
					path[0] = startValues[i];
					for (int w = 0; w < waypointCount; w++) {
						path[w + 1] = waypoints[w * TweenSetup.attributeLimit + i];
					}
					path[waypointCount + 1] = targetValues[i];
					values[i] = PATH.compute(p, path, path.length);
				}
			}
			accessor.setValues(target, type, values);
		}
		return done;
	}

	@Override
	float length() {
		return repeatCount < 0 ? -1 : duration * (repeatCount + 1) + repeatDelay * repeatCount;
	}

	@Override
	boolean containsTarget(Object target) {
		return this.target == target && !finished && !killed;
	}

	@Override
	void killTarget(Object target) {
		if (this.target == target) {
			kill();
		}
	}
}
