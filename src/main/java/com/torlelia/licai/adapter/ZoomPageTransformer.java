/*
 * Shrinks and fades ViewPager pages in proportion to their distance from the centre page.
 */
package com.torlelia.licai.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    final float minScale = 0.8f;
    final float minAlpha = 0.5f;


    @Override
    public void transformPage(View page, float position) {

        // Scale falls by 0.2 per page of offset: position -0.5 gives 0.9 and position 1 gives 0.8.
        float scaleFactor = (position < 0) ? 1 + (1 - minScale) * position : 1 - (1 - minScale) * position;
        float alphaFactor = (position < 0) ? 1 + (1 - minAlpha) * position : 1 - (1 - minAlpha) * position;

        // Pivots on the edge facing the centre, the right edge for pages to its left and the left
        // edge for pages to its right, so pages shrink toward it.
        if(position < 0){
            ViewCompat.setPivotX(page, page.getWidth());
            ViewCompat.setPivotY(page, page.getHeight() / 2);
        }else{
            ViewCompat.setPivotX(page, 0);
            ViewCompat.setPivotY(page, page.getHeight() / 2);
        }

        ViewCompat.setScaleX(page,scaleFactor);
        ViewCompat.setScaleY(page,scaleFactor);

        // The alpha factor drops below zero beyond two pages, for example 1 - 0.5 * 3 = -0.5, and
        // abs turns that into 0.5.
        ViewCompat.setAlpha(page,Math.abs(alphaFactor));
    }
}
