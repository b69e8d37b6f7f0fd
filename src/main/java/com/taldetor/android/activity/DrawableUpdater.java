/*
 * Runnable that sets the held drawable as the background of the holder's image view. Because it is
 * a Runnable, it can be posted to the UI thread, where view changes must run.
 */
package com.taldetor.android.activity;

import android.graphics.drawable.Drawable;

public class DrawableUpdater implements Runnable {
    public ItemViewHolder holder;
    public Drawable drawable;

    public DrawableUpdater(ItemViewHolder holder, Drawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    public void run() {
        holder.imageView.setBackgroundDrawable(drawable);
    }
}
