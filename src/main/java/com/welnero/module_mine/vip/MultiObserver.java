/*
 * Dispatches LiveData updates to screens in the mine, short-video, lottery and navigation modules
 * through one Observer class. Each instance stores an integer selector and the owning screen.
 * onChanged switches on the selector, casts the owner to the screen type for that branch and casts
 * the emitted value to that branch's payload type. It then updates adapters, view bindings, view
 * models or the event bus. Selectors 0 through 17 each have their own branch and every other value
 * falls to the navigation-detail branch, so the selector given to the constructor must match the
 * owner's runtime type or the cast throws ClassCastException.
 */
package com.welnero.module_mine.vip;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.adapter.BannerImage2Adapter;
import com.welnero.lib_common.adapter.BannerImageVideoDetailAdapter;
import com.welnero.lib_common.base.BaseViewModel;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.MediaLabelResponse;
import com.welnero.lib_common.entity.RefreshVideoEvent;
import com.welnero.lib_common.entity.ShareHistoryResponse;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_http.APIException;
import com.welnero.lib_http.PageData;
import com.welnero.lib_resource.R;
import com.welnero.lib_utils.event.DynamicDeleteEvent;
import com.welnero.module_mine.databinding.ActivityShareProxyHistoryBinding;
import com.welnero.module_mine.databinding.ActivityV3BecomeVipBinding;
import com.welnero.module_mine.databinding.FragmentCoinBinding;
import com.welnero.module_mine.mine.adapter.VipBannerAdapter;
import com.welnero.module_mine.wallet.CoinFragment;
import com.welnero.module_shortvideo.databinding.ActivitySearchBinding;
import com.welnero.module_shortvideo.databinding.ActivityVideoDetailBinding;
import com.welnero.module_shortvideo.databinding.FragmentMainHomeBinding;
import com.welnero.module_shortvideo.databinding.FragmentVideoCarefullySelectedBinding;
import com.welnero.module_shortvideo.detail.AdClickListener;
import com.welnero.module_shortvideo.detail.VideoDetailActivity;
import com.welnero.module_shortvideo.home.MainHomeFragment;
import com.welnero.module_shortvideo.home.MainHomePagerAdapter;
import com.welnero.module_shortvideo.home.V4HomeFragment;
import com.welnero.module_shortvideo.screen.AllScreenItemActivity;
import com.welnero.module_shortvideo.search.DynamicListActivity;
import com.welnero.module_shortvideo.search.SearchActivity;
import com.welnero.module_shortvideo.search.SearchVideoListItemFragment;
import com.welnero.module_shortvideo.video.VideoCarefullySelectedFragment;
import com.welnero.module_shortvideo.video.VideoVipActivity;
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel;
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment;
import com.welnero.module_shortvideo.web.WebActivity;
import com.cl.module_lottery.LotteryNewActivity;
import com.cl.module_lottery.databinding.ActivityWinningRecordBinding;
import com.cl.module_lottery.prize.PrizePoolFragment;
import com.cl.module_lottery.record.WinningRecordActivity;
import com.sf.module_navigation.NavigationItemFragment;
import com.sf.module_navigation.databinding.FragmentNavigationItemBinding;
import com.sf.module_navigation.detail.NavigationDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.GlobalState;

import org.greenrobot.eventbus.EventBus;

public final class MultiObserver implements Observer {
    /**
     * Chooses the branch in onChanged. It is fixed at construction, so one instance always handles
     * the same kind of update for the same screen.
     */
    public final int kind;
    /**
     * The screen whose state is updated. It is held as Object and cast inside each branch, so its
     * runtime type must be the one that the kind's branch expects.
     */
    public final Object owner;

