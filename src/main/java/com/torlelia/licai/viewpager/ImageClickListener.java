package com.torlelia.licai.viewpager;

import android.view.View;

/**
 * A tap on one banner image, reported to the banner's listener with its item and position.
 */
class ImageClickListener implements View.OnClickListener {
    private final ImageCycleView.ImagePagerAdapter adapter;
    private final int position;

    ImageClickListener(ImageCycleView.ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(adapter.items.get(position), position, v);
    }
}
