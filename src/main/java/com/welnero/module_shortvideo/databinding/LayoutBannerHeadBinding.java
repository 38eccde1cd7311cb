/*
 * Declares the abstract binding for a banner header layout, exposing the banner and its root
 * constraint layout as non-null fields set once by the constructor.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class LayoutBannerHeadBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintLayout;

  public LayoutBannerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.constraintLayout = constraintLayout;
  }
}
