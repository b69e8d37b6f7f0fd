/*
 * Single-method callback that receives a DrawableUpdater, which puts a drawable on a row's image
 * view.
 */
package com.taldetor.android.activity;

public interface DrawableCallback {

    public void onDrawableReady(final DrawableUpdater updater);
}
