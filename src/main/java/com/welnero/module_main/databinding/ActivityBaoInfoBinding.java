/*
 * Abstract view binding for a scrolling detail layout: the subclass passes every view it found, in
 * constructor-parameter order, and this class keeps them in final fields next to an included
 * toolbar binding. Callers reach views such as the two RecyclerViews rv and rvBao, the FlowLayout
 * of tags and the many TextViews directly through these fields.
 */
package com.welnero.module_main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_common.widget.FlowLayout;
import com.welnero.lib_common.widget.HeadView;
import com.welnero.lib_common.widget.VipView;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBaoInfoBinding extends ViewDataBinding {
  /**
   * Marked NonNull like every view field here, so the layout is expected to contain each of these
   * ids.
   */
  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final FlowLayout flowTag;

  @NonNull
  public final RoundedImageView imgCover;

  /**
   * Despite the img prefix this is a LinearLayout container, not an ImageView.
   */
  @NonNull
  public final LinearLayout imgGift;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final HeadView ivHead;

  @NonNull
  public final RoundedImageView player;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlS;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvBao;

  /**
   * Holds the included toolbar layout's binding, not a view; the subclass keeps its lifecycle
   * owner and pending-binding state in step with this one.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLTime;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSTime;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout video;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final VipView vipView;

  /**
   * Parameter order is the contract with the subclass, which passes its casts in exactly this
   * order; llHead is accepted between ivHead and player but kept in no field.
   */
  public ActivityBaoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout card, FlowLayout flowTag, RoundedImageView imgCover, LinearLayout imgGift,
      ImageView imgMore, HeadView ivHead, LinearLayout llHead, RoundedImageView player,
      SmartRefreshLayout refresh, RelativeLayout rlS, RecyclerView rv, RecyclerView rvBao,
      LayoutToolbarBinding toolbar, TextView tvCommentCount, TextView tvContent, TextView tvFollow,
      TextView tvLTime, TextView tvLikeCount, TextView tvLocation, TextView tvNick, TextView tvSTime,
      TextView tvShare, TextView tvStatus, TextView tvTime, TextView tvTitle,
      ConstraintLayout video, View viewBottom, VipView vipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.flowTag = flowTag;
    this.imgCover = imgCover;
    this.imgGift = imgGift;
    this.imgMore = imgMore;
    this.ivHead = ivHead;
    this.player = player;
    this.refresh = refresh;
    this.rlS = rlS;
    this.rv = rv;
    this.rvBao = rvBao;
    this.toolbar = toolbar;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvLTime = tvLTime;
    this.tvLikeCount = tvLikeCount;
    this.tvLocation = tvLocation;
    this.tvNick = tvNick;
    this.tvSTime = tvSTime;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.video = video;
    this.viewBottom = viewBottom;
    this.vipView = vipView;
  }
}
