/*
 * Declares typed handles for a fragment layout holding a TabLayout, a ViewPager2, a RecyclerView
 * and two TextViews. The subclass finds these views by id, and the constructor stores the ones
 * listed below in final, non-null fields.
 */
package app.rive.runtime.module_pa.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The argument order mirrors the casts in the subclass constructor.
   */
  public FragmentPaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlToolbar, RecyclerView recyclerView, TabLayout tabLayout,
      TextView tvLeft, TextView tvRight, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }
}
