package com.torlelia.licai.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Sets up a list that sits inside a scrolling page: a vertical linear layout, no scrolling of its
 * own, and the adapter.
 */
public class RecyclerViewHelper {

    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
