package garteto.util;

import com.taldetor.android.promo.PromoAppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the promoted apps from the promo server.
 */
public class PromoHelper {

	/**
	 * Fetches url and returns the apps listed under key, or null when the server can't be read.
	 */
	public ArrayList fetchApps(String url, String key) {
		try {
			JSONArray list = new JSONObject(new String(DownloadUtil.fetch(url, null), "UTF-8")).getJSONArray(key);
			ArrayList apps = new ArrayList();
			for (int i = 0; i < list.length(); i++)
				apps.add(new PromoAppInfo(list.getJSONObject(i)));
			return apps;
		} catch (Exception e) {
			return null;
		}
	}
}
