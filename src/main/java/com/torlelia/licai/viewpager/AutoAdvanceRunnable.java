package com.torlelia.licai.viewpager;

/**
 * The banner's automatic advance: the next page, then the next countdown.
 */
class AutoAdvanceRunnable implements Runnable {
    private final ImageCycleView view;

    AutoAdvanceRunnable(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.currentPosition++;
        view.viewPager.setCurrentItem(view.currentPosition);
        view.startTimer();
    }
}
