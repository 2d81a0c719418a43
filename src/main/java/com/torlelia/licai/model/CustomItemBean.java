/*
 * Data-binding bean for one item: a level, two drawables, a title, a left text and two flags,
 * filled by one of three constructors. Getters are marked @Bindable so layouts can bind to them by
 * property name.
 */
package com.torlelia.licai.model;

import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

public class CustomItemBean extends BaseBean {
    /**
     * These initial values remain whenever a constructor does not assign the field: level 1, mLeft
     * false, mRight true.
     */
    private int level=1;
    private Drawable mLeftImg;
    private Drawable mRightImg;
    private String mTitle;
    private String mLeftText;
    private boolean mLeft=false;
    private boolean mRight=true;
    /**
     * Sets every field, overriding all the defaults.
     */
    public CustomItemBean(int level,Drawable LeftImg, Drawable RightImg, String Title, String LeftText, boolean left, boolean right) {
        this.level = level;
        mLeftImg = LeftImg;
        mRightImg = RightImg;
        mTitle = Title;
        mLeftText = LeftText;
        mLeft = left;
        mRight = right;
    }

    /**
     * Text-only form: both drawables stay null and mLeft stays false.
     */
    public CustomItemBean(int level,String Title, String LeftText, boolean right) {
        this.level = level;
        mTitle = Title;
        mLeftText = LeftText;
        mRight = right;
    }

    /**
     * Image-and-text form: level stays 1, mRight stays true, and the title and right image stay
     * null.
     */
    public CustomItemBean(Drawable LeftImg, String LeftText, boolean left) {
        mLeftImg = LeftImg;
        mLeftText = LeftText;
        mLeft = left;
    }

    @Bindable
    public int getLevel() { return level; }

    public void setLevel(int level) {
        this.level = level;
    }

    @Bindable
    public Drawable getLeftImg() {
        return mLeftImg;
    }

    public void setLeftImg(Drawable LeftImg) {
        mLeftImg = LeftImg;
    }
    @Bindable
    public Drawable getRightImg() {
        return mRightImg;
    }

    public void setRightImg(Drawable RightImg) {
        mRightImg = RightImg;
    }
    @Bindable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String Title) {
        mTitle = Title;
    }
    @Bindable
    public String getLeftText() {
        return mLeftText;
    }

    public void setLeftText(String LeftText) {
        mLeftText = LeftText;
    }
    @Bindable
    public boolean isLeft() {
        return mLeft;
    }

    public void setLeft(boolean left) {
        mLeft = left;
    }
    @Bindable
    public boolean isRight() {
        return mRight;
    }

    public void setRight(boolean right) {
        mRight = right;
    }
}
