/*
 * Holds a list row's image and title views; DrawableUpdater sets the image view's background.
 */
package com.taldetor.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    public ImageView imageView;
    public TextView title;
}
