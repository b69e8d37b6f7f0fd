package garteto.interpolation;

import garteto.easing.EaseIn;
import garteto.easing.Interpolation;

/**
 * Action interpolator that starts slowly and speeds up.
 */
public class SmoothIn {

	public static Interpolation obtain() {
		return EaseIn.QUAD;
	}
}
