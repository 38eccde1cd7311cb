package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Binding of the web page: the title bar and the container AgentWeb attaches to.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final FrameLayout webContainer;

    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding toolbar, FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webContainer = webContainer;
    }
}
