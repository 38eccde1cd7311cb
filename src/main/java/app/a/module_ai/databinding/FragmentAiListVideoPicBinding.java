/*
 * Holds one layout's RecyclerView and ViewPager2 as final fields, assigned once from views the
 * subclass locates. There is no included toolbar binding.
 */
package app.a.module_ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentAiListVideoPicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentAiListVideoPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }
}
