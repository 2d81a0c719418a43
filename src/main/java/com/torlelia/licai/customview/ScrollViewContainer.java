/*
 * Stacks its children vertically, each one exactly the container's size, and pages between the
 * first two by scrolling the container itself. dispatchTouchEvent sees every move before the
 * children do. Once the current page can scroll no further in the pull direction, it cancels the
 * child's gesture and drags the container instead. On release, settle animates to the page that
 * state names, and onLayout reapplies state so a relayout keeps the current page.
 */
package com.torlelia.licai.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two full-height pages stacked vertically (the product's summary and its details). Pulling up
 * past the end of the first page slides to the second; pulling down at the top of the second
 * slides back. A pull shorter than a sixth of the height springs back.
 */
public class ScrollViewContainer extends ViewGroup {
	private static final int TOP = 0;
	private static final int BOTTOM = 1;
	/**
	 * state is both the page index and the scroll multiplier: at rest, scrollY equals state *
	 * height.
	 */
	private int state = TOP;
	private float lastY;
	private boolean dragging;
	private ValueAnimator animator;

	public ScrollViewContainer(Context context) {
		super(context);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child is forced to the container's exact width and height, so each page fills
			// the view.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
			top += child.getMeasuredHeight();
		}
		// Example: with height 1200 and state BOTTOM, scrollY becomes 1200 and the second child
		// shows.
		scrollTo(0, state * getHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With fewer than two children there is nothing to page between, so touches pass straight
		// through.
		if (getChildCount() < 2) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				dragging = false;
				if (animator != null) {
					animator.cancel();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - lastY;
				lastY = ev.getY();
				View page = getChildAt(state);
				// On the top page, a finger moving up (dy < 0) while the page can't scroll further
				// down starts the drag; on the bottom page, a finger moving down while the page is
				// already at its top starts it.
				boolean atEdge = state == TOP ? dy < 0 && !page.canScrollVertically(1)
						: dy > 0 && !page.canScrollVertically(-1);
				if (dragging || atEdge) {
					if (!dragging) {
						dragging = true;
						// The child receives one ACTION_CANCEL so it drops its own press or scroll
						// before the container takes over the rest of the gesture.
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
						cancel.recycle();
					}
					// Finger movement maps one to one onto the scroll, clamped to 0..height, so a
					// drag never goes past either page.
					scrollTo(0, Math.max(0, Math.min(getHeight(), getScrollY() - (int) dy)));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a gesture the container took over is settled and consumed; other releases
				// reach the children normally.
				if (dragging) {
					dragging = false;
					settle();
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void settle() {
		// Example: with height 1200 and state TOP, a release at scrollY 250 exceeds 200, so state
		// becomes BOTTOM and the animation runs to 1200; a release at scrollY 150 springs back to
		// 0.
		if (Math.abs(getScrollY() - state * getHeight()) > getHeight() / 6) {
			state = state == TOP ? BOTTOM : TOP;
		}
		// The animator is kept so the next ACTION_DOWN can cancel it mid-flight.
		animator = ValueAnimator.ofInt(getScrollY(), state * getHeight());
		animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
		animator.start();
	}
}
