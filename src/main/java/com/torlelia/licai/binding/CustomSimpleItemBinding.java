/*
 * Binds a CustomItemBean to a row layout with a left icon, left text, title text and right icon,
 * and refreshes only the views whose inputs changed. Setters and change callbacks from the
 * observed bean OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later copies and clears those bits, calls the bean's getters only for the bits
 * present, and pushes the results into the views. The static inflate and bind methods all end in
 * the constructor, which locates the views and then marks everything dirty so the first pass fills
 * every view.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.torlelia.licai.model.CustomItemBean;

public class CustomSimpleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final TextView titleText;

    /**
     * The bean being shown. Null is allowed: every read in executeBindings then falls back to null
     * text, GONE visibility, no left image and the jt drawable on the right.
     */
    @Nullable
    private CustomItemBean customItem;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView leftText;
    /**
     * Both lookup tables are null, so there are no included layouts and no id lookups; mapBindings
     * finds all five views through their binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The 1 passed to super matches the single observed slot 0 that setCustomItem registers the
     * bean in. mapBindings returns five views at indexes 0 to 4, and each view's tag is cleared
     * after lookup. invalidateAll comes last because the rebind it requests uses the view fields
     * assigned above.
     */
    public CustomSimpleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.titleText = ((TextView) bindings[3]);
        this.titleText.setTag(null);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.rightImage = ((ImageView) bindings[4]);
        this.rightImage.setTag(null);
        this.leftImage = ((ImageView) bindings[1]);
        this.leftImage.setTag(null);
        this.leftText = ((TextView) bindings[2]);
        this.leftText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing into them. Every mask in executeBindings
     * includes 0x80, so the next pass refreshes all six view properties.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80;
        }
        this.requestRebind();
    }

    /**
     * Any nonzero bit means a pass is still owed, including the all-ones starting value. The check
     * is made under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 19 is accepted, the same id that setCustomItem announces; any other id is
     * ignored and reported as false. A non-null value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setCustomItem((CustomItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Order matters: updateRegistration moves the change listener from the old bean to the new one
     * before the field is replaced. Bit 0x1 is then set, and it intersects every mask in
     * executeBindings, so every view is recomputed from the new bean. Passing null clears the
     * displayed values on the next pass.
     */
    public void setCustomItem(@Nullable CustomItemBean CustomItem) {
        this.updateRegistration(0, CustomItem);
        this.customItem = CustomItem;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public CustomItemBean getCustomItem() {
        return customItem;
    }

    /**
     * Called when an observed object reports a change. Slot 0 is the only slot here, so any other
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markCustomItemDirty((CustomItemBean) object, fieldId);
        }
        return false;
    }

    /**
     * Translates the bean's change id into one dirty bit, each selecting one view update in
     * executeBindings. Id 40 sets 0x2 (left image), 39 sets 0x4 (left visibility), 41 sets 0x8
     * (left text), 69 sets 0x10 (title), 57 sets 0x20 (right visibility) and 58 sets 0x40 (right
     * image). Id 0 sets 0x1, which refreshes everything. Unknown ids return false and mark
     * nothing.
     */
    private boolean markCustomItemDirty(CustomItemBean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags in one locked step. A change that arrives during the pass
     * therefore sets a fresh bit for the next pass instead of being lost. Example: a change with
     * id 41 leaves only 0x8 set; of the inner masks only 0x89 matches, so only leftText is read
     * and set again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customItemLeftText = null;
        boolean customItemLeft = false;
        android.graphics.drawable.Drawable rightImageDrawable = null;
        java.lang.String customItemTitle = null;
        int customItemLeftVISIBLEGONE = 0;
        // Read once into a local, so every view in this pass uses the same bean even if
        // setCustomItem runs in the meantime.
        com.torlelia.licai.model.CustomItemBean customItem = this.customItem;
        boolean customItemRight = false;
        android.graphics.drawable.Drawable customItemLeftImg = null;
        int customItemRightVISIBLEGONE = 0;
        boolean customItemRightImgIsNull = false;
        android.graphics.drawable.Drawable customItemRightImg = null;

        // 0xff covers every bit that the setters, callbacks and invalidateAll can set. Getters are
        // called only inside this block.
        if ((dirtyFlags & 0xff) != 0) {


            if ((dirtyFlags & 0x89) != 0) {
                if (customItem != null) {
                    // read customItem.leftText
                    customItemLeftText = customItem.getLeftText();
                }
            }
            if ((dirtyFlags & 0x91) != 0) {
                if (customItem != null) {
                    // read customItem.title
                    customItemTitle = customItem.getTitle();
                }
            }
            // A null bean leaves customItemRight false, so the right image becomes GONE and gives
            // up its layout space rather than staying INVISIBLE.
            if ((dirtyFlags & 0xa1) != 0) {
                if (customItem != null) {
                    // read customItem.right
                    customItemRight = customItem.isRight();
                }
                if ((dirtyFlags & 0xa1) != 0) {
                    if (customItemRight) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }


                // read customItem.right ? VISIBLE : GONE
                customItemRightVISIBLEGONE = (customItemRight) ? View.VISIBLE : View.GONE;
            }
            // The left image's visibility follows isLeft() in the same way: false, or a null bean,
            // gives GONE.
            if ((dirtyFlags & 0x85) != 0) {
                if (customItem != null) {
                    // read customItem.left
                    customItemLeft = customItem.isLeft();
                }
                if ((dirtyFlags & 0x85) != 0) {
                    if (customItemLeft) {
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }


                // read customItem.left ? VISIBLE : GONE
                customItemLeftVISIBLEGONE = (customItemLeft) ? View.VISIBLE : View.GONE;
            }
            // When rightImg is null, including when the bean itself is null, the right image falls
            // back to the R.drawable.jt resource. A non-null drawable is shown as given.
            if ((dirtyFlags & 0xc1) != 0) {
                if (customItem != null) {
                    // read customItem.rightImg
                    customItemRightImg = customItem.getRightImg();
                }


                // read customItem.rightImg == null
                customItemRightImgIsNull = (customItemRightImg) == (null);

                if ((dirtyFlags & 0xc1) != 0) {
                    if ((customItemRightImgIsNull)) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }




                // read customItem.rightImg == null ? @drawable/jt : customItem.rightImg
                rightImageDrawable = ((customItemRightImgIsNull) ? getDrawableFromResource(this.rightImage, R.drawable.jt) : customItemRightImg);
            }
            // The left image has no fallback: a null leftImg clears the drawable.
            if ((dirtyFlags & 0x83) != 0) {
                if (customItem != null) {
                    // read customItem.leftImg
                    customItemLeftImg = customItem.getLeftImg();
                }
            }
        }



        // Writes come after all reads and use the same masks as the reads, so a view is set only
        // when its input was recomputed in this pass.
        if ((dirtyFlags & 0x91) != 0) {

            TextViewBindingAdapter.setText(this.titleText, customItemTitle);
        }
        // rightImage gets two separate updates, visibility from bit 0x20 and drawable from bit
        // 0x40, so a change to one does not reapply the other.
        if ((dirtyFlags & 0xa1) != 0) {

            this.rightImage.setVisibility(customItemRightVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc1) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.rightImage, rightImageDrawable);
        }
        if ((dirtyFlags & 0x83) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.leftImage, customItemLeftImg);
        }
        if ((dirtyFlags & 0x85) != 0) {

            this.leftImage.setVisibility(customItemLeftVISIBLEGONE);
        }
        if ((dirtyFlags & 0x89) != 0) {

            TextViewBindingAdapter.setText(this.leftText, customItemLeftText);
        }
    }

    /**
     * Uses the default binding component and defers to the four-argument overload.
     */
    @NonNull
    public static CustomSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil.inflate, which builds the binding for this layout and adds the
     * row to root when attachToRoot is true.
     */
    @NonNull
    public static CustomSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent bindingComponent) {
        return (CustomSimpleItemBinding) DataBindingUtil.inflate(inflater, R.layout.custom_simple_item,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then goes through bind, so the root-tag check there applies.
     */
    @NonNull
    public static CustomSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.custom_simple_item, null, false), bindingComponent);
    }

    @NonNull
    public static CustomSimpleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only the root view of the custom_simple_item layout, identified by its layout tag.
     * Any other view throws RuntimeException naming the tag it found.
     */
    @NonNull
    public static CustomSimpleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/custom_simple_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomSimpleItemBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x80. After
     * construction it is read and written only under synchronized (this).
     */
    private long mDirtyFlags = -1;
}
