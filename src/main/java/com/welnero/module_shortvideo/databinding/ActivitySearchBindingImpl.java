/*
 * Builds the search screen binding by mapping fifteen views of an inflated root into an array and
 * casting them into the base fields. The layout has no includes, no variables and no observed
 * fields, so the dirty mask uses a single bit and rebinding does nothing beyond clearing it.
 */
package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_common.widget.FlowLayout;
import com.welnero.module_shortvideo.R;
import com.youth.banner.Banner;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

	@Nullable
	public static final SparseIntArray viewIdMap;

	static {
		// Ids map to slots 1 to 14; slot 0 is the root, which is not looked up by id.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.ll, 1);
		viewIdMap.put(R.id.img_back, 2);
		viewIdMap.put(R.id.ll_search, 3);
		viewIdMap.put(R.id.etSearch, 4);
		viewIdMap.put(R.id.imgSearchDelete, 5);
		viewIdMap.put(R.id.llHistory, 6);
		viewIdMap.put(R.id.imgDelete, 7);
		viewIdMap.put(R.id.flowHistory, 8);
		viewIdMap.put(R.id.constraint, 9);
		viewIdMap.put(R.id.banner, 10);
		viewIdMap.put(R.id.tv_hot, 11);
		viewIdMap.put(R.id.flowSelected, 12);
		viewIdMap.put(R.id.tv, 13);
		viewIdMap.put(R.id.rv, 14);
	}

	/**
	 * Starts with every bit set, so the binding is pending until invalidateAll runs.
	 */
	public long mDirtyFlags = -1L;

	public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Fifteen slots: the root plus the fourteen ids above; no include table is needed.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, (IncludedLayouts) null,
				viewIdMap));
	}

	private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slot numbers follow viewIdMap, for example 8 is flowHistory and 12 flowSelected, in the
		// base constructor's parameter order; 0 observed fields are declared.
		super(bindingComponent, root, 0, (Banner) bindings[10], (ConstraintLayout) bindings[9],
				(EditText) bindings[4], (FlowLayout) bindings[8], (FlowLayout) bindings[12],
				(ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[5],
				(LinearLayout) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[3],
				(RecyclerView) bindings[14], (TextView) bindings[13], (TextView) bindings[11]);

		((LinearLayout) bindings[0]).setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the only bit this binding uses.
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
		// No variables exist here; any id is reported as set and the value is ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no change can mark the binding dirty.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// With no expressions to evaluate, executing only clears the mask.
			mDirtyFlags = 0;
		}
	}

}
