/*
 * Turns the inflated view tree into typed fields and keeps the included toolbar binding in step
 * with this one. mapBindings fills a three-slot array using the static tables: slot 0 is the root
 * LinearLayout, slot 1 the toolbar binding and slot 2 the RecyclerView. The layout has no
 * variables, so each rebind only forwards to the toolbar. dirtyFlags records pending work until
 * executeBindings clears it.
 */
package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

public class ActivityAllScreenBindingImpl extends ActivityAllScreenBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    /**
     * Read and written under the instance lock. Bit 1 marks a toolbar change, bit 2 a full
     * invalidation, and zero means nothing is pending.
     */
    public long dirtyFlags;

    public ActivityAllScreenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private ActivityAllScreenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of observed fields. That single field, id 0, is the toolbar binding.
        super(component, root, 1,
                (RecyclerView) bindings[2],
                (LayoutToolbarBinding) bindings[1]);
        // All bits stay set until invalidateAll below narrows them to the full-rebind bit.
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setContainedBinding(this.toolbarBinding);
        // Lets DataBindingUtil.getBinding on the root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The toolbar is invalidated too, so the next pass rebinds the whole tree.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value, since the layout binds no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int bindingFieldId, Object bindingObject, int flag) {
        switch (bindingFieldId) {
            case 0:
                return onChangeToolbarBinding((LayoutToolbarBinding) bindingObject, flag);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(LayoutToolbarBinding toolbarBinding, int fieldId) {
        // Id 0 means the whole toolbar object changed; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before running, so changes made during the pass mark the flags dirty again.
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The root at slot 0 holds the layout_toolbar include, whose binding lands in slot 1.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id and goes to slot 2, which fits the size 3 given to
        // mapBindings.
        viewsWithIds.put(com.welnero.module_shortvideo.R.id.rv, 2);
    }
}
