/*
 * Declares typed handles for a detail card holding two banners, a flow layout, a rounded image,
 * like and lock icons with their containers, and a set of text views. The detail screen reaches
 * these through its included binding. The subclass supplies every view to the constructor in
 * parameter order.
 */
package app.rive.runtime.module_pa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_common.widget.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Detail card views that the detail screen embeds through an include. All twenty fields are
 * final, non-null and set once.
 */
public abstract class LayoutQinglouDetailBinding extends ViewDataBinding {
  /**
   * banner and bannerTop share a type, so swapping their arguments would still compile. The
   * subclass must pass slot 10 as banner and slot 1 as bannerTop.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerTop;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLockTips;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceQl;

  @NonNull
  public final TextView tvReserveNum;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWatchNum;

  /**
   * Twelve of the twenty views are TextViews. Because most parameters share a type, a misordered
   * argument compiles silently, so the order must match the subclass's casts exactly.
   */
  public LayoutQinglouDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, Banner bannerTop, FlowLayout flowLayout, RoundedImageView imgHead,
      ImageView imgLike, ImageView imgLock, RelativeLayout ll, LinearLayout llLike,
      TextView tvContent, TextView tvLike, TextView tvLocation, TextView tvLockTips,
      TextView tvNickname, TextView tvPrice, TextView tvPriceQl, TextView tvReserveNum,
      TextView tvSign, TextView tvTime, TextView tvType, TextView tvWatchNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerTop = bannerTop;
    this.flowLayout = flowLayout;
    this.imgHead = imgHead;
    this.imgLike = imgLike;
    this.imgLock = imgLock;
    this.ll = ll;
    this.llLike = llLike;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvLocation = tvLocation;
    this.tvLockTips = tvLockTips;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvPriceQl = tvPriceQl;
    this.tvReserveNum = tvReserveNum;
    this.tvSign = tvSign;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvWatchNum = tvWatchNum;
  }
}
