package com.torlelia.licai.viewpager;

import android.database.DataSetObserver;

/**
 * Passes a change of the wrapped adapter's data on to the cycling adapter around it.
 */
class a_2 extends DataSetObserver {
    private final CycleViewPager.CycleAdapter cycleAdapter;

    a_2(CycleViewPager.CycleAdapter cycleAdapter, CycleViewPager pager) {
        this.cycleAdapter = cycleAdapter;
    }

    @Override
    public void onChanged() {
        cycleAdapter.notifyDataSetChanged();
    }
}
