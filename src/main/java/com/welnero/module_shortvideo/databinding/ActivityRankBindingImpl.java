/*
 * Builds the rank screen binding from an inflated root in six slots. Here the toolbar is included
 * inside a nested RelativeLayout in slot 1, not directly in the root, so that layout is mapped and
 * tagged too. The constructor casts slots into the base fields and a dirty mask tracks pending
 * work; rebinding only clears the mask and forwards to the toolbar.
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
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public class ActivityRankBindingImpl extends ActivityRankBinding {

	@Nullable
	public static final IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIdMap;

	static {
		// Six slots: 0 the root, 1 the RelativeLayout holding the include, 2 the toolbar binding,
		// 3 to 5 views found by id.
		includedLayouts = new IncludedLayouts(6);
		includedLayouts.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {
				R.layout.layout_toolbar});
		viewIdMap = new SparseIntArray();
		// These ids come from this module's R, while the toolbar layout comes from the
		// lib_resource R imported above.
		viewIdMap.put(com.welnero.module_shortvideo.R.id.vp, 3);
		viewIdMap.put(com.welnero.module_shortvideo.R.id.tab, 4);
		viewIdMap.put(com.welnero.module_shortvideo.R.id.view_bottom, 5);
	}

	/**
	 * All bits set until the constructor's invalidateAll narrows it to 0x2.
	 */
	public long mDirtyFlags = -1L;

	public ActivityRankBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts,
				viewIdMap));
	}

	private ActivityRankBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Index 1 feeds relativeLayout, 4 the tabs, 2 the toolbar, 5 the bottom view and 3 the
		// pager; this order must agree with viewIdMap and the include entry.
		super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (TabLayout) bindings[4],
				(LayoutToolbarBinding) bindings[2], (View) bindings[5],
				(ViewPager2) bindings[3]);

		((RelativeLayout) bindings[0]).setTag(null);

		// The nested layout was found through its binding tag during mapping, so its tag is reset
		// to null like the root's.
		this.relativeLayout.setTag(null);

		// Makes the toolbar a child binding so invalidation and lifecycle reach it.
		setContainedBinding(this.toolbar);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 requests a full rebind here; 0x1 is the toolbar-change bit.
			mDirtyFlags = 0x2L;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A clean mask still counts as pending while the toolbar has work.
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
				// 0 is the toolbar, the single observed slot.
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
			mDirtyFlags = 0;
		}
		// Flags are zeroed before the child binding runs.
		ViewDataBinding.executeBindingsOn(toolbar);
	}

}
