/*
 * Passes each value from an observed source to one of many screens, picking the branch from the
 * integer kind fixed at construction. Each branch casts owner to one activity or fragment class,
 * and casts the incoming value to the type it expects: a List, PageData, APIException,
 * BaseViewModel.UiModel or UserExpResponse. A wrong kind and owner pairing therefore fails with
 * ClassCastException. Many branches stop the pull-to-refresh and load-more indicators and read or
 * change the owner's paging fields. They then replace the list on the first page, append on later
 * pages, and set the adapter's empty view. Kinds 0 to 19 have their own cases, and every other
 * value falls to the default branch.
 */
package com.welnero.module_mine.question;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ai.module_ai.ItemClickDispatcher;
import com.lxj.xpopup.core.PopupInfo;

import com.blankj.utilcode.util.SPUtils;
import com.welnero.lib_common.base.BaseActivity;
import com.welnero.lib_common.base.BaseFragment;
import com.welnero.lib_common.base.BaseViewModel;
import com.welnero.lib_common.dialog.CoinPayDialog;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_common.entity.UserExpResponse;
import com.welnero.lib_http.APIException;
import com.welnero.lib_http.PageData;
import com.welnero.module_main.adapter.BaoInfoRecommendAdapter;
import com.welnero.module_mine.databinding.ActivityPayResultBinding;
import com.welnero.module_mine.databinding.ActivityQuestionListDetailBinding;
import com.welnero.module_mine.databinding.ActivityShareProxyHistoryBinding;
import com.welnero.module_mine.databinding.ActivityV3BecomeVipBinding;
import com.welnero.module_mine.databinding.FragmentIncomeBinding;
import com.welnero.module_mine.vip.PayResultActivity;
import com.welnero.module_mine.vip.ShareProxyHistoryActivity;
import com.welnero.module_mine.vip.V3BecomeVipActivity;
import com.welnero.module_mine.wallet.CoinFragment;
import com.welnero.module_mine.wallet.IncomeFragment;
import com.welnero.module_shortvideo.databinding.ActivityPlaySearchListBinding;
import com.welnero.module_shortvideo.databinding.ActivitySearchBinding;
import com.welnero.module_shortvideo.databinding.ActivityVideoDetailBinding;
import com.welnero.module_shortvideo.databinding.FragmentRankItemBinding;
import com.welnero.module_shortvideo.databinding.FragmentSearchVideoListItemBinding;
import com.welnero.module_shortvideo.databinding.FragmentShortVideoTopicBinding;
import com.welnero.module_shortvideo.detail.VideoDetailActivity;
import com.welnero.module_shortvideo.home.MainHomeFragment;
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment;
import com.welnero.module_shortvideo.screen.AllScreenItemActivity;
import com.welnero.module_shortvideo.search.DynamicListActivity;
import com.welnero.module_shortvideo.search.SearchActivity;
import com.welnero.module_shortvideo.search.SearchResultActivity;
import com.welnero.module_shortvideo.search.SearchVideoListItemFragment;
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment;
import com.welnero.module_shortvideo.video.rank.RankItemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cl.module_lottery.GiftPopupListener;
import com.cl.module_lottery.LotteryNewActivity;
import com.cl.module_lottery.databinding.ActivityPrizePoolBinding;
import com.cl.module_lottery.prize.PrizePoolActivity;
import com.cl.module_lottery.prize.PrizePoolPagerAdapter;
import com.cl.module_lottery.record.WinningRecordActivity;
import com.sf.module_navigation.NavigationItemFragment;
import com.sf.module_navigation.NavigationItemType2Fragment;
import com.sf.module_navigation.databinding.FragmentNavigationItemType2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer shared by several screens; {@code kind} selects the owner and how the value is handled.
 */
public final class ObserverDispatcher implements Observer {
   /**
    * Chooses the branch in onChanged. There is no range check, so negative values and values of 20
    * or more all reach the default branch.
    */
   public final int kind;
   /**
    * Screen the chosen branch acts on; its runtime class must match the cast in that branch.
    */
   public final Object owner;

