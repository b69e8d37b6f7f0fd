/*
 * Finds the activity's category ListView and fills it with a CategoryAdapter over the given list.
 * It also sets the divider drawable and a divider height of 2 px.
 */
package com.taldetor.android.activity;

import android.widget.ListView;

import java.util.List;

import jhtosru.shr.jrt.R;

public class CategoryListController {
    
    /**
     * CategoryAdapter reads this field to get its LayoutInflater, so it must be set before
     * populateList runs.
     */
    OtherGamesActivity activity = null;
    
    public CategoryListController(OtherGamesActivity activity) {
        this.activity = activity;
    }
    
    public void populateList(List categories) {
        final ListView lv = (ListView) activity.findViewById(R.id.si_app_category_list_view);
        lv.setAdapter(new CategoryAdapter(this, categories));
        lv.setDivider(activity.getResources().getDrawable(R.drawable.si_common_list_button_separator));
        lv.setDividerHeight(2);
    }
    
    public void clear() {
    }
    
    
}
