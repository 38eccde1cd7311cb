package app.ai.module_ai;

import androidx.lifecycle.Observer;

import app.a.module_ai.databinding.FragmentAiListItemBinding;

import com.welnero.lib_http.PageData;
import com.welnero.lib_utils.event.FinishRefresh;

import q6.for_;

/**
 * Applies one page of list results to the fragment's refresh layout and adapter.
 */
public final class AiListObserver implements Observer {
   public final AiListItemFragment fragment;

   public AiListObserver(AiListItemFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object paramObject) {
      AiListItemFragment fragment = this.fragment;
      PageData data = (PageData)paramObject;
      // fewer than 10 items means there is nothing more to load
      ((FragmentAiListItemBinding)fragment.getBinding()).refreshLayout.this__3(0, true, data.getDataList().size() < 10);
      ((FragmentAiListItemBinding)fragment.getBinding()).refreshLayout.break__3();
      // Also announces the finished refresh as a FinishRefresh event.
      for_.if__4().case__4(new FinishRefresh());
      ((FragmentAiListItemBinding)fragment.getBinding()).refreshLayout.native__3(data.getDataList().size() < 10);
      // The first page goes through a different adapter call from later pages.
      if (fragment.page == 1) {
         fragment.getListAdapter().continue__3(data.getDataList());
      } else {
         fragment.getListAdapter().else__3(data.getDataList());
      }
      fragment.getListAdapter().abstract__3(fragment.getEmptyView());
   }
}
