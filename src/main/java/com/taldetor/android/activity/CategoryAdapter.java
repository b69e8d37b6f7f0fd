/*
 * Adapter that turns a list of GameEntry items into clickable rows, each showing a downloaded icon
 * and the entry's name. CategoryListController creates it with the list and itself as parent. The
 * parent's activity supplies the inflater, and each row's click goes to a CatalogItemClickListener
 * that holds this adapter and the row's entry.
 */
package com.taldetor.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jhtosru.shr.jrt.R;

import garteto.util.DrawableLoader;
import garteto.model.GameEntry;

public class CategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list: getView casts each element to GameEntry, so an element of any other type throws
     * ClassCastException when its row is drawn.
     */
    private List items = null;
    final CategoryListController parent;

    public CategoryAdapter(CategoryListController parent, List items) {
        this.parent = parent;
        inflater = LayoutInflater.from(parent.activity);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GameEntry entry = (GameEntry) items.get(position);

        // A fresh row is inflated on every call and convertView is never reused.
        View view = inflater.inflate(R.layout.si_common_othergames_row_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.si_app_category_icon_id);
        // The icon URL is baseUrl + "images/" + image name + ".png". For example, the name "chess"
        // gives baseUrl + "images/chess.png".
        imageView.setImageDrawable(DrawableLoader.loadDrawable(OtherGamesActivity.baseUrl + "images/" + entry.getImageName() + ".png", true));
        
        TextView textView = (TextView) view.findViewById(R.id.si_app_category_text_id);
        textView.setText(entry.getName());

        view.setOnClickListener(new CatalogItemClickListener(this, entry));

        return view;
    }
}