    public MultiObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object target = this.owner;
        switch (i) {
            case 0:
                ShareProxyHistoryActivity shareProxyHistoryActivity = (ShareProxyHistoryActivity) target;
                ShareHistoryResponse shareHistoryResponse = (ShareHistoryResponse) obj;
                int historyDefaultIndex = ShareProxyHistoryActivity.DEFAULT_INDEX;
                // Throws Kotlin's null-check exception when the owner is null, before any view or
                // adapter is touched.
                Intrinsics.checkNotNullParameter(shareProxyHistoryActivity, "this$0");
                // Page 1 is a fresh load or pull-to-refresh, so the rows are replaced. A later
                // page is a load-more result and is appended; for example, page 3 adds its rows
                // after those of pages 1 and 2.
                if (shareProxyHistoryActivity.page == 1) {
                    shareProxyHistoryActivity.getAdapter().setList(shareHistoryResponse.getDataList());
                } else {
                    shareProxyHistoryActivity.getAdapter().addData(shareHistoryResponse.getDataList());
                }
                ((ActivityShareProxyHistoryBinding) shareProxyHistoryActivity.getMBinding()).refreshLayout.finishRefresh();
                ((ActivityShareProxyHistoryBinding) shareProxyHistoryActivity.getMBinding()).refreshLayout.finishLoadMore();
                // The empty view is attached on every result, after the rows have been set.
                shareProxyHistoryActivity.getAdapter().setEmptyView(shareProxyHistoryActivity.showEmptyView());
                return;
            case 1:
                V3BecomeVipActivity v3BecomeVipActivity = (V3BecomeVipActivity) target;
                List list = (List) obj;
                int vipDefaultIndex = V3BecomeVipActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(v3BecomeVipActivity, "this$0");
                // Pixel offsets come from the shared dp dimension resources, so the gallery
                // spacing follows screen density.
                int dimensionPixelOffset = v3BecomeVipActivity.getResources().getDimensionPixelOffset(R.dimen.dp_4);
                int dimensionPixelOffset2 = v3BecomeVipActivity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
                // A null emitted list throws here, before any adapter is built.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // A new adapter is stored on the activity for each emission. The gallery effect
                // takes the dp_10 offset first, then dp_4, with a scale factor of 1.0f.
                v3BecomeVipActivity.bannerAdapter = new VipBannerAdapter(v3BecomeVipActivity, list);
                ((ActivityV3BecomeVipBinding) v3BecomeVipActivity.getMBinding()).banner.setBannerGalleryEffect(dimensionPixelOffset2, dimensionPixelOffset, 1.0f).setAdapter(v3BecomeVipActivity.bannerAdapter);
                return;
            case 2:
                CoinFragment coinFragment = (CoinFragment) target;
                IUserInfo iUserInfo = (IUserInfo) obj;
                int firstPage = CoinFragment.firstPage;
                Intrinsics.checkNotNullParameter(coinFragment, "this$0");
                // The emitted IUserInfo is not read; the balance comes from ExKt.getUserInfo(),
                // and when that returns null the TextView's text is set to null.
                TextView tvCoinBalance = ((FragmentCoinBinding) coinFragment.getBinding()).tvCoinBalance;
                IUserInfo userInfo = ExKt.getUserInfo();
                tvCoinBalance.setText(userInfo != null ? userInfo.getCoinBalance() : null);
                return;
            case 3:
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) target;
                ShortVideoItem shortVideoItem = (ShortVideoItem) obj;
                int initialValue = VideoDetailActivity.initialValue;
                Intrinsics.checkNotNullParameter(videoDetailActivity, "this$0");
                // The new item and page 1 are stored before the movie_list request and setData(),
                // so both run against the new video and a reset page.
                videoDetailActivity.videoItem = shortVideoItem;
                videoDetailActivity.page = 1;
                videoDetailActivity.getViewModel().requestList("movie_list");
                EventBus eventBus = EventBus.getDefault();
                // The null check comes before the post, so a null item never reaches EventBus
                // subscribers.
                Intrinsics.checkNotNullExpressionValue(shortVideoItem, "it");
                // Broadcasts the newly shown item to every subscriber registered for
                // RefreshVideoEvent.
                eventBus.post(new RefreshVideoEvent(shortVideoItem));
                // After setData() fills the screen, the ad view is shown with the item's pay type
                // and given an AdClickListener bound to this activity for when it hides.
                videoDetailActivity.setData();
                ((ActivityVideoDetailBinding) videoDetailActivity.getMBinding()).adView.showAd(videoDetailActivity, shortVideoItem.getPayType());
                ((ActivityVideoDetailBinding) videoDetailActivity.getMBinding()).adView.setOnHideListener(new AdClickListener(videoDetailActivity));
                return;
            case 4:
                MainHomeFragment mainHomeFragment = (MainHomeFragment) target;
                List labelList = (List) obj;
                int initialTabIndex = MainHomeFragment.initialTabIndex;
                Intrinsics.checkNotNullParameter(mainHomeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(labelList, "it");
                // Builds one V4HomeFragment per label and appends it to fragmentList without
                // clearing the list first. For example, three labels add three pages, each with
                // pageNo 1, type 10, position 0, empty json and that label's second-category id as
                // searchKey.
                Iterator it = labelList.iterator();
                while (it.hasNext()) {
                    MediaLabelResponse mediaLabelResponse = (MediaLabelResponse) it.next();
                    ArrayList arrayList = mainHomeFragment.fragmentList;
                    String secondCategoryId = mediaLabelResponse.getSecondCategoryId();
                    // A null second-category id throws here, so every label must carry one.
                    Intrinsics.checkNotNullParameter(secondCategoryId, "searchKey");
                    V4HomeFragment v4HomeFragment = new V4HomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageNo", 1);
                    bundle.putInt("type", 10);
                    bundle.putInt("mCurrentPosition", 0);
                    bundle.putString("searchKey", secondCategoryId);
                    bundle.putString("json", "");
                    v4HomeFragment.setArguments(bundle);
                    arrayList.add(v4HomeFragment);
                }
                ((FragmentMainHomeBinding) mainHomeFragment.getBinding()).viewPager.setAdapter(new MainHomePagerAdapter(mainHomeFragment));
                // The pager adapter above was built after the loop from the full fragment list, so
                // tab i and page i come from the same label. Tab 0 starts selected.
                mainHomeFragment.getAdapter().setList(labelList);
                mainHomeFragment.getAdapter().setSelectedPosition(0);
                return;
            case 5:
                // Handled entirely by V4HomeFragment's static method, which receives the fragment
                // and the emitted item.
                V4HomeFragment.updateItemAndPlay((V4HomeFragment) target, (ShortVideoItem) obj);
                return;
            case 6:
                AllScreenItemActivity allScreenItemActivity = (AllScreenItemActivity) target;
                List screenBanners = (List) obj;
                int screenDefaultValue = AllScreenItemActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(allScreenItemActivity, "this$0");
                // Clearing first means an empty emission leaves no stale banners.
                allScreenItemActivity.bannerList.clear();
                if (screenBanners.size() > 0) {
                    allScreenItemActivity.bannerList.addAll(screenBanners);
                }
                // The video request uses the screen's current page, topic and video type with
                // SORT_NEW ordering.
                allScreenItemActivity.getViewModel().loadVideoList(allScreenItemActivity.pageNum, allScreenItemActivity.topicId, allScreenItemActivity.videoType, null, "SORT_NEW", null);
                return;
            case 7:
                DynamicListActivity dynamicListActivity = (DynamicListActivity) target;
                Boolean deleted = (Boolean) obj;
                int initialPosition = DynamicListActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(dynamicListActivity, "this$0");
                EventBus deleteEventBus = EventBus.getDefault();
                ShortVideoItem item = dynamicListActivity.currentItem;
                // String.valueOf turns a missing current item into the text "null", so the delete
                // event always carries a string id.
                deleteEventBus.post(new DynamicDeleteEvent(String.valueOf(item != null ? item.getMediaId() : null)));
                dynamicListActivity.showToast("Black material has been deleted");
                // The screen closes only after the event has been posted and the toast shown.
                dynamicListActivity.finish();
                return;
            case 8:
                SearchActivity searchActivity = (SearchActivity) target;
                List searchBanners = (List) obj;
                int searchDefaultIndex = SearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // With banners, the container is made VISIBLE (0) and the banner is tied to the
                // activity's lifecycle with a circle indicator and the shared loop time. With
                // none, the container is GONE (8) so no empty space remains.
                if (searchBanners.size() > 0) {
                    ((ActivitySearchBinding) searchActivity.getMBinding()).constraintLayout.setVisibility(0);
                    ((ActivitySearchBinding) searchActivity.getMBinding()).banner.addBannerLifecycleObserver(searchActivity).setIndicator(new CircleIndicator(searchActivity)).setAdapter(new BannerImageVideoDetailAdapter(searchActivity, searchBanners)).setLoopTime(GlobalState.INSTANCE.getLOOP_TIME());
                    return;
                } else {
                    ((ActivitySearchBinding) searchActivity.getMBinding()).constraintLayout.setVisibility(8);
                    return;
                }
            case 9:
                SearchVideoListItemFragment searchVideoListItemFragment = (SearchVideoListItemFragment) target;
                List searchVideoBanners = (List) obj;
                int defaultSourceType = SearchVideoListItemFragment.DEFAULT_SOURCE_TYPE;
                Intrinsics.checkNotNullParameter(searchVideoListItemFragment, "this$0");
                // Here the list request is sent before the banner list is refreshed. It asks for
                // page pageNum with video type 1 and SORT_NEW ordering.
                searchVideoListItemFragment.getViewModel().loadVideoList(searchVideoListItemFragment.pageNum, null, 1, null, "SORT_NEW", null);
                searchVideoListItemFragment.bannerList.clear();
                if (searchVideoBanners.size() > 0) {
                    searchVideoListItemFragment.bannerList.addAll(searchVideoBanners);
                    return;
                }
                return;
            case 10:
                VideoCarefullySelectedFragment videoCarefullySelectedFragment = (VideoCarefullySelectedFragment) target;
                List selectedBanners = (List) obj;
                int defaultIndex = VideoCarefullySelectedFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(videoCarefullySelectedFragment, "this$0");
                Context context;
                // Nothing is bound when the list is empty or the fragment has no Context, as
                // happens when it is not attached.
                if (selectedBanners.size() > 0 && (context = videoCarefullySelectedFragment.getContext()) != null) {
                    Banner indicator = ((FragmentVideoCarefullySelectedBinding) videoCarefullySelectedFragment.getBinding()).bannerHead.banner.addBannerLifecycleObserver(videoCarefullySelectedFragment).setIndicator(new CircleIndicator(context));
                    FragmentActivity activity = videoCarefullySelectedFragment.getActivity();
                    // With no host activity, the banner receives a null adapter.
                    indicator.setAdapter(activity != null ? new BannerImage2Adapter(activity, selectedBanners) : null).setLoopTime(GlobalState.INSTANCE.getLOOP_TIME());
                    return;
                }
                return;
            case 11:
                VideoVipActivity videoVipActivity = (VideoVipActivity) target;
                BaseViewModel.UiModel uiModel = (BaseViewModel.UiModel) obj;
                int typeVip = VideoVipActivity.TYPE_VIP;
                Intrinsics.checkNotNullParameter(videoVipActivity, "this$0");
                // Only the loading flag of the UI model is used, to show or hide progress.
                videoVipActivity.setLoading(uiModel.getLoading());
                return;
            case 12:
                VideoMainListItemFragment videoMainListItemFragment = (VideoMainListItemFragment) target;
                List mainListBanners = (List) obj;
                int zero = VideoMainListItemFragment.ZERO;
                Intrinsics.checkNotNullParameter(videoMainListItemFragment, "this$0");
                videoMainListItemFragment.getData();
                videoMainListItemFragment.bannerList.clear();
                if (mainListBanners.size() > 0) {
                    videoMainListItemFragment.bannerList.addAll(mainListBanners);
                    return;
                }
                return;
            case 13:
                WebActivity webActivity = (WebActivity) target;
                BaseViewModel.UiModel webUiModel = (BaseViewModel.UiModel) obj;
                int webDefaultValue = WebActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(webActivity, "this$0");
                webActivity.setLoading(webUiModel.getLoading());
                return;
            case 14:
                // Delegated to LotteryNewActivity's static handler together with the emitted list.
                LotteryNewActivity.onPrizeOpenResult((LotteryNewActivity) target, (List) obj);
                return;
            case 15:
                PrizePoolFragment prizePoolFragment = (PrizePoolFragment) target;
                BaseViewModel.UiModel prizePoolUiModel = (BaseViewModel.UiModel) obj;
                int pageIndexInitial = PrizePoolFragment.PAGE_INDEX_INITIAL;
                Intrinsics.checkNotNullParameter(prizePoolFragment, "this$0");
                prizePoolFragment.setLoading(prizePoolUiModel.getLoading());
                return;
            case 16:
                WinningRecordActivity winningRecordActivity = (WinningRecordActivity) target;
                PageData pageData = (PageData) obj;
                int noFlag = WinningRecordActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(winningRecordActivity, "this$0");
                ((ActivityWinningRecordBinding) winningRecordActivity.getMBinding()).refreshLayout.finishRefresh();
                ((ActivityWinningRecordBinding) winningRecordActivity.getMBinding()).refreshLayout.finishLoadMore();
                // The indicators are stopped before the rows change. Page 1 replaces the list and
                // later pages append to it.
                if (winningRecordActivity.pageNo == 1) {
                    winningRecordActivity.getAdapter().setList(pageData.getDataList());
                    return;
                } else {
                    winningRecordActivity.getAdapter().addData(pageData.getDataList());
                    return;
                }
            case 17:
                NavigationItemFragment navigationItemFragment = (NavigationItemFragment) target;
                APIException apiException = (APIException) obj;
                int defaultPage = NavigationItemFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(navigationItemFragment, "this$0");
                // On the error path, the API message is toasted, the empty view is attached and
                // both indicators are stopped so the list does not stay in a loading state.
                navigationItemFragment.showToast(apiException.getMsg());
                navigationItemFragment.getAdapter().setEmptyView(navigationItemFragment.showEmptyView());
                ((FragmentNavigationItemBinding) navigationItemFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentNavigationItemBinding) navigationItemFragment.getBinding()).refreshLayout.finishLoadMore();
                return;
            default:
                // Any kind outside 0 to 17 also lands here, so a mismatched owner fails on this
                // cast.
                NavigationDetailActivity navigationDetailActivity = (NavigationDetailActivity) target;
                BaseViewModel.UiModel navigationUiModel = (BaseViewModel.UiModel) obj;
                int unsetValue = NavigationDetailActivity.unsetValue;
                Intrinsics.checkNotNullParameter(navigationDetailActivity, "this$0");
                navigationDetailActivity.setLoading(navigationUiModel.getLoading());
                return;
        }
    }
}
