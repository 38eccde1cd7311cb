/*
 * Abstract base for the personal home header binding: it hands the binding component, root and
 * local field count to ViewDataBinding and keeps the rlBgImg view as a public non-null field.
 */
package com.welnero.module_main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_common.widget.FlowLayout;
import com.welnero.lib_common.widget.VipView;
import com.youth.banner.Banner;

public abstract class PersonalHomeHeaderNewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlBgImg;

    /**
     * Subclasses pass one view per named parameter in this order; of those views only rlBgImg is
     * kept in a field.
     */
    public PersonalHomeHeaderNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btFollow, FlowLayout flow, ImageView ivCover, ImageView ivHead2, LinearLayout llTouch
        , Banner mBanner, RelativeLayout rlBgImg, RelativeLayout rlBackground, TextView tvCopy
        , TextView tvCountry, TextView tvCoverTips, TextView tvEdit, TextView tvFollower, TextView tvFollowing
        , TextView tvNick, TextView tvSex, TextView tvSignature, TextView tvUserId, TextView tvVip
        , VipView vipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBgImg = rlBgImg;
    }
}
