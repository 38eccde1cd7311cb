/*
 * Applies one page of AI list results to its fragment: it ends the load-more and refresh states,
 * posts FinishRefresh on the default EventBus, then replaces the adapter's items on page 1 or
 * appends them on any later page, and finally sets the empty view.
 */
package app.ai.module_ai;

import androidx.lifecycle.Observer;

import app.a.module_ai.databinding.FragmentAiListItemBinding;

import com.welnero.lib_http.PageData;
import com.welnero.lib_utils.event.FinishRefresh;

import org.greenrobot.eventbus.EventBus;

public final class AiListObserver implements Observer {
   public final AiListItemFragment fragment;

   public AiListObserver(AiListItemFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object paramObject) {
      AiListItemFragment fragment = this.fragment;
      // The observed value must be a PageData, or the cast fails.
      PageData data = (PageData)paramObject;
      // fewer than 10 items means there is nothing more to load
      ((FragmentAiListItemBinding)fragment.getBinding()).refreshLayout.finishLoadMore(0, true, data.getDataList().size() < 10);
      ((FragmentAiListItemBinding)fragment.getBinding()).refreshLayout.finishRefresh();
      // Posted after the refresh layout is finished.
      EventBus.getDefault().post(new FinishRefresh());
      ((FragmentAiListItemBinding)fragment.getBinding()).refreshLayout.setNoMoreData(data.getDataList().size() < 10);
      // On page 1 the list is replaced; for example, a page-2 result of 10 items is appended to
      // the 10 already shown, giving 20.
      if (fragment.page == 1) {
         fragment.getAdapter().setList(data.getDataList());
      } else {
         fragment.getAdapter().addData(data.getDataList());
      }
      fragment.getAdapter().setEmptyView(fragment.showEmptyView());
   }
}
