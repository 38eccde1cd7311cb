/*
 * Builds the list screen binding from an inflated root view. The static tables tell mapBindings
 * which view lands in which slot of a five-element array, the constructor casts those slots into
 * the base fields, and a 64-bit dirty mask records pending work. The screen has no variables of
 * its own, so rebinding only clears the mask and forwards to the included toolbar binding.
 */
package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.module_shortvideo.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityPlaySearchListBindingImpl extends ActivityPlaySearchListBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIdMap;

	static {
		// Slot 0, the root, includes layout_toolbar, whose binding is placed in slot 1.
		includedLayouts = new ViewDataBinding.IncludedLayouts(5);
		includedLayouts.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {
				com.welnero.lib_resource.R.layout.layout_toolbar});
		// Views located by id fill slots 2 to 4.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.view_bottom, 2);
		viewIdMap.put(R.id.refresh, 3);
		viewIdMap.put(R.id.rv_tiktok, 4);
	}

	/**
	 * Every bit is set, so the binding counts as pending until the constructor's invalidateAll
	 * narrows the mask.
	 */
	public long mDirtyFlags = -1L;

	public ActivityPlaySearchListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts,
				viewIdMap));
	}

	private ActivityPlaySearchListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slot numbers must match the tables above: 3 is the refresh layout, 4 the list, 1 the
		// toolbar, 2 the bottom view.
		super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[3], (RecyclerView) bindings[4],
				(LayoutToolbarBinding) bindings[1], (View) bindings[2]);

		((RelativeLayout) bindings[0]).setTag(null);

		// Registers the toolbar as a child binding so rebinding and lifecycle changes reach it
		// through this one.
		setContainedBinding(this.toolbar);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 asks for a full rebind of this binding; bit 0x1 is the one onChangeToolbar
			// sets.
			mDirtyFlags = 0x2L;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if either this mask or the toolbar still has work.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local field 0 is the toolbar, the only observed slot allowed by the count of 1
				// passed in the constructor.
				return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
		// field id 0 stands for all fields
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// The mask is zeroed before the toolbar rebinds.
			mDirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(toolbar);
	}

}
