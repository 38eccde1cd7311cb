/*
 * Routes LiveData values to many different screens through one Observer type, picking the screen
 * by caseId. Each case casts owner to the screen class and obj to the value type that screen's
 * LiveData emits, then updates that screen's views, adapter or view model. The case groups are
 * loading-state forwarding from UiModel, paged list loading with refresh-layout cleanup, plain
 * list or banner replacement, tab setup and error handling. A pairing of owner type, value type
 * and caseId that doesn't match throws ClassCastException on the first emitted value. Every case
 * returns after its own work, so no case falls through into another.
 */
package com.welnero.module_mine.question;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseActivity;
import com.welnero.lib_common.base.BaseFragment;
import com.welnero.lib_common.base.BaseViewModel;
import com.welnero.lib_common.entity.AvailableRecordResponse;
import com.welnero.lib_common.entity.FileResponse;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_common.entity.TaskResponse;
import com.welnero.lib_http.APIException;
import com.welnero.lib_http.PageData;
import com.welnero.module_mine.databinding.ActivityQuestionBinding;
import com.welnero.module_mine.databinding.ActivityShareHistoryBinding;
import com.welnero.module_mine.databinding.ActivityWithDrawHistoryBinding;
import com.welnero.module_mine.databinding.FragmentIncomeBinding;
import com.welnero.module_mine.mine.MineViewModel;
import com.welnero.module_mine.vip.ShareHistoryActivity;
import com.welnero.module_mine.vip.ShareVipActivity;
import com.welnero.module_mine.vip.V3BecomeVipActivity;
import com.welnero.module_mine.wallet.IncomeFragment;
import com.welnero.module_mine.withdraw.WithDrawHistoryActivity;
import com.welnero.module_shortvideo.databinding.FragmentV4HomeBinding;
import com.welnero.module_shortvideo.detail.VideoDetailActivity;
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment;
import com.welnero.module_shortvideo.home.V4HomeFragment;
import com.welnero.module_shortvideo.search.DynamicListActivity;
import com.welnero.module_shortvideo.search.SearchVideoListItemFragment;
import com.welnero.module_shortvideo.task.MyTaskActivity;
import com.welnero.module_shortvideo.task.TaskDialog;
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment;
import com.welnero.module_shortvideo.video.rank.RankItemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cl.module_lottery.LotteryNewActivity;
import com.cl.module_lottery.rank.TodayItemRankFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sf.module_navigation.NavigationFragment;
import com.sf.module_navigation.NavigationPagerAdapter;
import com.sf.module_navigation.NavigationItemType2Fragment;
import com.sf.module_navigation.databinding.FragmentNavigationBinding;
import com.sf.module_navigation.databinding.FragmentNavigationItemType2Binding;

import app.video.StreamErrorListener;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Each instance is tied to one owner and one case through final fields, so the same owner needs a
 * separate instance for each LiveData it observes with a different case.
 */
public final class ObserverDispatcher2 implements Observer {
    /**
     * Values 0 to 17 select a named case, and any other value, including a negative one, reaches
     * the default branch, which treats owner as a NavigationItemType2Fragment.
     */
    public final int caseId;
    /**
     * Kept as Object and cast only inside onChanged, so a wrong owner type surfaces at the first
     * emission rather than at construction.
     */
    public final Object owner;

