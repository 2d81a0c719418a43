package com.torlelia.licai.viewpager;

import android.database.DataSetObserver;

/**
 * Passes a change of the wrapped adapter's data on to the cycling adapter around it.
 */
class CycleDataObserver extends DataSetObserver {
    private final CycleViewPager.CycleAdapter cycleAdapter;

    CycleDataObserver(CycleViewPager.CycleAdapter cycleAdapter) {
        this.cycleAdapter = cycleAdapter;
    }

    @Override
    public void onChanged() {
        cycleAdapter.notifyDataSetChanged();
    }
}
