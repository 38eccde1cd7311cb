package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIncomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvv;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  public FragmentIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll,
      SmartRefreshLayout refresh,
      RecyclerView rv,
      TextView tvCoin,
      TextView tvWithdraw,
      TextView tvv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvv = tvv;
    this.tvCoin = tvCoin;
    this.tvWithdraw = tvWithdraw;
    this.refresh = refresh;
    this.rv = rv;
  }
}
