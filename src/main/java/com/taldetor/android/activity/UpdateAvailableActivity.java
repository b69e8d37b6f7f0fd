/*
 * Shows an update dialog from the request manager's stored update and app info, and finishes at
 * once if the manager is absent.
 */
package com.taldetor.android.activity;

import android.app.Activity;
import android.os.Bundle;

import garteto.api.RequestManager;
import garteto.model.AppInfo;
import garteto.model.UpdateInfo;
import garteto.util.ResourceUtils;
import garteto.util.UpdateDialog;

public class UpdateAvailableActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final RequestManager rm = RequestManager.getInstance();
		if(rm == null)
		{
			finish();
			return;
		}
		UpdateInfo updateInfo = rm.getUpdateInfo();
		AppInfo appInfo = rm.getAppInfo();
		String title = "Update Available";
		// A null or empty update title keeps the default "Update Available".
		if(updateInfo.getTitle() != null && ! "".equals(updateInfo.getTitle()))
			title = updateInfo.getTitle();
		String appName = appInfo.getName();
		// Without a name from app info, the app_name string resource is looked up by name.
		if(appName == null)
			appName = getString(ResourceUtils.getIdentifier(this, "string", "app_name"));
		// Both branches show the same dialog; only the dismiss listener differs, and each listener
		// finishes this activity.
		if(updateInfo.isMandatory())
			UpdateDialog.show(this, appName, appInfo.getMessage(), appInfo.getIconUrl(), updateInfo.getUrl(), 
				title, false, "1", new MandatoryUpdateDismissListener(this));
		else
			UpdateDialog.show(this, appName, appInfo.getMessage(), appInfo.getIconUrl(), updateInfo.getUrl(), 
				title, false, "1", new UpdateDismissListener(this));
	}

}
