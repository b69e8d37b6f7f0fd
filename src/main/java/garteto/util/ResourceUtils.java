package garteto.util;

import android.content.Context;

public class ResourceUtils {

	/** The id of the app's resource type/name, 0 when there is none. */
	public static int getIdentifier(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
