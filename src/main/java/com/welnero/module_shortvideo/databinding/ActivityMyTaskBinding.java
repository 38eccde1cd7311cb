/*
 * Declares the fields callers use directly: a SmartRefreshLayout, a RecyclerView and the included
 * toolbar's binding. A subclass resolves them from the inflated layout and hands them in.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyTaskBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LayoutToolbarBinding toolbarBinding;

    /**
     * flag goes to ViewDataBinding as the number of observed fields. Arguments arrive in the order
     * refresh, list, toolbar.
     */
    public ActivityMyTaskBinding(Object obj, View root, int flag, SmartRefreshLayout refresh, RecyclerView rv, LayoutToolbarBinding toolbar) {
        super(obj, root, flag);
        this.refreshLayout = refresh;
        this.recyclerView = rv;
        this.toolbarBinding = toolbar;
    }
}
