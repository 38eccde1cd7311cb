package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Slot 0 is the root view; the views and included layouts follow in field order.
 */
public class FragmentV4HomeBindingImpl extends FragmentV4HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.refresh, 1);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.rv_tiktok, 2);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.img_all, 3);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.ll_bottom_ad, 4);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_bottom_ad, 5);
    }

    private long mDirtyFlags = -1;

    public FragmentV4HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentV4HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SmartRefreshLayout) bindings[1],
                (RecyclerView) bindings[2],
                (ImageView) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
