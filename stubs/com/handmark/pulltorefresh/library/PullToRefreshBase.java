// Stand-in for PullToRefresh (com.handmark.pulltorefresh.library): a pull at either end of a scrolling view asks for a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only pulling down at the top refreshes. */
        PULL_FROM_START,
        /** Pulling down at the top or up at the bottom refreshes. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float startY;
    /** 1 while pulling down at the top, -1 while pulling up at the bottom, 0 otherwise. */
    private int pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /** Ends the refresh: the content slides back into place. */
    public void onRefreshComplete() {
        refreshing = false;
        refreshableView.animate().translationY(0).setDuration(200);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (!refreshing && pulling == 0) {
                    if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                        pulling = 1;
                    } else if (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
                        pulling = -1;
                    }
                }
                break;
            default:
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling != 0) {
                    float offset = (ev.getY() - startY) / 2;
                    refreshableView.setTranslationY(pulling > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int end = pulling;
                pulling = 0;
                // No header or footer with a loading indicator is shown, unlike the real library;
                // only the list itself is shifted by the 60dp threshold while refreshing.
                if (end != 0 && Math.abs(refreshableView.getTranslationY()) >= threshold) {
                    refreshing = true;
                    refreshableView.animate().translationY(end * threshold).setDuration(200);
                    // With both listeners set, only the OnRefreshListener2 is told here; in the
                    // real library each setOnRefreshListener clears the other listener, so only
                    // the last one set is called.
                    if (onRefreshListener2 != null) {
                        if (end > 0) {
                            onRefreshListener2.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener2.onPullUpToRefresh(this);
                        }
                    } else if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else if (!refreshing) {
                    refreshableView.animate().translationY(0).setDuration(200);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