   public ObserverDispatcher(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
   @Override
   public final void onChanged(Object p0) {
      // Arrow-form cases never fall through, so exactly one branch runs per value.
      switch (kind){
         case 0->{
            final QuestionListDetailActivity detail = (QuestionListDetailActivity)this.owner;
            List list = (List)p0;
            // Finishing both refresh and load-more stops whichever indicator is running. The empty
            // view is set before setList, so an empty list shows it straight away.
            detail.getAdapter().setEmptyView(detail.showEmptyView());
            ((ActivityQuestionListDetailBinding)detail.getMBinding()).refreshLayout.finishRefresh();
            ((ActivityQuestionListDetailBinding)detail.getMBinding()).refreshLayout.finishLoadMore();
            detail.getAdapter().setList(list);
         }
         case 1->{
            BaseActivity base = (PayResultActivity)this.owner;
            APIException APIException = (APIException)p0;
            // After the error message, the pay button is made clickable again so the payment can
            // be attempted once more.
            base.showToast(APIException.getMsg());
            ((ActivityPayResultBinding)base.getMBinding()).payButton.setClickable(true);
         }
         case 2->{
            final ShareProxyHistoryActivity activity = (ShareProxyHistoryActivity)this.owner;
            APIException APIException = (APIException)p0;
            activity.showToast(APIException.getMsg());
            // The page is stepped back only while a load-more is in progress and the page is above
            // DEFAULT_INDEX + 1, so it never drops below that value. For example, DEFAULT_INDEX +
            // 3 becomes DEFAULT_INDEX + 2, while DEFAULT_INDEX + 1 stays unchanged.
            if (((ActivityShareProxyHistoryBinding)activity.getMBinding()).refreshLayout.isLoading() && activity.page > ShareProxyHistoryActivity.DEFAULT_INDEX + 1) {
                activity.page--;
            }
            ((ActivityShareProxyHistoryBinding)activity.getMBinding()).refreshLayout.finishRefresh();
            ((ActivityShareProxyHistoryBinding)activity.getMBinding()).refreshLayout.finishLoadMore();
            activity.getAdapter().setEmptyView(activity.showEmptyView());
         }
         case 3->{
            BaseActivity base = (V3BecomeVipActivity)this.owner;
            // The maximum is end + 1 and progress is held at 1 or more, so the bar never reads
            // empty. Example: end 99 and currentExp 0 give max 100, progress 1, and a remaining
            // figure of 100 − 0 = 100. The remaining figure is taken from the bar's max, not from
            // end.
            UserExpResponse res = (UserExpResponse)p0;
            ((ActivityV3BecomeVipBinding)base.getMBinding()).progress.setMax(res.getEnd()+1);
            ((ActivityV3BecomeVipBinding)base.getMBinding()).progress.setProgress(res.getCurrentExp() < 1 ? 1 : res.getCurrentExp());
            ((ActivityV3BecomeVipBinding)base.getMBinding()).tvMiddleLevel.setText(
                    "distance"+ (res.getLevel() + 1) +"Not good enough"+(((ActivityV3BecomeVipBinding)base.getMBinding()).progress.getMax() - res.getCurrentExp()) +"点"
            );
         }
         case 4->{
            BaseFragment base = (CoinFragment)this.owner;
            // Kinds 4, 7, 9, 12, 18 and 19 share this shape: only the UiModel's loading flag is
            // used, and it is passed to the owner's setLoading.
            BaseViewModel.UiModel model = (BaseViewModel.UiModel)p0;
            base.setLoading(model.getLoading());
         }
         case 5->{
            BaseFragment base = (IncomeFragment)this.owner;
            PageData data = (PageData)p0;
            // pageNo 1 replaces the adapter contents, and any later page appends. The empty view
            // is set after the data, for every page.
            if(((IncomeFragment)base).pageNo == 1)
               ((IncomeFragment)base).getAdapter().setList(data.getDataList());
            else ((IncomeFragment)base).getAdapter().addData(data.getDataList());
            ((FragmentIncomeBinding)base.getBinding()).refresh.finishLoadMore();
            ((FragmentIncomeBinding)base.getBinding()).refresh.finishRefresh();
            ((IncomeFragment)base).getAdapter().setEmptyView(((IncomeFragment)base).showEmptyView());
         }
         case 6->{
            final VideoDetailActivity activity = (VideoDetailActivity)this.owner;
            PageData pageData = (PageData)p0;
            // The page-size threshold is read from SPUtils with 10 as the default. A page with
            // fewer items than the threshold marks the list as having no more data; with the
            // default, 7 items stop further load-more.
            int adThreshold = SPUtils.getInstance().getInt("inADNub", 10);
            ((ActivityVideoDetailBinding)activity.getMBinding()).refreshLayout.finishRefresh();
            ((ActivityVideoDetailBinding)activity.getMBinding()).refreshLayout.finishLoadMore(0, true, pageData.getDataList().size() < adThreshold);
            ((ActivityVideoDetailBinding)activity.getMBinding()).refreshLayout.setNoMoreData(pageData.getDataList().size() < adThreshold);
            // unusedCount restarts at 0 on page 1 and rises by one per later page, which makes it
            // the banner index below.
            if (activity.page == 1) {
               activity.unusedCount = 0;
               activity.getAdapter5().setList(pageData.getDataList());
            } else {
               activity.unusedCount++;
               activity.getAdapter5().addData(pageData.getDataList());
            }
            // append an ad item after a full page, cycling through the banners
            if (pageData.getSize() >= adThreshold && activity.banners.size() > 0) {
               // The banner index wraps at the list size. With 3 banners, pages 1 to 4 pick
               // banners 0, 1, 2, 0, then page 5 picks 1. This check uses getSize(), while the
               // no-more check above uses the list's size().
               if (activity.banners.size() <= activity.unusedCount) {
                  activity.unusedCount = 0;
               }
               // Only the banner argument carries data. The other arguments are zero, false, null
               // or an empty list, and the three strings are "": each is that field's default.
               activity.getAdapter5()
                  .addData(
                     new ShortVideoItem(
                        activity.banners.get(activity.unusedCount),
                        "",
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        false,
                        false,
                        false,
                        "",
                        0,
                        "",
                        0,
                        false,
                        0,
                        0,
                        new ArrayList(),
                        0,
                        null,
                        0,
                        null,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0
                     )
                  );
            }
         }
         case 7->{
            BaseFragment base = (MainHomeFragment)this.owner;
            BaseViewModel.UiModel model = (BaseViewModel.UiModel)p0;
            base.setLoading(model.getLoading());
         }
         case 8->{
            BaseFragment base = (ShortVideoTopicFragment)this.owner;
            // Both indicators are stopped before the data is applied.
            List list = (List)p0;
            ((FragmentShortVideoTopicBinding)base.getBinding()).refreshLayout.finishLoadMore();
            ((FragmentShortVideoTopicBinding)base.getBinding()).refreshLayout.finishRefresh();
            // On page 1 the list is cleared and all headers are removed before headBanner is added
            // again, so the header appears once however often page 1 reloads.
            if (((ShortVideoTopicFragment) base).page == 1) {
               ((ShortVideoTopicFragment) base).getAdapter().setList(new ArrayList());
               ((ShortVideoTopicFragment) base).getAdapter().removeAllHeaderView();
               ((ShortVideoTopicFragment) base).getAdapter().addHeaderView(((ShortVideoTopicFragment) base).getHeadBanner());
               BaseQuickAdapter adapter = ((ShortVideoTopicFragment) base).getAdapter();
               adapter.addData(list);
            } else {
               BaseQuickAdapter adapter = ((ShortVideoTopicFragment) base).getAdapter();
               adapter.addData(list);
            }
            ((ShortVideoTopicFragment) base).getAdapter().setEmptyView(((ShortVideoTopicFragment) base).showEmptyView());
         }
         case 9->{
            BaseActivity base = (AllScreenItemActivity)this.owner;
            BaseViewModel.UiModel model = (BaseViewModel.UiModel)p0;
            base.setLoading(model.getLoading());
         }
         case 10->{
            BaseActivity base = (DynamicListActivity)this.owner;
            APIException APIException = (APIException)p0;
            ((ActivityPlaySearchListBinding)base.getMBinding()).refreshLayout.finishLoadMore();
            ((ActivityPlaySearchListBinding)base.getMBinding()).refreshLayout.finishRefresh();
         }
         case 11->{
            BaseActivity base = (SearchActivity)this.owner;
            List list = (List)p0;
            // A new adapter and a two-column GridLayoutManager are installed on every emission,
            // replacing whatever the RecyclerView showed before.
            BaseQuickAdapter<ShortVideoItem, BaseViewHolder> adapter = new BaoInfoRecommendAdapter();
            ((ActivitySearchBinding)base.getMBinding()).recyclerView.setAdapter(adapter);
            ((ActivitySearchBinding)base.getMBinding()).recyclerView.setLayoutManager(new GridLayoutManager(base, 2));
            adapter.setOnItemClickListener(new ItemClickDispatcher(adapter, 2));
            adapter.setList(list);
         }
         case 12->{
            BaseActivity base = (SearchResultActivity)this.owner;
            BaseViewModel.UiModel model = (BaseViewModel.UiModel)p0;
            base.setLoading(model.getLoading());
         }
         case 13->{
            final SearchVideoListItemFragment fragment = (SearchVideoListItemFragment)this.owner;
            APIException APIException = (APIException)p0;
            ((FragmentSearchVideoListItemBinding)fragment.getBinding()).refreshLayout.finishLoadMore();
            ((FragmentSearchVideoListItemBinding)fragment.getBinding()).refreshLayout.finishRefresh();
            fragment.getAdapter().setEmptyView(fragment.showEmptyView());
         }
         case 14->{
            BaseFragment base = (VideoMainListItemFragment)this.owner;
            APIException APIException = (APIException)p0;
            ((FragmentSearchVideoListItemBinding)base.getBinding()).refreshLayout.finishLoadMore();
            ((FragmentSearchVideoListItemBinding)base.getBinding()).refreshLayout.finishRefresh();
            // The fragment's adapter may still be null here. In that case only the indicators are
            // stopped and no empty view is set.
            if (((VideoMainListItemFragment) base).adapter != null) {
               BaseQuickAdapter<ShortVideoItem, BaseViewHolder> adapter = ((VideoMainListItemFragment) base).adapter;
               if (adapter != null) {
                  adapter.setEmptyView(((VideoMainListItemFragment) base).showEmptyView());
               }
            }
         }
         case 15->{
            BaseFragment base = (RankItemFragment)this.owner;
            PageData data = (PageData)p0;
            ((FragmentRankItemBinding)base.getBinding()).refreshLayout.finishRefresh();
            ((FragmentRankItemBinding)base.getBinding()).refreshLayout.finishLoadMore();
            // Page 1 replaces the list and later pages append. This branch sets no empty view.
            if(((RankItemFragment)base).page == 1) ((RankItemFragment)base).getAdapter().setList(data.getDataList());
            else(((RankItemFragment)base).getAdapter()).addData(data.getDataList());
         }
         case 16->{
            final LotteryNewActivity activity = (LotteryNewActivity)this.owner;
            // The incoming value is ignored. Each emission builds and shows a new dialog that
            // cannot be dismissed by touching outside, draws a shadow behind itself, and reports
            // events to GiftPopupListener.
            CoinPayDialog coinPay = new CoinPayDialog(activity);
            PopupInfo config = new PopupInfo();
            config.isDismissOnTouchOutside = Boolean.FALSE;
            config.hasShadowBg = true;
            config.xPopupCallback = new GiftPopupListener(activity);
            // The PopupInfo is attached before show() is called, then the not-enough-coin state is
            // shown once the dialog is up.
            coinPay.popupInfo = config;
            coinPay.show();
            coinPay.showNotEnoughCoin();
         }
         case 17->{
            final PrizePoolActivity prize = (PrizePoolActivity)this.owner;
            List list = (List)p0;
            // The full list is always set on the prize adapter, even when it is empty.
            prize.getPrizeAdapter().setList((List)list);
            // Only a non-empty list selects item 0 and builds a new pager adapter opened at page
            // 0. An empty list leaves the pager as it was.
            if(list.size() > 0){
               prize.getPrizeAdapter().setSelectedIndex(0);
               ((ActivityPrizePoolBinding)prize.getMBinding()).viewPager.setAdapter(new PrizePoolPagerAdapter(prize, list));
               ((ActivityPrizePoolBinding)prize.getMBinding()).viewPager.setCurrentItem(0);
            }
         }
         case 18->{
            BaseActivity base = (WinningRecordActivity)this.owner;
            BaseViewModel.UiModel model = (BaseViewModel.UiModel)p0;
            base.setLoading(model.getLoading());
         }
         case 19->{
            BaseFragment base = (NavigationItemFragment)this.owner;
            BaseViewModel.UiModel model = (BaseViewModel.UiModel)p0;
            base.setLoading(model.getLoading());
         }
         default->{
            final NavigationItemType2Fragment fragment = (NavigationItemType2Fragment)this.owner;
            PageData pageData = (PageData)p0;
            ((FragmentNavigationItemType2Binding)fragment.getBinding()).refreshLayout.finishRefresh();
            ((FragmentNavigationItemType2Binding)fragment.getBinding()).refreshLayout.finishLoadMore(0, true, pageData.getDataList().size() < 50);
            ((FragmentNavigationItemType2Binding)fragment.getBinding()).refreshLayout.setNoMoreData(pageData.getDataList().size() < fragment.pageSize);
            // On page 1 the main adapter gets the new page, and bottomAdapter gets the fragment's
            // own dataList rather than the page. Later pages only append to the main adapter and
            // leave bottomAdapter alone. Any adapter that is still null is skipped.
            if (fragment.page == 1) {
               if (fragment.adapter != null) {
                  BaseQuickAdapter adapter = fragment.adapter;
                  if (adapter != null) {
                     adapter.setList(pageData.getDataList());
                  }
               }

               if (fragment.bottomAdapter != null) {
                  BaseQuickAdapter bottomAdapter = fragment.bottomAdapter;
                  if (bottomAdapter != null) {
                     bottomAdapter.setList(fragment.dataList);
                  }
               }
            } else if (fragment.adapter != null) {
               BaseQuickAdapter adapter = fragment.adapter;
               if (adapter != null) {
                  adapter.addData(pageData.getDataList());
               }
            }
            // The empty view is set only when the main adapter exists, after the data has been
            // applied.
            if (fragment.adapter != null) {
               BaseQuickAdapter<Object, BaseViewHolder> adapter = fragment.adapter;
               if (adapter != null) {
                  adapter.setEmptyView(fragment.showEmptyView());
               }
            }
         }
      }
   }
}
