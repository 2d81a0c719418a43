/*
 * Drives the forget_pwd_layout screen from a single step number. setStep stores the step, marks
 * bit 0x1 and requests a rebind, while invalidateAll marks 0x2. When either bit is set,
 * executeBindings clears the bits under the lock and derives from the step the action label, the
 * accepted characters and the hint of inputField, and the visibility of nextButton and four other
 * views. It then writes all of them at once. Steps 1, 2 and 3 are handled; any other value, such
 * as the initial 0, is shown like step 1 except for the hint.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle;

public class ForgetPwdLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the title is found by id, at slot 8; the other eight slots come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forget_login_psd_title, 8);
    }

    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final CustomTitle title;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final Button nextButton;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView tipText;
    private long dirtyFlags;
    /**
     * Stays 0 until setStep is called.
     */
    @Nullable
    private int step;

    public ForgetPwdLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // There are nine slots: 0 is the root, 1 to 7 are the bound views and 8 is the title.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.phoneInput = (EditText) bindings[4];
        this.phoneInput.setTag(null);
        this.inputField = (EditText) bindings[1];
        this.inputField.setTag(null);
        this.title = (CustomTitle)bindings[8];
        this.codeInput = (EditText) bindings[3];
        this.codeInput.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[6];
        this.hintText.setTag(null);
        this.actionText = (TextView) bindings[7];
        this.actionText.setTag(null);
        this.tipText = (TextView) bindings[5];
        this.tipText.setTag(null);
        setRootTag(view);
        // Replaces the all-ones value with bit 0x2, so the first pass applies the step, which is 0
        // at that point.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        switch (variableId) {
            // Only id 68 is accepted, matching the id that setStep reports; a null value throws on
            // unboxing, and unknown ids return false.
            case 68: {
                this.setStep((int) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setStep(final int step) {
        this.step = step;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    public int getStep() {
        return this.step;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot then clear, so bits set during this pass wait for the next one.
            this.dirtyFlags = 0L;
        }
        String actionLabel = null;
        final int step = this.step;
        boolean isStepTwo = false;
        boolean isStepOne = false;
        int nextButtonVisibility = 0;
        String digits = null;
        int extraVisibility = 0;
        if ((0x3L & dirtyFlags) != 0x0L) {
            isStepTwo = step == 2;
            isStepOne = step == 1;
            final boolean isStepThree = step == 3;
            // This test sees bit 0x4 only if it arrived in the snapshot; the 0x4 set further down
            // for every step except 1 feeds the hint test after this block.
            if ((0x4L & dirtyFlags) != 0x0L) {
                if (isStepTwo) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((0x3L & dirtyFlags) != 0x0L) {
                // The bits set in this block only record the branch taken; 0x4 is the only one
                // read again.
                if (isStepTwo) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((0x3L & dirtyFlags) != 0x0L) {
                if (isStepOne) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((0x3L & dirtyFlags) != 0x0L) {
                if (isStepThree) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Step 3 uses the confirm label, shows nextButton, and shows the phone, code, hint and
            // tip views. Any other step uses the next-step label, keeps nextButton INVISIBLE (still
            // taking space) and removes the other views (GONE).
            if (isStepThree) {
                actionLabel = "确定修改";
            }
            else {
                actionLabel = "下一步";
            }
            if (isStepThree) {
                nextButtonVisibility = View.VISIBLE;
            }
            else {
                nextButtonVisibility = View.INVISIBLE;
            }
            // Step 2 also accepts x and X in inputField; every other step allows digits only.
            if (isStepTwo) {
                digits = "0123456789xX";
            }
            else {
                digits = "0123456789";
            }
            if (isStepThree) {
                extraVisibility = View.VISIBLE;
            }
            else {
                extraVisibility = View.GONE;
            }
        }
        String hint = null;
        // Trace: step 2 sets 0x4, so it gets the first hint; steps 3 and 0 also set 0x4 and get
        // the second hint. Step 1 never sets 0x4, so the hint stays null here and is filled in by
        // the next test.
        if ((0x4L & dirtyFlags) != 0x0L) {
            if (isStepTwo) {
                hint = "输入身份证号";
            }
            else {
                hint = "请输入验证码";
            }
        }
        // Step 1 replaces the hint with its own.
        if ((0x3L & dirtyFlags) != 0x0L) {
            if (isStepOne) {
                hint = "输入手机号";
            }
        }
        else {
            hint = null;
        }
        // All eight view updates share the 0x3 mask, so they are written together whenever the
        // step or a full refresh is pending.
        if ((0x3L & dirtyFlags) != 0x0L) {
            this.phoneInput.setVisibility(extraVisibility);
            // setDigits limits the characters inputField accepts to those in the given string.
            TextViewBindingAdapter.setDigits(this.inputField, digits);
            this.inputField.setHint(hint);
            this.codeInput.setVisibility(extraVisibility);
            this.nextButton.setVisibility(nextButtonVisibility);
            this.hintText.setVisibility(extraVisibility);
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
            this.tipText.setVisibility(extraVisibility);
        }
    }

    @NonNull
    public static ForgetPwdLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgetPwdLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.forget_pwd_layout, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ForgetPwdLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgetPwdLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.forget_pwd_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ForgetPwdLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgetPwdLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag.
        if ("layout/forget_pwd_layout_0".equals(view.getTag())) {
            return new ForgetPwdLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