    public ObserverDispatcher2(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only case 5 assigns this, so the coin text becomes null when no user info is available.
        String str = null;
        // caseId selects which screen's observer body runs for the owner
        switch (this.caseId) {
            case 0:
                // Receives the uploaded files and replaces imagePaths with their URLs before
                // posting, so a second upload never keeps the paths of an earlier one; for
                // example, three FileResponse items give exactly three URLs in the question.
                QuestionActivity questionActivity = (QuestionActivity) this.owner;
                List files = (List) obj;
                int mode = QuestionActivity.mode;
                questionActivity.imagePaths.clear();
                ArrayList imagePaths = questionActivity.imagePaths;
                // The size only sets the initial capacity: it is the list's size, or 10 if the
                // value were not a Collection.
                ArrayList urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
                for (FileResponse file : (Iterable<FileResponse>) files) {
                    urls.add(file.getUrl());
                }
                imagePaths.addAll(urls);
                ((MineViewModel) questionActivity.getViewModel()).postQuestion(questionActivity.questionId, ((ActivityQuestionBinding) questionActivity.getMBinding()).etContent.getText().toString(), questionActivity.imagePaths);
                return;
            case 1:
                // Forwards both the loading flag and the message to the activity, unlike the later
                // UiModel cases, which forward only the loading flag.
                BaseActivity questionListDetailActivity = (QuestionListDetailActivity) this.owner;
                BaseViewModel.UiModel uiModel = (BaseViewModel.UiModel) obj;
                int defaultValue = QuestionListDetailActivity.DEFAULT_VALUE;
                questionListDetailActivity.setLoading(uiModel.getLoading());
                questionListDetailActivity.showToast(uiModel.getShowMsg());
                return;
            case 2:
                ShareHistoryActivity shareHistoryActivity = (ShareHistoryActivity) this.owner;
                PageData pageData = (PageData) obj;
                int shareHistoryIndex = ShareHistoryActivity.DEFAULT_INDEX;
                // Page 1 goes through setList and any other page through addData; page must
                // already hold the page this data belongs to.
                if (shareHistoryActivity.page == 1) {
                    shareHistoryActivity.getAdapter().setList(pageData.getDataList());
                } else {
                    shareHistoryActivity.getAdapter().addData(pageData.getDataList());
                }
                ((ActivityShareHistoryBinding) shareHistoryActivity.getMBinding()).refreshLayout.finishRefresh();
                ((ActivityShareHistoryBinding) shareHistoryActivity.getMBinding()).refreshLayout.finishLoadMore();
                // Set after every page; BaseQuickAdapter shows an empty view only while its data
                // list is empty.
                shareHistoryActivity.getAdapter().setEmptyView(shareHistoryActivity.showEmptyView());
                return;
            case 3:
                ((ShareVipActivity) this.owner).updateRewardView((AvailableRecordResponse) obj);
                return;
            case 4:
                V3BecomeVipActivity v3BecomeVipActivity = (V3BecomeVipActivity) this.owner;
                BaseViewModel.UiModel vipUiModel = (BaseViewModel.UiModel) obj;
                int becomeVipIndex = V3BecomeVipActivity.DEFAULT_INDEX;
                // While loading, the dialog shows; once loading ends, the dialog closes and
                // countdown restarts at 15 each time.
                if (vipUiModel.getLoading()) {
                    v3BecomeVipActivity.getLoadingDialog().show();
                } else {
                    v3BecomeVipActivity.getLoadingDialog().dismiss();
                    v3BecomeVipActivity.countdown = 15;
                }
                return;
            case 5:
                BaseFragment incomeFragment = (IncomeFragment) this.owner;
                IUserInfo changedInfo = (IUserInfo) obj;
                int firstPage = IncomeFragment.firstPage;
                TextView textView = ((FragmentIncomeBinding) incomeFragment.getBinding()).tvCoin;
                // The balance is read from the user info returned by ExKt.getUserInfo() at the
                // moment of the change, not from the emitted object.
                IUserInfo userInfo = ExKt.getUserInfo();
                if (userInfo != null) {
                    str = userInfo.getBalance();
                }
                textView.setText(str);
                return;
            case 6:
                WithDrawHistoryActivity withDrawHistoryActivity = (WithDrawHistoryActivity) this.owner;
                PageData withdrawPage = (PageData) obj;
                int firstHistoryPage = WithDrawHistoryActivity.FIRST_PAGE;
                // Same paging rule as case 2: page 1 replaces the list, and later pages append to
                // it.
                if (withDrawHistoryActivity.page == 1) {
                    withDrawHistoryActivity.getAdapter().setList(withdrawPage.getDataList());
                } else {
                    withDrawHistoryActivity.getAdapter().addData(withdrawPage.getDataList());
                }
                ((ActivityWithDrawHistoryBinding) withDrawHistoryActivity.getMBinding()).smartRefreshLayout.finishLoadMore();
                ((ActivityWithDrawHistoryBinding) withDrawHistoryActivity.getMBinding()).smartRefreshLayout.finishRefresh();
                withDrawHistoryActivity.getAdapter().setEmptyView(withDrawHistoryActivity.showEmptyView());
                return;
            case 7:
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) this.owner;
                List bannerList = (List) obj;
                int initialValue = VideoDetailActivity.initialValue;
                // Clearing comes before the size check, so an empty emission leaves banners empty,
                // and a list of 3 leaves exactly those 3.
                videoDetailActivity.banners.clear();
                if (bannerList.size() > 0) {
                    videoDetailActivity.banners.addAll(bannerList);
                    return;
                }
                return;
            case 8:
                // The fragment's static helper shows the banner ad from the emitted list.
                ShortVideoTopicFragment.showBannerAd((ShortVideoTopicFragment) this.owner, (List) obj);
                return;
            case 9:
                V4HomeFragment v4HomeFragment = (V4HomeFragment) this.owner;
                PageData videoPage = (PageData) obj;
                int defaultState = V4HomeFragment.DEFAULT_STATE;
                ((FragmentV4HomeBinding) v4HomeFragment.getBinding()).refresh.finishLoadMore();
                ((FragmentV4HomeBinding) v4HomeFragment.getBinding()).refresh.finishRefresh();
                // The refresh-layout calls above run for every page. On page 1 the list scrolls to
                // the top only if the adapter already holds items, then setList takes the data.
                if (v4HomeFragment.getPageNumber() == 1) {
                    if (v4HomeFragment.getAdapter().getData().size() > 0) {
                        ((FragmentV4HomeBinding) v4HomeFragment.getBinding()).rvTiktok.scrollToPosition(0);
                    }
                    // setList replaces the old items instead of appending, so a refresh never
                    // keeps stale videos.
                    v4HomeFragment.getAdapter().setList(videoPage.getDataList());
                    return;
                }
                // Any page other than 1 goes through addData.
                v4HomeFragment.getAdapter().addData(videoPage.getDataList());
                return;
            case 10:
                BaseActivity dynamicListActivity = (DynamicListActivity) this.owner;
                BaseViewModel.UiModel dynamicUiModel = (BaseViewModel.UiModel) obj;
                int initialPosition = DynamicListActivity.INITIAL_POSITION;
                // Only the loading flag reaches the activity; any message in the UiModel is
                // ignored here.
                dynamicListActivity.setLoading(dynamicUiModel.getLoading());
                return;
            case 11:
                BaseFragment searchVideoListItemFragment = (SearchVideoListItemFragment) this.owner;
                BaseViewModel.UiModel searchUiModel = (BaseViewModel.UiModel) obj;
                int defaultSourceType = SearchVideoListItemFragment.DEFAULT_SOURCE_TYPE;
                // Only the loading flag is forwarded to the search fragment.
                searchVideoListItemFragment.setLoading(searchUiModel.getLoading());
                return;
            case 12:
                MyTaskActivity myTaskActivity = (MyTaskActivity) this.owner;
                Integer result = (Integer) obj;
                int taskIndex = MyTaskActivity.DEFAULT_INDEX;
                // Only a result of exactly 1 counts as success; null or any other value changes
                // nothing. clickedPosition must still point at the tapped task, because that item
                // is both updated and read for the coin text.
                if (result != null && result.intValue() == 1) {
                    ((TaskResponse) myTaskActivity.getAdapter().getItem(myTaskActivity.clickedPosition)).setReceiveAgain(false);
                    // Redraws just that row so the cleared receive-again flag shows without
                    // rebinding the whole list.
                    myTaskActivity.getAdapter().notifyItemChanged(myTaskActivity.clickedPosition);
                    // A new dialog is built per success, cancelable through its PopupInfo.
                    TaskDialog taskDialog = new TaskDialog(myTaskActivity);
                    PopupInfo popupConfig = new PopupInfo();
                    // The popup is destroyed when dismissed, so each success builds and releases
                    // its own dialog.
                    popupConfig.isDestroyOnDismiss = true;
                    taskDialog.popupInfo = popupConfig;
                    taskDialog.show();
                    // The message is set after show(), using the coins of the same task at
                    // clickedPosition.
                    taskDialog.getTv_msg().setText(((TaskResponse) myTaskActivity.getAdapter().getItem(myTaskActivity.clickedPosition)).getGiveCoins());
                    return;
                }
                return;
            case 13:
                BaseFragment videoMainListItemFragment = (VideoMainListItemFragment) this.owner;
                BaseViewModel.UiModel mainListUiModel = (BaseViewModel.UiModel) obj;
                int zero = VideoMainListItemFragment.ZERO;
                // Only the loading flag is forwarded to the main list fragment.
                videoMainListItemFragment.setLoading(mainListUiModel.getLoading());
                return;
            case 14:
                BaseFragment rankItemFragment = (RankItemFragment) this.owner;
                BaseViewModel.UiModel rankUiModel = (BaseViewModel.UiModel) obj;
                int defaultType = RankItemFragment.DEFAULT_TYPE;
                // Only the loading flag is forwarded to the rank fragment.
                rankItemFragment.setLoading(rankUiModel.getLoading());
                return;
            case 15:
                BaseActivity lotteryNewActivity = (LotteryNewActivity) this.owner;
                BaseViewModel.UiModel lotteryUiModel = (BaseViewModel.UiModel) obj;
                int initialIndex = LotteryNewActivity.INITIAL_INDEX;
                // Only the loading flag is forwarded to the lottery activity.
                lotteryNewActivity.setLoading(lotteryUiModel.getLoading());
                return;
            case 16:
                TodayItemRankFragment todayItemRankFragment = (TodayItemRankFragment) this.owner;
                List rankList = (List) obj;
                int rankIndex = TodayItemRankFragment.DEFAULT_INDEX;
                BaseQuickAdapter rankAdapter = todayItemRankFragment.adapter;
                // The whole ranking is replaced on each emission, with no paging.
                rankAdapter.setList(rankList);
                return;
            case 17:
                NavigationFragment navigationFragment = (NavigationFragment) this.owner;
                List tabs = (List) obj;
                int defaultPosition = NavigationFragment.DEFAULT_POSITION;
                // The offscreen limit equals the tab count so that every tab's page stays alive;
                // it is skipped for an empty list because ViewPager2 rejects a limit of 0.
                if (tabs.size() > 0) {
                    ((FragmentNavigationBinding) navigationFragment.getBinding()).viewPager.setOffscreenPageLimit(tabs.size());
                }
                ((FragmentNavigationBinding) navigationFragment.getBinding()).viewPager.setAdapter(new NavigationPagerAdapter(tabs, navigationFragment.getChildFragmentManager(), navigationFragment.getLifecycle()));
                // StreamErrorListener, built from tabs and 11, is passed as the mediator's tab
                // configuration strategy.
                new TabLayoutMediator(((FragmentNavigationBinding) navigationFragment.getBinding()).tabLayout, ((FragmentNavigationBinding) navigationFragment.getBinding()).viewPager, new StreamErrorListener(tabs, 11)).attach();
                return;
            default:
                NavigationItemType2Fragment navigationItemType2Fragment = (NavigationItemType2Fragment) this.owner;
                APIException exception = (APIException) obj;
                int defaultPage = NavigationItemType2Fragment.DEFAULT_PAGE;
                // Shows the error message, and sets the empty view only once the adapter exists,
                // so an error before the list is set up does not throw.
                navigationItemType2Fragment.showToast(exception.getMsg());
                BaseQuickAdapter<Object, BaseViewHolder> itemAdapter = navigationItemType2Fragment.adapter;
                if (itemAdapter != null) {
                    itemAdapter.setEmptyView(navigationItemType2Fragment.showEmptyView());
                }
                ((FragmentNavigationItemType2Binding) navigationItemType2Fragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentNavigationItemType2Binding) navigationItemType2Fragment.getBinding()).refreshLayout.finishLoadMore();
                return;
        }
    }
}
