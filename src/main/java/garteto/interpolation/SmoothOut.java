package garteto.interpolation;

import garteto.easing.EaseOut;
import garteto.easing.Interpolation;

/**
 * Action interpolator that starts fast and slows down.
 */
public class SmoothOut {

	public static Interpolation obtain() {
		return EaseOut.QUAD;
	}
}
