package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Slot 0 is the root view; the views and included layouts follow in field order.
 */
public class FragmentVideoCarefullySelectedBindingImpl extends FragmentVideoCarefullySelectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar", "layout_banner_head"}, new int[]{1, 2}, new int[]{com.welnero.lib_resource.R.layout.layout_toolbar, com.welnero.module_shortvideo.R.layout.layout_banner_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.rv, 3);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.vp, 4);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.ll_update, 5);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.img_update, 6);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_update, 7);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.progress_bar, 8);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.ll_loading, 9);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.tv_loading, 10);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.ll_error, 11);
    }

    private long mDirtyFlags = -1;

    public FragmentVideoCarefullySelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentVideoCarefullySelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (LayoutToolbarBinding) bindings[1],
                (LayoutBannerHeadBinding) bindings[2],
                (RecyclerView) bindings[3],
                (ViewPager2) bindings[4],
                (LinearLayout) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (ProgressBar) bindings[8],
                (LinearLayout) bindings[9],
                (TextView) bindings[10],
                (LinearLayout) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.bannerHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        toolbar.invalidateAll();
        bannerHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (bannerHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bannerHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(bannerHead);
    }
}
