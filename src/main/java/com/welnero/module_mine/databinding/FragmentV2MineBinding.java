/*
 * Holds references to the views of the second mine screen layout as public final fields, set once
 * by the constructor. FragmentV2MineBindingImpl looks these views up, casts them and passes them
 * in. Several fields mix layout types under similar prefixes, so a field's declared class, not its
 * name, shows what kind of view it is.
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

public abstract class FragmentV2MineBinding extends ViewDataBinding {

    /**
     * A plain View; the subclass fills it from bindings[31], the slot for R.id.chat_red.
     */
    @NonNull
    public final View chatRed;
    @NonNull
    public final ImageView imgLottery;
    @NonNull
    public final ImageView imgPlanCenter;
    @NonNull
    public final ImageView imgProxy;
    /**
     * Typed LinearLayout; filled from bindings[37], the slot for R.id.img_setting.
     */
    @NonNull
    public final LinearLayout imgSetting;
    @NonNull
    public final HeadView ivHead;
    @NonNull
    public final LinearLayout llBought;
    /**
     * Filled from bindings[16], which sViewsWithIds assigns to R.id.ll_buy_coin, so the field's
     * prefix and the layout id's prefix differ. rlBuyVip likewise comes from slot 14,
     * R.id.ll_buy_vip.
     */
    @NonNull
    public final RelativeLayout rlBuyCoin;
    @NonNull
    public final RelativeLayout rlBuyVip;
    @NonNull
    public final LinearLayout llChat;
    @NonNull
    public final LinearLayout llFans;
    @NonNull
    public final LinearLayout llFollow;
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final LinearLayout llMsg;
    @NonNull
    public final LinearLayout llMyHistory;
    @NonNull
    public final LinearLayout llMyLike;
    @NonNull
    public final LinearLayout llMyWallet;
    @NonNull
    public final LinearLayout llService;
    /**
     * Filled from bindings[8], the slot assigned to R.id.ll_who_han_seen.
     */
    @NonNull
    public final LinearLayout llWhoHasSeen;
    /**
     * Comes from bindings[2], the slot for R.id.refresh.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlProxy;
    @NonNull
    public final RelativeLayout rlWork;
    @NonNull
    public final TextView tvFansNum;
    @NonNull
    public final TextView tvFollowNum;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvProxy;
    @NonNull
    public final TextView tvVip;
    @NonNull
    public final TextView tvWhoHasSeenNum;
    /**
     * viewRed comes from slot 29 and viewRedService from slot 36; both are plain Views.
     */
    @NonNull
    public final View viewRed;
    @NonNull
    public final View viewRedService;
    @NonNull
    public final VipView vipView;

    /**
     * Parameters are bound by position, and the subclass passes its casts in exactly this order.
     * Inserting or reordering a parameter means changing that call too, and two neighbouring
     * parameters of the same type can be swapped without a compile error.
     */
    public FragmentV2MineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View chatRed
        , ImageView imgCoin
        , ImageView imgLottery
        , ImageView imgPlanCenter
        , ImageView imgProxy
        , LinearLayout imgSetting
        , HeadView ivHead
        , LinearLayout llBought
        , RelativeLayout rlBuyCoin
        , RelativeLayout rlBuyVip
        , LinearLayout llChat
        , LinearLayout llFans
        , LinearLayout llFollow
        , LinearLayout llHead
        , LinearLayout llMsg
        , LinearLayout llMyHistory
        , LinearLayout llMyLike
        , LinearLayout llMyWallet
        , LinearLayout llService
        , LinearLayout llWhoHasSeen
        , SmartRefreshLayout refreshLayout
        , RelativeLayout rlProxy
        , RelativeLayout rlWork
        , TextView tv1
        , TextView tv2
        , TextView tvCoin
        , TextView tvFansNum
        , TextView tvFollowNum
        , TextView tvNick
        , TextView tvProxy
        , TextView tvVip
        , TextView tvVips
        , TextView tvWhoHasSeenNum
        , View viewTop
        , View viewRed
        , View viewRedService
        , VipView vipView
    ) {
        // Passes the local field count through to ViewDataBinding; the subclass uses 0, since its
        // onFieldChange observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatRed = chatRed;
        this.imgLottery = imgLottery;
        this.imgPlanCenter = imgPlanCenter;
        this.imgProxy = imgProxy;
        this.imgSetting = imgSetting;
        this.ivHead = ivHead;
        this.llBought = llBought;
        this.rlBuyCoin = rlBuyCoin;
        this.rlBuyVip = rlBuyVip;
        this.llChat = llChat;
        this.llFans = llFans;
        this.llFollow = llFollow;
        this.llHead = llHead;
        this.llMsg = llMsg;
        this.llMyHistory = llMyHistory;
        this.llMyLike = llMyLike;
        this.llMyWallet = llMyWallet;
        this.llService = llService;
        this.llWhoHasSeen = llWhoHasSeen;
        this.refreshLayout = refreshLayout;
        this.rlProxy = rlProxy;
        this.rlWork = rlWork;
        this.tvFansNum = tvFansNum;
        this.tvFollowNum = tvFollowNum;
        this.tvNick = tvNick;
        this.tvProxy = tvProxy;
        this.tvVip = tvVip;
        this.tvWhoHasSeenNum = tvWhoHasSeenNum;
        this.viewRed = viewRed;
        this.viewRedService = viewRedService;
        this.vipView = vipView;
    }

}
