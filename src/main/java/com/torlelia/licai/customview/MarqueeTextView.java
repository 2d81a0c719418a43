/*
 * Reports itself as focused at all times, so a TextView set to marquee ellipsizing keeps scrolling
 * even when another view holds focus; the constructors only pass through to TextView.
 */
package com.torlelia.licai.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *TextView滚动字幕动态
 */

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //确认该控件是否获得焦点，是，返回true
    @Override
    public boolean isFocused() {
        return true;//重复写这个可以让它一直是true
    }
}
