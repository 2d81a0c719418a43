package com.torlelia.licai.viewpager;

/**
 * The banner's automatic advance: the next page, then the next countdown.
 */
class c implements Runnable {
    private final ImageCycleView view;

    c(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.currentPosition++;
        view.viewPager.setCurrentItem(view.currentPosition);
        view.startTimer();
    }
}
