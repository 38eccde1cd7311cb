/*
 * Declares the view fields that callers use directly, a RecyclerView and the included toolbar's
 * binding, which a subclass resolves from the inflated layout.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

public abstract class ActivityAllScreenBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutToolbarBinding toolbarBinding;

    /**
     * flag goes to ViewDataBinding as the number of locally observed fields.
     */
    public ActivityAllScreenBinding(Object obj, View root, int flag, RecyclerView rv, LayoutToolbarBinding toolbar) {
        super(obj, root, flag);
        this.recyclerView = rv;
        this.toolbarBinding = toolbar;
    }
}
