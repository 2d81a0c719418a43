/*
 * A reusable row view. On construction it inflates a fixed layout holding a title image, a title
 * text and a right arrow image, and adds that layout as its single child filling the row. Callers
 * set the image and text through the setters. Attributes given in XML reach only the outer
 * LinearLayout, not the inner views.
 */
package com.torlelia.licai.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.licai.R;

/**
 * 自定义 简单视图
 * 此方法类似 linearlayout 实现复用， 本类的代码实现了资源的动态变化，对于layout配置文件中的属性值实现无效
 */
public class CustomSimpleItemView extends LinearLayout {

    private ImageView mImgTitle = null;
    private ImageView mImgArrowRight = null;
    private TextView mTxtTitle = null;

    private View mView = null;

    public ImageView getmImgTitle() {
        return mImgTitle;
    }

    /**
     * Replaces only the reference used by later setter calls; the view already shown in the layout
     * stays and is not removed.
     */
    public void setmImgTitle(ImageView mImgTitle) {
        this.mImgTitle = mImgTitle;
    }

    public ImageView getmImgArrowRight() {
        return mImgArrowRight;
    }

    public void setmImgArrowRight(ImageView mImgArrowRight) {
        this.mImgArrowRight = mImgArrowRight;
    }

    public TextView getmTxtTitle() {
        return mTxtTitle;
    }

    public void setmTxtTitle(TextView mTxtTitle) {
        this.mTxtTitle = mTxtTitle;
    }


    private Typeface tf;
    public CustomSimpleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomSimpleItemView(Context context) {
        super(context);
        initView();
    }



    private void initView(){
        mView = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_simple_set_item, null);
        mImgTitle = (ImageView) mView.findViewById(R.id.custom_view_simple_set_item_img_title);
        mImgArrowRight = (ImageView) mView.findViewById(R.id.custom_view_simple_set_item_img_arrow_right);
        // The arrow starts INVISIBLE, so it keeps its space in the row until setRightImage shows
        // it.
        mImgArrowRight.setVisibility(INVISIBLE);
        mTxtTitle = (TextView) mView.findViewById(R.id.custom_view_simple_set_item_txt_title);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        //将view放入容器中
        this.addView(mView, param);

    }

    public void setTitleImage(int drawableId){
        mImgTitle.setImageResource(drawableId);
    }

    public void setRightImage(int drawableId){
        mImgArrowRight.setVisibility(VISIBLE);
        mImgArrowRight.setImageResource(drawableId);


    }


    /**
     * A null text is ignored, and the previous title stays.
     */
    public void setTitleText(String text) {
        if (null != text) {
            mTxtTitle.setText(text);
            mTxtTitle.setTypeface(tf);
        }
    }

    /**
     * Changes the arrow image but leaves its visibility as it is, so the arrow stays hidden unless
     * setRightImage has run.
     */
    public void setTitleImageArrowRight(int rightArrowResource) {
        mImgArrowRight.setImageResource(rightArrowResource);
    }

}
