/*
 * Keeps the root RelativeLayout of a VIP mine card item as its single field and hands the
 * observed-field count to ViewDataBinding.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVipMineCardItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * A subclass must pass the root view third, as rootLayout, since that argument becomes the
     * public field.
     */
    public FragmentVipMineCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout linearLayout
        , RelativeLayout rootLayout
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
