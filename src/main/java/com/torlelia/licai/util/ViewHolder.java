/*
 * Caches child-view lookups for each parent view. findView keeps a SparseArray from view id to
 * child view in the parent's tag and calls findViewById only on a miss. The parent's tag must hold
 * nothing else, or the cast fails.
 */
package com.torlelia.licai.util;

import android.util.SparseArray;
import android.view.View;

/*a simple ViewHolder implement*/
public class ViewHolder {

    private ViewHolder() {

    }

    public static <T extends View> T findView(View parentView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            parentView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A child that isn't found is stored as null, so it is searched for again on each later
        // call.
        if (childView == null) {
            childView = parentView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
