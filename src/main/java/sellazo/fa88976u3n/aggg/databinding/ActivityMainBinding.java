/*
 * Holds typed references to views of the main activity layout for data binding. The constructor
 * receives five views from the implementation class and keeps the recycler view and view pager as
 * non-null public fields for callers.
 */
package sellazo.fa88976u3n.aggg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView imgCloseAd, RelativeLayout rl, RecyclerView recyclerView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }
}
