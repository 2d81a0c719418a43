/*
 * Binds the fragment_other layout to eight nullable CustomItemBean values, one per included
 * custom_simple_item row, and hands each value to its own child binding. A setter or setVariable
 * stores the bean, subscribes to it in one of eight observation slots, sets that bean's dirty bit
 * and requests a rebind. A change reported by the bean itself arrives through onFieldChange and
 * sets the same bit. executeBindings takes and clears the dirty mask under the lock, forwards only
 * the flagged beans to their child bindings, then runs every child's own pending bindings.
 * Instances come from the static inflate and bind factories, which check the root view's layout
 * tag.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.model.CustomItemBean;

/**
 * The view fields are found once by mapBindings at construction; after that, only the eight item
 * variables and the dirty mask change.
 */
public class FragmentOtherBinding extends ViewDataBinding {

	/**
	 * Maps container slots 1..8 to the slots of the custom_simple_item bindings they include, so
	 * mapBindings can build those child bindings.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps layout view ids to binding slots 17..31, so mapBindings can place views that carry an
	 * id but no binding expression.
	 */
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Public handles for the layout's views, each filled from a fixed slot of the bindings array
	 * in the constructor; executeBindings never writes to any of them.
	 */
	@NonNull
	public final LinearLayout accountExit;
	@NonNull
	public final TextView aboutusVersionName;
	@NonNull
	public final View activityCenterView;
	@NonNull
	public final View appUpdateView;
	@NonNull
	public final View assetsInstructionView;
	@NonNull
	public final View bankCardLimitView;
	@NonNull
	public final View bankMargin;
	@NonNull
	public final View centerView;
	@NonNull
	public final TextView exit;
	@NonNull
	public final View exitViewUp;
	@NonNull
	public final View investmentCalculatorMargin;
	@NonNull
	public final View investmentCalculatorView;
	@NonNull
	public final RelativeLayout itemContainerEight;
	@NonNull
	public final RelativeLayout itemContainerFive;
	@NonNull
	public final RelativeLayout itemContainerFour;
	@NonNull
	public final RelativeLayout itemContainerOne;
	@NonNull
	public final RelativeLayout itemContainerSeven;
	@NonNull
	public final RelativeLayout itemContainerSix;
	@NonNull
	public final RelativeLayout itemContainerThree;
	@NonNull
	public final RelativeLayout itemContainerTwo;
	@NonNull
	public final RelativeLayout otherFragment;
	@NonNull
	public final LinearLayout otherVersionName;
	@NonNull
	public final CustomTitle title;
	// One dirty bit per item variable (0x1..0x80); 0x100 marks a full invalidation.
	private long mDirtyFlags;
	/**
	 * Root view taken from slot 0; its tag is cleared in the constructor once mapping is done.
	 */
	private final RelativeLayout baseContainer;
	/**
	 * Child bindings for the included rows; each one receives a single item bean through
	 * setCustomItem in executeBindings.
	 */
	private final CustomSimpleItemBinding activityCenterBinding;
	private final CustomSimpleItemBinding aboutUsBinding;
	private final CustomSimpleItemBinding appUpdateBinding;
	private final CustomSimpleItemBinding assetsInstructionBinding;
	private final CustomSimpleItemBinding bankCardLimitBinding;
	private final CustomSimpleItemBinding centerBinding;
	private final CustomSimpleItemBinding exitBinding;
	private final CustomSimpleItemBinding investmentCalculatorBinding;
	/**
	 * Current bean for each row; null is accepted and is passed to the child binding unchanged on
	 * the next pass.
	 */
	@Nullable
	private com.torlelia.licai.model.CustomItemBean aboutUsItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean activityCenterItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean appUpdateItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean assetsInstructionItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean bankCardLimitItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean centerItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean exitItem;
	@Nullable
	private com.torlelia.licai.model.CustomItemBean investmentCalculatorItem;

