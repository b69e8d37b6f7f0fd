package com.taldetor.android;

/**
 * Hears that a dialog was closed; data is what the dialog hands on.
 */
public interface DismissCallback {

	public void onDismiss(Object data);
}
