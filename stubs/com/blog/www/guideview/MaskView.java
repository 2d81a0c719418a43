// Stand-in for GuideView (com.blog.www.guideview): the dimmed layer with the target cut out and the components around it.
package com.blog.www.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class MaskView extends ViewGroup {

    private final Guide guide;
    private final GuideBuilder builder;
    private final Rect target;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<Component> components = new ArrayList<>();

    MaskView(Context context, Guide guide, GuideBuilder builder, Rect target) {
        super(context);
        this.guide = guide;
        this.builder = builder;
        this.target = target;
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
        setWillNotDraw(false);
    }

    void addComponent(View view, Component component) {
        components.add(component);
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            if (components.get(i).getAnchor() == Component.ANCHOR_OVER) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(target.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(target.height(), MeasureSpec.EXACTLY));
            } else {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = components.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x;
            int y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - w;
                    y = fit(component.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(component.getFitPosition(), target.left, target.right, w);
                    y = target.top - h;
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(component.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_BOTTOM:
                    x = fit(component.getFitPosition(), target.left, target.right, w);
                    y = target.bottom;
                    break;
                default:
                    x = target.left;
                    y = target.top;
                    break;
            }
            x += (int) (component.getXOffset() * density);
            y += (int) (component.getYOffset() * density);
            child.layout(x, y, x + w, y + h);
        }
    }

    /** Start of a span of the given size lined up with [start, end]. */
    private static int fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == Component.FIT_START) {
            return start;
        }
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        return (start + end - size) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (builder.graphStyle == Component.CIRCLE) {
            path.addCircle(target.exactCenterX(), target.exactCenterY(),
                    Math.max(target.width(), target.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(new RectF(target), 4 * density, 4 * density, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTarget = target.contains((int) event.getX(), (int) event.getY());
        if (onTarget ? !builder.overlayTarget : builder.outsideTouchable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && builder.autoDismiss) {
            guide.dismiss();
        }
        return true;
    }
}
