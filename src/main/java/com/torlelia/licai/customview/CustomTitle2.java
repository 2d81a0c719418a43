/*
 * Builds a reusable header bar by inflating a layout into this FrameLayout, with a middle title
 * and a left and a right slot that can each show a text label, an image, or both. Every
 * constructor runs init, which binds the child views, makes this view the click listener of both
 * slots, and hides both slots and the title. They stay hidden until a setTitle, setLeft* or
 * setRight* call makes them visible. Taps on either slot reach onClick, which forwards them to the
 * listener registered for that side, if there is one.
 */
package com.torlelia.licai.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.util.StringUtils;

/**
 * 封装公用头部
 */
public class CustomTitle2 extends FrameLayout implements View.OnClickListener {
	/**
	 * Public so callers can restyle the child views directly; they are null until init binds them,
	 * which every constructor does before returning.
	 */
	public TextView mTxtLeft, mTxtRight;
	public TextView mTxtTitle;
	// 左侧按钮,右侧按钮
	public LinearLayout mLinLeft = null, mLinRight = null;
	public ImageView mImgLeft = null, mImgRight = null;

	private Typeface tf;

	public CustomTitle2(Context context) {
		super(context);
		init(context);
	}

	public CustomTitle2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public CustomTitle2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * 设置头部标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// The title starts GONE after init, so each setTitle overload makes it visible before
		// setting the text.
		mTxtTitle.setVisibility(View.VISIBLE);
		mTxtTitle.setText(title);
	}

	/**
	 * 设置标题字体颜色
	 * 
	 * @param color
	 */
	public void setTitleColor(@ColorInt int color) {
		mTxtTitle.setTextColor(color);
	}
	/**
	 * 设置头部标题
	 * 
	 * @param title
	 */
	public void setTitle(SpannableStringBuilder title) {
		mTxtTitle.setVisibility(View.VISIBLE);
		mTxtTitle.setText(title);
	}
	
	/**
	 * 设置头部标题
	 * 
	 * @param title
	 */
	public void setTitle(int title) {
		// TextView.setText(int) treats the value as a string resource id, not as a number to
		// display.
		mTxtTitle.setVisibility(View.VISIBLE);
		mTxtTitle.setText(title);
	}

	/**
	 * 定义接口
	 */
	public interface OnLeftButtonClickListener {
		public void onLeftBtnClick(View v);
	}

	public interface OnRightButtonClickListener {
		public void onRightBtnClick(View v);
	}

	private OnLeftButtonClickListener mOnLeftButtonClickListener;
	private OnRightButtonClickListener mOnRightButtonClickListener;

	/**
	 * Only stores the listener; the click wiring itself is done once in init, so a null here just
	 * makes left taps do nothing.
	 */
	public void setLeftLinearLayout(OnLeftButtonClickListener onLeftButtonClickListener) {
		this.mOnLeftButtonClickListener = onLeftButtonClickListener;
	}

	/**
	 * 文字按钮
	 * 
	 * @param left
	 */
	public void setLeftText(String left, Integer leftBg) {
		// Shows the slot with text only and hides the image; a null leftBg keeps the current
		// background.
		mLinLeft.setVisibility(View.VISIBLE);
		mTxtLeft.setVisibility(View.VISIBLE);
		mImgLeft.setVisibility(View.GONE);
		mTxtLeft.setText(left);
		if (leftBg != null) {
			mTxtLeft.setBackgroundResource(leftBg);
		}
	}

	/**
	 * 图片按钮
	 * 
	 * @param resourceid
	 */
	public void setLeftImage(Integer resourceid) {
		mLinLeft.setVisibility(View.VISIBLE);
		mTxtLeft.setVisibility(View.GONE);
		mImgLeft.setVisibility(View.VISIBLE);
		// A null id still shows the image but keeps whatever drawable it already had.
		if (resourceid != null) {
			mImgLeft.setImageResource(resourceid);
		}
	}

	/**
	 * 文字加 图片按钮
	 * 
	 * @param left
	 */
	public void setLeftButton(String left, Integer resourceid, Integer leftBg) {
		// Shows both text and image; null resource or background arguments leave those parts as
		// they were.
		mLinLeft.setVisibility(View.VISIBLE);
		mTxtLeft.setVisibility(View.VISIBLE);
		mImgLeft.setVisibility(View.VISIBLE);
		mTxtLeft.setText(left);

		if (leftBg != null) {
			mTxtLeft.setBackgroundResource(leftBg);
		}
		if (resourceid != null) {
			mImgLeft.setImageResource(resourceid);
		}
	}

	public void setRightLinearLayout(OnRightButtonClickListener onRightButtonClickListener) {
		this.mOnRightButtonClickListener = onRightButtonClickListener;
	}

	/**
	 * 文字按钮
	 * 
	 * @param right
	 */
	public void setRightText(String right, Integer rightBg) {
		mLinRight.setVisibility(View.VISIBLE);
		mTxtRight.setVisibility(View.VISIBLE);
		mImgRight.setVisibility(View.GONE);
		mTxtRight.setText(right);
		if (rightBg != null) {
			mTxtRight.setBackgroundResource(rightBg);
		}
		// This runs after the slot was made visible, so text that StringUtils.isEmpty reports as
		// empty ends with the whole right slot hidden.
		if (StringUtils.isEmpty(right)) {
			mLinRight.setVisibility(View.GONE);
		}
	}

	/**
	 * 图片按钮
	 * 
	 * @param resourceid
	 */
	public void setRightImage(Integer resourceid) {
		mLinRight.setVisibility(View.VISIBLE);
		mTxtRight.setVisibility(View.GONE);
		mImgRight.setVisibility(View.VISIBLE);
		if (resourceid != null) {
			mImgRight.setImageResource(resourceid);
		}
	}

	/**
	 * 文字加 图片按钮
	 * 
	 * @param right
	 */
	public void setRightButton(String right, Integer resourceid, Integer rightBg) {
		// Nothing is hidden here, and text and image are only shown for non-null arguments, so a
		// part made visible by an earlier call stays visible.
		mLinRight.setVisibility(View.VISIBLE); 
		if (right != null) {
			mTxtRight.setVisibility(View.VISIBLE);
			mTxtRight.setText(right); 
		}
		if (rightBg != null) {
			mTxtRight.setBackgroundResource(rightBg);
		}
		if (resourceid != null) {
			mImgRight.setVisibility(View.VISIBLE);
			mImgRight.setImageResource(resourceid);
		}
	}

	/**
	 * 初始化,挂载头部布局
	 */
	private void init(Context context) {
		setBackgroundColor(getResources().getColor(R.color.white));
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing attachToRoot as true adds the inflated header straight into this FrameLayout, so
		// the findViewById calls below can reach its children.
		inflater.inflate(R.layout.custom_simple_title2, this, true);
		mLinLeft = (LinearLayout) this.findViewById(R.id.custom_title_left_ll);
		mLinRight = (LinearLayout) this.findViewById(R.id.custom_title_right_ll);

		mImgLeft = (ImageView) this.findViewById(R.id.custom_title_left_img);
		mImgRight = (ImageView) this.findViewById(R.id.custom_title_right_img);

		mTxtLeft = (TextView) this.findViewById(R.id.custom_title_left_tx);
		mTxtRight = (TextView) this.findViewById(R.id.custom_title_right_tx);
		mTxtTitle = (TextView) this.findViewById(R.id.custom_title_middle_tx);
		mTxtTitle.setTypeface(tf);
		mTxtLeft.setTypeface(tf);
		mTxtRight.setTypeface(tf);

		// Clicks are registered on the slot containers rather than on the text or image, so a tap
		// anywhere in a slot reaches onClick with the slot as v.
		mLinLeft.setOnClickListener(this);
		mLinRight.setOnClickListener(this);

		// Everything starts hidden, and the setters decide what appears.
		mLinLeft.setVisibility(View.GONE);
		mLinRight.setVisibility(View.GONE);

		mTxtTitle.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// v is one of the two slot containers; any other id falls through without effect.
		switch (v.getId()) {
		case R.id.custom_title_left_ll:
			if (mOnLeftButtonClickListener != null) {
				mOnLeftButtonClickListener.onLeftBtnClick(v);
			}
			break;
		case R.id.custom_title_right_ll:
			if (mOnRightButtonClickListener != null) {
				mOnRightButtonClickListener.onRightBtnClick(v);
			}
			break;
		}
	}
}
