/*
 * Declares the abstract binding for a banner header with an ad row; the constructor receives seven
 * views but keeps only the root LinearLayout as a field.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_common.widget.MarqueeTextView;
import com.youth.banner.Banner;

public abstract class LayoutBannerHeadTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Apart from rootLayout, the views passed here are not stored.
   */
  public LayoutBannerHeadTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout constraintLayout, ImageView imgAd, ImageView imgClose,
      LinearLayout rootLayout, LinearLayout llAd, MarqueeTextView tvAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
