/*
 * Keeps a reference to the root ConstraintLayout of a VIP card item as its only field and passes
 * the observed-field count to ViewDataBinding.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVipCardItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The subclass passes bindings[0], the layout root, as the rootLayout argument, second in this
     * list.
     */
    public FragmentVipCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBg
        , ConstraintLayout rootLayout
        , TextView tvDelete
        , TextView tvMsg
        , TextView tvPrice
        , TextView tvPriceLeft
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
