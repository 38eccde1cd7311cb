/*
 * Declares the binding for a banner header layout. It exposes the root LinearLayout as its one
 * final, non-null field; the constructor receives the root together with the banner and constraint
 * layout the subclass found.
 */
package app.rive.runtime.module_pa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class LayoutBannerHeadQinglouBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutBannerHeadQinglouBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ConstraintLayout constraint,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