	/**
	 * Expects a root whose view tags match this layout. The 8 passed to super is the number of
	 * observable slots, matching the localFieldId values 0..7 used by the setters and
	 * onFieldChange.
	 */
	public FragmentOtherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 8);
		// Every bit is set here until invalidateAll, at the end of the constructor, replaces the
		// mask with 0x100.
		mDirtyFlags = -1;
		// Fills a 32-entry array: slot 0 is the root, 1..8 the row containers, 9..16 the included
		// item bindings, and 17..31 the views listed in sViewsWithIds.
		Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
		this.aboutusVersionName = (TextView) bindings[20];
		this.accountExit = (LinearLayout) bindings[30];
		this.activityCenterView = (View) bindings[21];
		this.appUpdateView = (View) bindings[23];
		this.assetsInstructionView = (View) bindings[28];
		this.bankCardLimitView = (View) bindings[25];
		this.bankMargin = (View) bindings[24];
		this.centerView = (View) bindings[22];
		this.exit = (TextView) bindings[31];
		this.exitViewUp = (View) bindings[29];
		this.investmentCalculatorMargin = (View) bindings[26];
		this.investmentCalculatorView = (View) bindings[27];
		this.itemContainerEight = (RelativeLayout) bindings[8];
		// A view found through its binding tag has that tag cleared once it is mapped; the root
		// gets the same treatment below.
		this.itemContainerEight.setTag(null);
		this.itemContainerFive = (RelativeLayout) bindings[5];
		this.itemContainerFive.setTag(null);
		this.itemContainerFour = (RelativeLayout) bindings[4];
		this.itemContainerFour.setTag(null);
		this.itemContainerOne = (RelativeLayout) bindings[1];
		this.itemContainerOne.setTag(null);
		this.itemContainerSeven = (RelativeLayout) bindings[7];
		this.itemContainerSeven.setTag(null);
		this.itemContainerSix = (RelativeLayout) bindings[6];
		this.itemContainerSix.setTag(null);
		this.itemContainerThree = (RelativeLayout) bindings[3];
		this.itemContainerThree.setTag(null);
		this.itemContainerTwo = (RelativeLayout) bindings[2];
		this.itemContainerTwo.setTag(null);
		this.otherFragment = (RelativeLayout) bindings[18];
		this.otherVersionName = (LinearLayout) bindings[19];
		this.title = (CustomTitle) bindings[17];
		this.baseContainer = (RelativeLayout) bindings[0];
		this.baseContainer.setTag(null);
		// Slots follow sIncludes. For example, slot 9, included under itemContainerOne, is the
		// bank card limit binding, and slot 13, under itemContainerFive, is the activity center
		// binding.
		this.activityCenterBinding = (CustomSimpleItemBinding) bindings[13];
		// setContainedBinding attaches each child to this binding, which is why executeBindings
		// later flushes the children through executeBindingsOn.
		setContainedBinding(this.activityCenterBinding);
		this.aboutUsBinding = (CustomSimpleItemBinding) bindings[10];
		setContainedBinding(this.aboutUsBinding);
		this.appUpdateBinding = (CustomSimpleItemBinding) bindings[12];
		setContainedBinding(this.appUpdateBinding);
		this.assetsInstructionBinding = (CustomSimpleItemBinding) bindings[11];
		setContainedBinding(this.assetsInstructionBinding);
		this.bankCardLimitBinding = (CustomSimpleItemBinding) bindings[9];
		setContainedBinding(this.bankCardLimitBinding);
		this.centerBinding = (CustomSimpleItemBinding) bindings[15];
		setContainedBinding(this.centerBinding);
		this.exitBinding = (CustomSimpleItemBinding) bindings[14];
		setContainedBinding(this.exitBinding);
		this.investmentCalculatorBinding = (CustomSimpleItemBinding) bindings[16];
		setContainedBinding(this.investmentCalculatorBinding);
		// Associates this binding with its root view so it can be looked up from that view later.
		setRootTag(root);
		// Schedules the first full pass, which pushes all eight beans (null at this point) to the
		// children.
		invalidateAll();
	}

	/**
	 * Sets only the full-invalidation bit under the lock, dropping any individual bits already
	 * set. Because 0x100 is part of every mask tested in executeBindings, the next pass updates
	 * all eight rows. The children are invalidated too before a single rebind is requested.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x100L;
		}
		this.activityCenterBinding.invalidateAll();
		this.aboutUsBinding.invalidateAll();
		this.appUpdateBinding.invalidateAll();
		this.assetsInstructionBinding.invalidateAll();
		this.bankCardLimitBinding.invalidateAll();
		this.centerBinding.invalidateAll();
		this.exitBinding.invalidateAll();
		this.investmentCalculatorBinding.invalidateAll();
		requestRebind();
	}

	/**
	 * Reports work when this binding's mask is non-zero or when any child has pending bindings.
	 * The checks stop at the first child that answers true, and the mask is read under the same
	 * lock its writers use.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.activityCenterBinding.hasPendingBindings()) {
			return true;
		}
		if (this.aboutUsBinding.hasPendingBindings()) {
			return true;
		}
		if (this.appUpdateBinding.hasPendingBindings()) {
			return true;
		}
		if (this.assetsInstructionBinding.hasPendingBindings()) {
			return true;
		}
		if (this.bankCardLimitBinding.hasPendingBindings()) {
			return true;
		}
		if (this.centerBinding.hasPendingBindings()) {
			return true;
		}
		if (this.exitBinding.hasPendingBindings()) {
			return true;
		}
		if (this.investmentCalculatorBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Routes a generic variable id to the matching typed setter; each id is the one that setter
	 * passes to notifyPropertyChanged. An unknown id changes nothing and returns false. A non-null
	 * value of another type fails the cast with ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (11 == variableId) {
			setCenterItem((com.torlelia.licai.model.CustomItemBean) variable);
		} else if (2 == variableId) {
			setAppUpdateItem(
					(com.torlelia.licai.model.CustomItemBean) variable);
		} else if (8 == variableId) {
			setBankCardLimitItem(
					(com.torlelia.licai.model.CustomItemBean) variable);
		} else if (1 == variableId) {
			setInvestmentCalculatorItem(
					(com.torlelia.licai.model.CustomItemBean) variable);
		} else if (14 == variableId) {
			setAssetsInstructionItem(
					(com.torlelia.licai.model.CustomItemBean) variable);
		} else if (59 == variableId) {
			setActivityCenterItem(
					(com.torlelia.licai.model.CustomItemBean) variable);
		} else if (9 == variableId) {
			setAboutUsItem((com.torlelia.licai.model.CustomItemBean) variable);
		} else if (32 == variableId) {
			setExitItem((com.torlelia.licai.model.CustomItemBean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getAboutUsItem() {
		return this.aboutUsItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getActivityCenterItem() {
		return this.activityCenterItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getAppUpdateItem() {
		return this.appUpdateItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getAssetsInstructionItem() {
		return this.assetsInstructionItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getBankCardLimitItem() {
		return this.bankCardLimitItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getCenterItem() {
		return this.centerItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getExitItem() {
		return this.exitItem;
	}

	@Nullable
	public com.torlelia.licai.model.CustomItemBean getInvestmentCalculatorItem() {
		return this.investmentCalculatorItem;
	}

	/**
	 * Called when an observed bean reports a change. localFieldId is the slot the bean was
	 * registered under by updateRegistration in its setter: 0 center, 1 app update, 2 bank card
	 * limit, 3 investment calculator, 4 assets instruction, 5 activity center, 6 about us, 7 exit.
	 * Returning true tells the library a rebind is needed.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeCenterItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 1:
			return onChangeAppUpdateItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 2:
			return onChangeBankCardLimitItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 3:
			return onChangeInvestmentCalculatorItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 4:
			return onChangeAssetsInstructionItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 5:
			return onChangeActivityCenterItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 6:
			return onChangeAboutUsItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		case 7:
			return onChangeExitItem(
					(com.torlelia.licai.model.CustomItemBean) object, fieldId);
		}
		// Any other slot is ignored and triggers no rebind.
		return false;
	}

	/**
	 * Each onChange handler marks its row dirty only for field id 0 and ignores the bean's other
	 * property ids. The bit it sets is 1 shifted left by its slot; for example, slot 6 gives 0x40
	 * and slot 7 gives 0x80.
	 */
	private boolean onChangeAboutUsItem(CustomItemBean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeActivityCenterItem(CustomItemBean object,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAppUpdateItem(CustomItemBean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAssetsInstructionItem(CustomItemBean object,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeBankCardLimitItem(CustomItemBean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCenterItem(CustomItemBean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeExitItem(CustomItemBean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeInvestmentCalculatorItem(CustomItemBean object,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * The order of steps matters. updateRegistration first moves the observer from the previous
	 * bean to the new one, or drops it for null. Only then is the field stored and its bit set, so
	 * any pass triggered by requestRebind sees the new value. The bit is set under the same lock
	 * executeBindings uses to take the mask.
	 */
	public void setAboutUsItem(@Nullable com.torlelia.licai.model.CustomItemBean aboutUsItem) {
		updateRegistration(6, aboutUsItem);
		this.aboutUsItem = aboutUsItem;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		// Uses id 9, the same id setVariable maps to this setter, so listeners on this binding
		// learn that the variable changed.
		notifyPropertyChanged(9);
		// Only schedules executeBindings rather than running it; bits set by several setters
		// before the pass runs are all handled by that one pass.
		super.requestRebind();
	}

	public void setActivityCenterItem(@Nullable com.torlelia.licai.model.CustomItemBean activityCenterItem) {
		updateRegistration(5, activityCenterItem);
		this.activityCenterItem = activityCenterItem;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}

	public void setAppUpdateItem(@Nullable com.torlelia.licai.model.CustomItemBean appUpdateItem) {
		updateRegistration(1, appUpdateItem);
		this.appUpdateItem = appUpdateItem;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setAssetsInstructionItem(@Nullable com.torlelia.licai.model.CustomItemBean assetsInstructionItem) {
		updateRegistration(4, assetsInstructionItem);
		this.assetsInstructionItem = assetsInstructionItem;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	public void setBankCardLimitItem(@Nullable com.torlelia.licai.model.CustomItemBean bankCardLimitItem) {
		updateRegistration(2, bankCardLimitItem);
		this.bankCardLimitItem = bankCardLimitItem;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	public void setCenterItem(@Nullable com.torlelia.licai.model.CustomItemBean centerItem) {
		updateRegistration(0, centerItem);
		this.centerItem = centerItem;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	public void setExitItem(@Nullable com.torlelia.licai.model.CustomItemBean exitItem) {
		updateRegistration(7, exitItem);
		this.exitItem = exitItem;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	public void setInvestmentCalculatorItem(@Nullable com.torlelia.licai.model.CustomItemBean investmentCalculatorItem) {
		updateRegistration(3, investmentCalculatorItem);
		this.investmentCalculatorItem = investmentCalculatorItem;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	/**
	 * Worked example: after setBankCardLimitItem alone, the mask is 0x4. Then 0x4 & 0x104 is
	 * non-zero, so only bankCardLimitBinding receives its bean, and every other test gives 0.
	 * After invalidateAll, the mask is 0x100 and all eight tests pass.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the mask in one locked step. A bean change arriving during this pass
		// then sets a fresh bit and is handled by a later pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// The fields are copied to locals after the mask is taken, so this pass works from these
		// values even if a setter runs at the same time.
		CustomItemBean centerItem = this.centerItem;
		CustomItemBean appUpdateItem = this.appUpdateItem;
		CustomItemBean bankCardLimitItem = this.bankCardLimitItem;
		CustomItemBean investmentCalculatorItem = this.investmentCalculatorItem;
		CustomItemBean assetsInstructionItem = this.assetsInstructionItem;
		CustomItemBean activityCenterItem = this.activityCenterItem;
		CustomItemBean aboutUsItem = this.aboutUsItem;
		CustomItemBean exitItem = this.exitItem;
		// Each test combines the row's own bit with 0x100, so either an individual change or a
		// full invalidation updates that row.
		if ((dirtyFlags & 0x104L) != 0) {
			this.bankCardLimitBinding.setCustomItem(bankCardLimitItem);
		}
		if ((dirtyFlags & 0x140L) != 0) {
			this.aboutUsBinding.setCustomItem(aboutUsItem);
		}
		if ((dirtyFlags & 0x110L) != 0) {
			this.assetsInstructionBinding.setCustomItem(assetsInstructionItem);
		}
		if ((dirtyFlags & 0x102L) != 0) {
			this.appUpdateBinding.setCustomItem(appUpdateItem);
		}
		if ((dirtyFlags & 0x120L) != 0) {
			this.activityCenterBinding.setCustomItem(activityCenterItem);
		}
		if ((dirtyFlags & 0x180L) != 0) {
			this.exitBinding.setCustomItem(exitItem);
		}
		if ((dirtyFlags & 0x101L) != 0) {
			this.centerBinding.setCustomItem(centerItem);
		}
		if ((dirtyFlags & 0x108L) != 0) {
			this.investmentCalculatorBinding.setCustomItem(investmentCalculatorItem);
		}
		// Children are flushed on every pass, whatever the mask says, so a child's own pending
		// changes are applied within this binding's pass.
		executeBindingsOn(this.activityCenterBinding);
		executeBindingsOn(this.aboutUsBinding);
		executeBindingsOn(this.appUpdateBinding);
		executeBindingsOn(this.assetsInstructionBinding);
		executeBindingsOn(this.bankCardLimitBinding);
		executeBindingsOn(this.centerBinding);
		executeBindingsOn(this.exitBinding);
		executeBindingsOn(this.investmentCalculatorBinding);
	}

	/**
	 * Uses the application-wide default DataBindingComponent; root and attachToRoot behave as they
	 * do in LayoutInflater.inflate.
	 */
	@NonNull
	public static FragmentOtherBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentOtherBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return (FragmentOtherBinding) DataBindingUtil.inflate(inflater,
				R.layout.fragment_other, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentOtherBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and without attaching, so no parent layout params are applied; bind
	 * then checks the result and wraps it.
	 */
	@NonNull
	public static FragmentOtherBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.fragment_other, null, false),
				bindingComponent);
	}

	@NonNull
	public static FragmentOtherBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentOtherBinding bind(@NonNull View view,
			@Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Only a root view tagged for fragment_other, variant 0, is accepted. Any other view,
		// including one with a null tag, throws a RuntimeException naming the tag it found.
		if (!"layout/fragment_other_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentOtherBinding(bindingComponent, view);
	}
	static {
		// Each item container (1..8) includes a custom_simple_item layout bound at 9..16.
		sIncludes = new ViewDataBinding.IncludedLayouts(32);
		// Each call is keyed on the container slot, so the order of these calls does not matter;
		// for example, container 5 gets binding slot 13.
		sIncludes.setIncludes(5, new String[] { "custom_simple_item" }, new int[] { 13 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(8, new String[] { "custom_simple_item" }, new int[] { 16 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(1, new String[] { "custom_simple_item" }, new int[] { 9 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(3, new String[] { "custom_simple_item" }, new int[] { 11 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(2, new String[] { "custom_simple_item" }, new int[] { 10 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(7, new String[] { "custom_simple_item" }, new int[] { 15 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(6, new String[] { "custom_simple_item" }, new int[] { 14 },
				new int[] { R.layout.custom_simple_item });
		sIncludes.setIncludes(4, new String[] { "custom_simple_item" }, new int[] { 12 },
				new int[] { R.layout.custom_simple_item });
		// These ids map to the fixed slots the constructor casts: 17 is a CustomTitle, 18 a
		// RelativeLayout, 19 and 30 LinearLayouts, 20 and 31 TextViews, and the rest plain Views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.other_title, 17);
		sViewsWithIds.put(R.id.other_fragment, 18);
		sViewsWithIds.put(R.id.other_versionName, 19);
		sViewsWithIds.put(R.id.aboutus_versionName, 20);
		sViewsWithIds.put(R.id.item_activity_center_view, 21);
		sViewsWithIds.put(R.id.item_center_view, 22);
		sViewsWithIds.put(R.id.item_app_update_view, 23);
		sViewsWithIds.put(R.id.bank_magin, 24);
		sViewsWithIds.put(R.id.item_bank_card_limit_view, 25);
		sViewsWithIds.put(R.id.investment_calculator_magin, 26);
		sViewsWithIds.put(R.id.item_investment_calculator_view, 27);
		sViewsWithIds.put(R.id.item_assets_instruction_view, 28);
		sViewsWithIds.put(R.id.exit_view_up, 29);
		sViewsWithIds.put(R.id.account_exit, 30);
		sViewsWithIds.put(R.id.exit, 31);
	}
}
