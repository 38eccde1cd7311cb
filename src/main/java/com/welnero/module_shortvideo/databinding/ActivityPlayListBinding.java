/*
 * Declares the fields callers use directly, a bottom view and the included toolbar's binding,
 * which a subclass resolves from the inflated layout.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

public abstract class ActivityPlayListBinding extends ViewDataBinding {

    @NonNull
    public final View bottomView;
    @NonNull
    public final LayoutToolbarBinding toolbarBinding;

    /**
     * flag goes to ViewDataBinding as the number of observed fields.
     */
    public ActivityPlayListBinding(Object obj, View root, int flag, FrameLayout container, LayoutToolbarBinding toolbar, View bottomView) {
        super(obj, root, flag);
        this.toolbarBinding = toolbar;
        this.bottomView = bottomView;
    }
}
