package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the short-video feed: refresh layout, pager list and the bottom ad bar.
 */
public abstract class FragmentV4HomeBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvTiktok;

    @NonNull
    public final ImageView imgAll;

    @NonNull
    public final LinearLayout llBottomAd;

    @NonNull
    public final TextView tvBottomAd;

    public FragmentV4HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvTiktok, ImageView imgAll, LinearLayout llBottomAd, TextView tvBottomAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refresh = refresh;
        this.rvTiktok = rvTiktok;
        this.imgAll = imgAll;
        this.llBottomAd = llBottomAd;
        this.tvBottomAd = tvBottomAd;
    }
}
