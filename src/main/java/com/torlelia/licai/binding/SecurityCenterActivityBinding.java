/*
 * Fills a security-center screen from three inputs: a UserInfoModel, a gesture flag and a VIP
 * grade string. Each setter, or a change reported by the observed user object, sets its own dirty
 * bit. executeBindings then takes and clears the bits, computes display strings, colors and
 * drawables for the inputs that changed, and writes them to the views. The account number depends
 * on both the user object and the gesture flag, so a change to either refreshes it. Views that
 * receive no data are public fields for the screen's own code, and the static inflate and bind
 * methods build instances after checking the root view's tag.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.switchbutton.SwitchButton;
import com.torlelia.licai.util.StringUtils;

public class SecurityCenterActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of the sixteen views that receive no data to slots 8 to 23 of the array
     * built by mapBindings. Slots 0 to 7 hold the tagged views that are bound.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.security_center_title, 8);
        sViewsWithIds.put(R.id.user_photo, 9);
        sViewsWithIds.put(R.id.user_name_text, 10);
        sViewsWithIds.put(R.id.user_mobile_text, 11);
        sViewsWithIds.put(R.id.user_dep_text, 12);
        sViewsWithIds.put(R.id.user_pid_text, 13);
        sViewsWithIds.put(R.id.modify_login_psd, 14);
        sViewsWithIds.put(R.id.switchbutton, 15);
        sViewsWithIds.put(R.id.modify_change_gesture, 16);
        sViewsWithIds.put(R.id.modify_gesture_item_tv, 17);
        sViewsWithIds.put(R.id.modify_pay_psd, 18);
        sViewsWithIds.put(R.id.modify_depository_mobile, 19);
        sViewsWithIds.put(R.id.item_center_view, 20);
        sViewsWithIds.put(R.id.regist_agreement, 21);
        sViewsWithIds.put(R.id.risk_agreement, 22);
        sViewsWithIds.put(R.id.copyright, 23);
    }

    @NonNull
    public final ImageView accountIdIcon;
    @NonNull
    public final TextView copyrightText;
    @NonNull
    public final View itemCenterView;
    // variables
    @Nullable
    private UserInfoModel userInfo;
    /**
     * A primitive, so it reads false until setGestureEnabled is called. That shows the
     * account_id_show icon and leaves the account number unmasked.
     */
    @Nullable
    private boolean gestureEnabled;
    /**
     * Compared against "V2", "V3" and "V4" in that order. Null or any other value falls through to
     * the vip_grade_v1 drawable.
     */
    @Nullable
    private String vipGrade;
    // bit 0: userInfo, bit 1: gestureEnabled, bit 2: vipGrade, bit 3: invalidate all
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView vipGradeIcon;
    @NonNull
    private final TextView trueNameText;
    @NonNull
    private final TextView mobileMaskedText;
    @NonNull
    private final TextView depAccountText;
    @NonNull
    private final TextView pidStatusText;
    @NonNull
    private final TextView depMobileText;
    @NonNull
    public final LinearLayout modifyGestureLayout;
    @NonNull
    public final LinearLayout modifyDepositoryMobileLayout;
    @NonNull
    public final TextView modifyGestureText;
    @NonNull
    public final LinearLayout modifyLoginPsdLayout;
    @NonNull
    public final LinearLayout modifyPayPsdLayout;
    @NonNull
    public final TextView registAgreementText;
    @NonNull
    public final TextView riskAgreementText;
    @NonNull
    public final CustomTitle title;
    @NonNull
    public final SwitchButton gestureSwitch;
    @NonNull
    public final TextView userDepText;
    @NonNull
    public final TextView userMobileText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final ImageView userPhoto;
    @NonNull
    public final TextView userPidText;

    public SecurityCenterActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The 24 slots are the eight tagged views plus the sixteen entries of sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.accountIdIcon = (ImageView) bindings[5];
        this.accountIdIcon.setTag(null);
        // Views found by id, like this one, keep their tags. Only the tagged slots 0 to 7 have
        // their tags cleared with setTag(null).
        this.copyrightText = (TextView) bindings[23];
        this.itemCenterView = (View) bindings[20];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipGradeIcon = (ImageView) bindings[1];
        this.vipGradeIcon.setTag(null);
        this.trueNameText = (TextView) bindings[2];
        this.trueNameText.setTag(null);
        this.mobileMaskedText = (TextView) bindings[3];
        this.mobileMaskedText.setTag(null);
        this.depAccountText = (TextView) bindings[4];
        this.depAccountText.setTag(null);
        this.pidStatusText = (TextView) bindings[6];
        this.pidStatusText.setTag(null);
        this.depMobileText = (TextView) bindings[7];
        this.depMobileText.setTag(null);
        this.modifyGestureLayout = (LinearLayout) bindings[16];
        this.modifyDepositoryMobileLayout = (LinearLayout) bindings[19];
        this.modifyGestureText = (TextView) bindings[17];
        this.modifyLoginPsdLayout = (LinearLayout) bindings[14];
        this.modifyPayPsdLayout = (LinearLayout) bindings[18];
        this.registAgreementText = (TextView) bindings[21];
        this.riskAgreementText = (TextView) bindings[22];
        this.title = (CustomTitle) bindings[8];
        this.gestureSwitch = (SwitchButton) bindings[15];
        this.userDepText = (TextView) bindings[12];
        this.userMobileText = (TextView) bindings[11];
        this.userNameText = (TextView) bindings[10];
        this.userPhoto = (ImageView) bindings[9];
        this.userPidText = (TextView) bindings[13];
        setRootTag(root);
        // invalidateAll sets 0x8, and every mask tested in executeBindings includes 0x8, so the
        // first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Each id matches the one its setter passes to notifyPropertyChanged. Any other id
            // returns false.
            case 76:
                setUserInfo((UserInfoModel) variable);
                return true;
            case 5:
                setGestureEnabled((Boolean) variable);
                return true;
            case 77:
                setVipGrade((String) variable);
                return true;
        }
        return false;
    }

    public void setUserInfo(@Nullable UserInfoModel userInfo) {
        // Only the user object is registered for change events, in slot 0. The gesture flag and
        // the grade are plain values and reach the views only through their setters.
        updateRegistration(0, userInfo);
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Nullable
    public UserInfoModel getUserInfo() {
        return this.userInfo;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean isGestureEnabled() {
        return this.gestureEnabled;
    }

    public void setVipGrade(@Nullable String vipGrade) {
        this.vipGrade = vipGrade;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Nullable
    public String getVipGrade() {
        return this.vipGrade;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((UserInfoModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfo(UserInfoModel UserInfo, int fieldId) {
        // Only fieldId 0 marks the user data dirty. Changes reported for other property ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and zeroing the field under the lock means a setter that runs during this
        // pass sets fresh bits and causes another rebind. Bits from 0x10 upward are set by no
        // setter: this method sets them on the local copy to record which way each condition went,
        // and later steps test them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String displayTrueName = null;
        java.lang.String userInfoDepMobile = null;
        java.lang.String userInfoPid = null;
        java.lang.String displayPid = null;
        boolean isVipV3 = false;
        java.lang.String userInfoTrueName = null;
        android.graphics.drawable.Drawable accountIdDrawable = null;
        boolean isVipV2 = false;
        com.torlelia.licai.model.UserInfoModel userInfo = this.userInfo;
        boolean gestureEnabled = this.gestureEnabled;
        java.lang.String displayMobile = null;
        java.lang.String vipGrade = this.vipGrade;
        java.lang.String userInfoMobile = null;
        int pidTextColor = 0;
        boolean depAccountIdEmpty = false;
        boolean mobileEmpty = false;
        boolean pidEmpty = false;
        int depAccountTextColor = 0;
        boolean trueNameEmpty = false;
        java.lang.String userInfoDepAccountId = null;

        // 0xb joins userInfo, gestureEnabled and invalidate all. This block covers the
        // user-derived values and also the account-id state, which the gesture flag needs as well.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null user, the four strings stay null before the emptiness checks below.
                if (userInfo != null) {
                    // read UserInfo.depMobile
                    userInfoDepMobile = userInfo.getDepMobile();
                    // read UserInfo.pid
                    userInfoPid = userInfo.getPid();
                    // read UserInfo.trueName
                    userInfoTrueName = userInfo.getTrueName();
                    // read UserInfo.mobile
                    userInfoMobile = userInfo.getMobile();
                }

                // read StringUtils.isEmpty(UserInfo.pid)
                pidEmpty = StringUtils.isEmpty(userInfoPid);
                // read StringUtils.isEmpty(UserInfo.trueName)
                trueNameEmpty = StringUtils.isEmpty(userInfoTrueName);
                // read StringUtils.isEmpty(UserInfo.mobile)
                mobileEmpty = StringUtils.isEmpty(userInfoMobile);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (pidEmpty) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (trueNameEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (mobileEmpty) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }

                // An empty pid colors its text orange_ff6c39 and a present pid colors it
                // black_203542. The account text below uses the same pair.
                pidTextColor = pidEmpty ? getColorFromResource(this.pidStatusText, R.color.orange_ff6c39) : getColorFromResource(this.pidStatusText, R.color.black_203542);
            }
            // depAccountId is read outside the userInfo-only branch because its shown form also
            // depends on gestureEnabled. A gesture change alone must therefore refresh it.
            if (userInfo != null) {
                // read UserInfo.depAccountId
                userInfoDepAccountId = userInfo.getDepAccountId();
            }

            // read StringUtils.isEmpty(UserInfo.depAccountId)
            depAccountIdEmpty = StringUtils.isEmpty(userInfoDepAccountId);
            if ((dirtyFlags & 0x9L) != 0) {
                if (depAccountIdEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // 0x400000 marks a non-empty account id, and only then does the gesture flag choose
            // between raw and masked. 0x800000 selects the placeholder text instead.
            if ((dirtyFlags & 0xbL) != 0) {
                if (depAccountIdEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                depAccountTextColor = depAccountIdEmpty ? getColorFromResource(this.depAccountText, R.color.orange_ff6c39) : getColorFromResource(this.depAccountText, R.color.black_203542);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0x400000L) != 0) {
                if (gestureEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (gestureEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // The icon follows the gesture flag. True shows account_id_gone, next to the masked
            // number. False shows account_id_show, next to the full number.
            accountIdDrawable = gestureEnabled ? getDrawableFromResource(this.accountIdIcon, R.drawable.account_id_gone) : getDrawableFromResource(this.accountIdIcon, R.drawable.account_id_show);
        }
        // The grade is matched in steps, and each later comparison runs only if a branch bit says
        // the earlier one failed. For example, "V3" fails the V2 test and sets 0x4000, passes the
        // V3 test and sets 0x80000, and never reaches the V4 test.
        if ((dirtyFlags & 0xcL) != 0) {
            // read VIPGRADE.equals("V2")
            isVipV2 = "V2".equals(vipGrade);

            if ((dirtyFlags & 0xcL) != 0) {
                if (isVipV2) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // An empty value is replaced by a fixed placeholder: text literals for the pid and the
            // real name, and four asterisks for the mobile.
            displayPid = pidEmpty ? "\u672a\u8ba4\u8bc1" : userInfoPid;
            displayTrueName = trueNameEmpty ? "\u8d2d\u4e70\u540e\u81ea\u52a8\u8ba4\u8bc1" : userInfoTrueName;
            displayMobile = mobileEmpty ? "****" : userInfoMobile;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0) {
                if (gestureEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (gestureEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // read VIPGRADE.equals("V3")
            isVipV3 = "V3".equals(vipGrade);

            if ((dirtyFlags & 0x4000L) != 0) {
                if (isVipV3) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        android.graphics.drawable.Drawable vipV4OrV1Drawable = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            // read VIPGRADE.equals("V4")
            boolean isVipV4 = "V4".equals(vipGrade);

            if ((dirtyFlags & 0x40000L) != 0) {
                if (isVipV4) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            vipV4OrV1Drawable = isVipV4 ? getDrawableFromResource(this.vipGradeIcon, R.drawable.vip_grade_v4) : getDrawableFromResource(this.vipGradeIcon, R.drawable.vip_grade_v1);
        }
        java.lang.String maskedDepAccountId = null;
        // 0xc0 can be set only when the account id is non-empty. The id is read again here, and
        // maskNumber runs only in the 0x80 case, when the gesture flag is true.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (userInfo != null) {
                // read UserInfo.depAccountId
                userInfoDepAccountId = userInfo.getDepAccountId();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                maskedDepAccountId = StringUtils.maskNumber(userInfoDepAccountId);
            }
        }
        // For a non-empty id, a false gesture flag shows the raw id and a true one shows
        // maskNumber's result. For an empty id this stays null, and the placeholder on the next
        // lines is used instead.
        java.lang.String shownDepAccountId = (dirtyFlags & 0x400000L) != 0 ? (!gestureEnabled ? userInfoDepAccountId : maskedDepAccountId) : null;
        // The grade drawable resolves from the innermost test outward: v4 or else v1, then v3,
        // then v2. Each step is null unless its branch bit was set.
        android.graphics.drawable.Drawable vipV3Drawable = (dirtyFlags & 0x4000L) != 0 ? (isVipV3 ? getDrawableFromResource(this.vipGradeIcon, R.drawable.vip_grade_v3) : vipV4OrV1Drawable) : null;
        android.graphics.drawable.Drawable vipGradeDrawable = (dirtyFlags & 0xcL) != 0 ? (isVipV2 ? getDrawableFromResource(this.vipGradeIcon, R.drawable.vip_grade_v2) : vipV3Drawable) : null;
        java.lang.String displayDepAccount = (dirtyFlags & 0xbL) != 0 ? (depAccountIdEmpty ? "\u672a\u5f00\u901a\u5b58\u7ba1\u8d26\u6237" : shownDepAccountId) : null;

        // Each view is written only under the mask of the inputs it depends on. A grade change
        // alone, flags 0x4, touches only vipGradeIcon.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.accountIdIcon, accountIdDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.vipGradeIcon, vipGradeDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.trueNameText, displayTrueName);
            TextViewBindingAdapter.setText(this.mobileMaskedText, displayMobile);
            // Text colors change only with the user object. The account text itself is written
            // under 0xb, so a gesture change alone re-masks it without recoloring.
            this.depAccountText.setTextColor(depAccountTextColor);
            TextViewBindingAdapter.setText(this.pidStatusText, displayPid);
            this.pidStatusText.setTextColor(pidTextColor);
            TextViewBindingAdapter.setText(this.depMobileText, userInfoDepMobile);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.depAccountText, displayDepAccount);
        }
    }

    @NonNull
    public static SecurityCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates security_center_activity and returns the binding
        // for that layout.
        return (SecurityCenterActivityBinding) DataBindingUtil.inflate(inflater, R.layout.security_center_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SecurityCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent goes straight to bind, so the root tag check there still
        // applies.
        return bind(inflater.inflate(R.layout.security_center_activity, null, false), bindingComponent);
    }

    @NonNull
    public static SecurityCenterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityCenterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails this tag check and throws before any views are
        // mapped.
        if (!"layout/security_center_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SecurityCenterActivityBinding(bindingComponent, view);
    }
}
