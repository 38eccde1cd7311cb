/*
 * Holds the views of the mine screen as public final fields, each set once by the constructor. The
 * implementing subclass inflates the layout, looks the views up by id, casts them and passes them
 * here in parameter order. It declares no bindable variables, only view references.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_common.widget.HeadView;
import com.welnero.lib_common.widget.VipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {

    /**
     * A plain View rather than a widget; FragmentMineBindingImpl fills it from bindings[25], the
     * slot assigned to R.id.chat_red.
     */
    @NonNull
    public final View chatRed;
    @NonNull
    public final LinearLayout imgSetting;
    @NonNull
    public final HeadView ivHead;
    @NonNull
    public final LinearLayout llBought;
    @NonNull
    public final LinearLayout llBuyCoin;
    @NonNull
    public final LinearLayout llBuyVip;
    @NonNull
    public final RelativeLayout llChat;
    @NonNull
    public final LinearLayout llCol;
    @NonNull
    public final LinearLayout llFans;
    @NonNull
    public final LinearLayout llFollow;
    @NonNull
    public final RelativeLayout llMsg;
    @NonNull
    public final LinearLayout llMyHistory;
    @NonNull
    public final LinearLayout llMyLike;
    @NonNull
    public final LinearLayout llMyWallet;
    @NonNull
    public final RelativeLayout llService;
    /**
     * Filled from bindings[1], the slot for R.id.refresh, so the field name and the layout id
     * differ.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rlProxy;
    @NonNull
    public final TextView tvCoin;
    /**
     * Declared as an ImageView; it is filled from bindings[9], the slot for R.id.tv_edit.
     */
    @NonNull
    public final ImageView tvEdit;
    @NonNull
    public final TextView tvFansNum;
    @NonNull
    public final TextView tvFollowNum;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvNormalVip;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final View viewRed;
    @NonNull
    public final View viewRedService;
    @NonNull
    public final VipView vipView;

    /**
     * Arguments are matched purely by position. The subclass must pass its casted views in exactly
     * this order, and many neighbouring parameters share a type, such as the run of LinearLayout
     * parameters. Swapping two of them still compiles but wires the wrong view to a field.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View chatRed
        , LinearLayout imgSetting
        , HeadView ivHead
        , LinearLayout ll
        , LinearLayout llBought
        , LinearLayout llBuyCoin
        , LinearLayout llBuyVip
        , RelativeLayout llChat
        , LinearLayout llCol
        , LinearLayout llFans
        , LinearLayout llFollow
        , RelativeLayout llMsg
        , LinearLayout llMsgs
        , LinearLayout llMsgs2
        , LinearLayout llMsgs3
        , LinearLayout llMyHistory
        , LinearLayout llMyLike
        , LinearLayout llMyWallet
        , RelativeLayout llService
        , SmartRefreshLayout refreshLayout
        , LinearLayout rlProxy
        , TextView tvCoin
        , ImageView tvEdit
        , TextView tvFansNum
        , TextView tvFollowNum
        , TextView tvNick
        , TextView tvNormalVip
        , TextView tvVersion
        , View viewRed
        , View viewRedService
        , VipView vipView
    ) {
        // The local field count is the number of observable fields the base class tracks;
        // FragmentMineBindingImpl passes 0, which matches its onFieldChange always returning
        // false.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatRed = chatRed;
        this.imgSetting = imgSetting;
        this.ivHead = ivHead;
        this.llBought = llBought;
        this.llBuyCoin = llBuyCoin;
        this.llBuyVip = llBuyVip;
        this.llChat = llChat;
        this.llCol = llCol;
        this.llFans = llFans;
        this.llFollow = llFollow;
        this.llMsg = llMsg;
        this.llMyHistory = llMyHistory;
        this.llMyLike = llMyLike;
        this.llMyWallet = llMyWallet;
        this.llService = llService;
        this.refreshLayout = refreshLayout;
        this.rlProxy = rlProxy;
        this.tvCoin = tvCoin;
        this.tvEdit = tvEdit;
        this.tvFansNum = tvFansNum;
        this.tvFollowNum = tvFollowNum;
        this.tvNick = tvNick;
        this.tvNormalVip = tvNormalVip;
        this.tvVersion = tvVersion;
        this.viewRed = viewRed;
        this.viewRedService = viewRedService;
        this.vipView = vipView;
    }

}
