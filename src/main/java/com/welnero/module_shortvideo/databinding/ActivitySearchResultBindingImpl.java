/*
 * Builds the search result screen binding: mapBindings fills seven slots from the inflated root
 * and the constructor casts them into the base fields. With no variables, includes or observed
 * fields, the one-bit dirty mask is the only state and rebinding just clears it.
 */
package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.module_shortvideo.R;
import com.google.android.material.tabs.TabLayout;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {

	@Nullable
	public static final SparseIntArray viewIdMap;

	static {
		// Slots 1 to 6 are found by id; slot 0 is the root.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.ll, 1);
		viewIdMap.put(R.id.img_back, 2);
		viewIdMap.put(R.id.ll_search, 3);
		viewIdMap.put(R.id.etSearch, 4);
		viewIdMap.put(R.id.tab, 5);
		viewIdMap.put(R.id.vp, 6);
	}

	public long mDirtyFlags = -1L;

	public ActivitySearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Seven slots: the root plus six ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, (IncludedLayouts) null,
				viewIdMap));
	}

	private ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slot 4, the etSearch id, is cast to TextView; a view of an unrelated type would throw
		// ClassCastException when the binding is created.
		super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[2],
				(LinearLayout) bindings[1], (LinearLayout) bindings[3], (TabLayout) bindings[5],
				(ViewPager2) bindings[6]);

		((LinearLayout) bindings[0]).setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Single dirty bit, set so the first rebind runs.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observed fields, so changes never mark this binding dirty.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Only clears the mask; there are no expressions to apply.
			mDirtyFlags = 0;
		}
	}

}
