/*
 * Declares typed handles for a detail screen made of a collapsing toolbar, an included detail-card
 * binding, a refreshable list and bottom controls for back, talk and reserve. The subclass locates
 * each view in the inflated tree and passes it to the constructor, which assigns each final,
 * non-null field exactly once.
 */
package app.rive.runtime.module_pa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPaDetailBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the included card's own binding, not a plain view, so the card's child views are
   * reached through it.
   */
  @NonNull
  public final LayoutQinglouDetailBinding layoutQinglouDetail;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvTalkNum;

  @NonNull
  public final View view;

  /**
   * The argument order must match the subclass's call, which casts each slot of its bindings array
   * to the type expected at that position.
   */
  public ActivityPaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingToolbar,
      LayoutQinglouDetailBinding layoutQinglouDetail, ImageView imgBack, LinearLayout llBottom,
      LinearLayout llTalk, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      Toolbar toolbars, TextView tvReserve, TextView tvTalkNum, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.layoutQinglouDetail = layoutQinglouDetail;
    this.imgBack = imgBack;
    this.llTalk = llTalk;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvReserve = tvReserve;
    this.tvTalkNum = tvTalkNum;
    this.view = view;
  }
}
