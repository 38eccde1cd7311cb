/*
 * Exposes one layout's TabLayout, ViewPager2 and included toolbar binding as final fields, so
 * callers reach them without searching the view tree.
 */
package app.a.module_ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAiListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The views arrive already located by the subclass. The first three arguments pass unchanged to
   * ViewDataBinding, whose local field count sizes its table of watched fields.
   */
  public ActivityAiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, LayoutToolbarBinding toolbarBinding, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbarBinding = toolbarBinding;
    this.viewPager = viewPager;
  }
}
