/*
 * Holds typed handles to the views of a layout with a toolbar include, an avatar ImageView, a
 * RelativeLayout container, a LinearLayout and many TextViews. The constructor passes the binding
 * component, the root and the tracked-field count to ViewDataBinding, then assigns the fields,
 * each of which stays fixed for the binding's life. The order of assignment has no effect, since
 * every field is a distinct final reference.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityShareVipBinding extends ViewDataBinding {

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout vipContainer;

  /**
   * Exposes the included toolbar as its own binding, not as a View.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView vipNameText;

  @NonNull
  public final TextView vipLevelText;

  @NonNull
  public final TextView vipExpireText;

  @NonNull
  public final TextView vipCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView shareRewardText;

  @NonNull
  public final TextView shareLinkText;

  @NonNull
  public final TextView shareTipText;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDo;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments are positional and most share the TextView type, so a caller that swaps two of them
   * still compiles but attaches text to the wrong view.
   */
  public ActivityShareVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView roundedAvatar, ImageView avatarImage, RelativeLayout vipContainer,
      LinearLayout shareInfoLayout, LayoutToolbarBinding toolbarBinding, TextView vipNameText,
      TextView vipLevelText, TextView vipExpireText, TextView vipCountText,
      TextView shareCountText, TextView vipBadgeText, TextView shareRewardText,
      TextView shareLinkText, TextView shareTipText,
      LinearLayout ll,
      TextView tvCopy,
      TextView tvDo,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvCopy = tvCopy;
    this.tvDo = tvDo;
    this.tvSave = tvSave;
    this.avatarImage = avatarImage;
    this.vipContainer = vipContainer;
    this.toolbarBinding = toolbarBinding;
    this.vipNameText = vipNameText;
    this.vipLevelText = vipLevelText;
    this.vipExpireText = vipExpireText;
    this.vipCountText = vipCountText;
    this.shareCountText = shareCountText;
    this.shareRewardText = shareRewardText;
    this.shareLinkText = shareLinkText;
    this.shareTipText = shareTipText;
  }
}
