/*
 * Keeps a tab strip and the list fragment's pager in step: a tab click marks the tab selected in
 * the adapter and jumps the pager to the same index.
 */
package app.a.module_ai.fragment;

import android.view.View;

import app.a.module_ai.adapter.AiTabAdapter;
import app.a.module_ai.databinding.FragmentAiListBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.welnero.lib_common.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/*
作为[OnItemClickListener]的实现类
目的: 用于处理AI标签点击事件
*/
public final class AiTabClickListener implements OnItemClickListener {
  public final AiTabAdapter adapter;

  public final AiListFragment fragment;

  public AiTabClickListener(AiTabAdapter adapter, AiListFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    BaseFragment listFragment = fragment;
    // The tab position is used directly as the pager page index, so tabs and pages must stay in
    // the same order.
    adapter.selectTab(i);
    ((FragmentAiListBinding) listFragment.getBinding()).viewPager.setCurrentItem(i, false);
  }
}
