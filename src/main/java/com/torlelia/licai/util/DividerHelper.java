/*
 * Builds a RecyclerView decoration that reserves a strip after every child through item offsets,
 * then paints that strip in onDraw, so the two methods must choose the same side. The size and
 * paint are resolved once, when the decoration is created. Orientation is checked again on every
 * call through the list's current layout manager. The last item also gets a strip.
 */
package com.torlelia.licai.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of a dimension resource after each list item, filled with a colour resource: below the
 * item in a vertical list, to its right in a horizontal one.
 */
public class DividerHelper {

    public static RecyclerView.ItemDecoration create(Context context, int dimenRes, int colorRes) {
        final int size = context.getResources().getDimensionPixelSize(dimenRes);
        final Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(colorRes));
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the trailing edge is widened: the right edge in a horizontal list, the
                // bottom edge otherwise.
                if (isHorizontal(parent)) {
                    outRect.set(0, 0, size, 0);
                } else {
                    outRect.set(0, 0, 0, size);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (isHorizontal(parent)) {
                        // Each rectangle covers exactly the reserved strip: size pixels past the
                        // child's trailing edge, spanning the child's full height or width.
                        c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                    } else {
                        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                    }
                }
            }
        };
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a LinearLayoutManager or one of its subclasses counts as
        // vertical.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }
}
