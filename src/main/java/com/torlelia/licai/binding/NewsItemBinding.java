/*
 * Binds one notice model and an integer mode to a news list row. The notice fills the title, an
 * indented summary, the sender and the date, and the mode picks the background of the image
 * container and the drawables of the two dots. Setters record the value, set a dirty bit and
 * request a rebind; only the notice is registered as an observable (slot 0), and onFieldChange
 * reacts only to its whole-object change. executeBindings snapshots and clears mDirtyFlags under
 * the lock, works out the text and drawables, then writes only the views whose bits were set. The
 * static inflate and bind methods build instances from the item layout.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.NoticeModel;
import com.torlelia.licai.util.StringUtils;

public class NewsItemBinding extends ViewDataBinding
  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 is a notice change, 2 a mode change and 4 a full rebind. The -1 start value is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout newsRoot;
    @NonNull
    public final ImageView newsImage;
    /**
     * Stays 0 until setMode runs, so a row with no mode set renders the mode-0 style.
     */
    @Nullable
    private int mode;
    @Nullable
    private NoticeModel notice;
    @NonNull
    private final RelativeLayout imageContainer;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView summaryView;
    @NonNull
    private final ImageView leftDot;
    @NonNull
    private final TextView senderView;
    @NonNull
    private final ImageView rightDot;
    @NonNull
    private final TextView dateView;

    /**
     * The 1 passed to super is the single observable slot used by updateRegistration(0) for the
     * notice. mapBindings fills 9 slots: 0 to 7 by tag and 8 (newsImage) by id through
     * sViewsWithIds. newsImage is the only one whose tag is not cleared.
     */
    public NewsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.newsRoot = (RelativeLayout) bindings[0];
        this.newsRoot.setTag(null);
        this.newsImage = (ImageView) bindings[8];
        this.imageContainer = (RelativeLayout) bindings[1];
        this.imageContainer.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.summaryView = (TextView) bindings[3];
        this.summaryView.setTag(null);
        this.leftDot = (ImageView) bindings[4];
        this.leftDot.setTag(null);
        this.senderView = (TextView) bindings[5];
        this.senderView.setTag(null);
        this.rightDot = (ImageView) bindings[6];
        this.rightDot.setTag(null);
        this.dateView = (TextView) bindings[7];
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets exactly 4, which both masks 5 and 6 contain, so every block re-runs.
     */
    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (48 == variableId)
            setNotice((NoticeModel) variable);
        else if (52 == variableId)
            setMode((int) variable);
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registration comes first so the listener moves to the new notice. Bit 1 re-runs only the
     * text block (mask 5) and leaves the drawables alone.
     */
    public void setNotice(@Nullable NoticeModel notice)
    {
        updateRegistration(0, notice);
        this.notice = notice;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Nullable
    public NoticeModel getNotice() {
        return this.notice;
    }

    /**
     * An int cannot be observed, so nothing is registered. Bit 2 re-runs only the drawable blocks
     * (mask 6).
     */
    public void setMode(int mode)
    {
        this.mode = mode;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public int getMode() {
        return this.mode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onChangeNotice((NoticeModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 1. Notifications for single properties return false and do not
     * rebind this row, so the texts refresh only when the whole notice notifies or is replaced.
     */
    private boolean onChangeNotice(NoticeModel object, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = null;
        String summary = null;
        String newsSender = null;
        boolean ifMode0 = false;
        String summaryString = null;
        String gmtDateStr = null;
        Drawable leftDotDrawable = null;
        Drawable imageContainerDrawable = null;
        Drawable rightDotDrawable = null;
        NoticeModel noticeNotice = this.notice;
        int modeMode = this.mode;

        if ((dirtyFlags & 5L) != 0L) {
            // A null notice leaves title, summary, sender and date null. summaryString is still
            // built from the prefix and the null summary.
            if (noticeNotice != null) {
                title = noticeNotice.getTitle();

                summary = noticeNotice.getSummary();
                gmtDateStr = noticeNotice.getGmtDateStr();

                newsSender = noticeNotice.getNewsSender();
            }

            // The summary is shown with eight leading spaces joined on by StringUtils.concat.
            summaryString = StringUtils.concat("        ", summary);
        }

        // mode 0 uses the first background and dot style, mode 1 the second, any other mode the third
        if ((dirtyFlags & 6L) != 0L) {
            ifMode0 = modeMode == 0;
            if ((dirtyFlags & 6L) != 0L) {
                if (ifMode0) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }

        }

        // 168 = 128 | 32 | 8, so this block runs only when the mode is not 0. Example: mode 2
        // gives ifMode0 false, sets bits 8, 32 and 128, then ifMode1 is false, so the container
        // gets news_img_bg3 and both dots get news_point3. Mode 1 gives news_img_bg2 and
        // news_point2 instead.
        if ((dirtyFlags & 168L) != 0L) {
            boolean ifMode1 = modeMode == 1;
            if ((dirtyFlags & 8L) != 0L) {
                if (ifMode1) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 128L) != 0L) {
                if (ifMode1)
                    dirtyFlags |= 4096L;
                else {
                    dirtyFlags |= 2048L;
                }
            }
            if ((dirtyFlags & 32L) != 0L) {
                if (ifMode1)
                    dirtyFlags |= 16384L;
                else {
                    dirtyFlags |= 8192L;
                }
            }

            if ((dirtyFlags & 8L) != 0L) {
                if (ifMode1) {
                    imageContainerDrawable = getDrawableFromResource(this.imageContainer, R.drawable.news_img_bg2);
                } else {
                    imageContainerDrawable = getDrawableFromResource(this.imageContainer, R.drawable.news_img_bg3);
                }

            }

            if ((dirtyFlags & 128L) != 0L) {
                if (ifMode1) {
                    rightDotDrawable = getDrawableFromResource(this.rightDot, R.drawable.news_point2);
                } else {
                    rightDotDrawable = getDrawableFromResource(this.rightDot, R.drawable.news_point3);
                }

            }

            if ((dirtyFlags & 32L) != 0L) {
                if (ifMode1) {
                    leftDotDrawable = getDrawableFromResource(this.leftDot, R.drawable.news_point2);
                } else {
                    leftDotDrawable = getDrawableFromResource(this.leftDot, R.drawable.news_point3);
                }

            }

        }

        // The mode-0 case fills all three drawables here. The block above was skipped for mode 0,
        // so each drawable comes from exactly one branch.
        if ((dirtyFlags & 6L) != 0L) {
            if (ifMode0) {
                imageContainerDrawable = getDrawableFromResource(this.imageContainer, R.drawable.news_img_bg1);
                leftDotDrawable = getDrawableFromResource(this.leftDot, R.drawable.news_point1);
                rightDotDrawable = getDrawableFromResource(this.rightDot, R.drawable.news_point1);
            }

        }

        // All three backgrounds are written together on a mode change or a full rebind, never on a
        // notice-only change.
        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapter.setBackground(this.imageContainer, imageContainerDrawable);

            ViewBindingAdapter.setBackground(this.leftDot, leftDotDrawable);

            ViewBindingAdapter.setBackground(this.rightDot, rightDotDrawable);
        }

        // All four texts are written together on a notice change or a full rebind.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.summaryView, summaryString);
            TextViewBindingAdapter.setText(this.senderView, newsSender);
            TextViewBindingAdapter.setText(this.dateView, gmtDateStr);
        }
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
        return (NewsItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
        return bind(inflater.inflate(R.layout.item_list_news, null, false), bindingComponent);
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if (!"layout/item_list_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsItemBinding(bindingComponent, view);
    }

        /**
         * Runs once when the class loads, so newsImage's id is registered before any constructor
         * calls mapBindings.
         */
        static
        {
            sIncludes = null;

            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.item_news_img, 8);
        }
}
