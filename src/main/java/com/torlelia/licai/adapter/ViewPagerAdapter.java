/*
 * Serves a fixed list of prebuilt views as pages: each page's key object is the view itself, added
 * to the pager when it is instantiated and removed when it is destroyed.
 */
package com.torlelia.licai.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {


    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;

    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the same view it added.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object){
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container,int position){
        ((ViewPager) container).addView(views.get(position),0);
        return views.get(position);
    }



}
