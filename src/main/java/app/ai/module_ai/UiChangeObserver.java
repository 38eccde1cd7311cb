/*
 * Routes LiveData emissions from many screens through one Observer type: each instance pairs an
 * owner screen with a case number, and onChanged uses that number to pick which casts and which
 * update to run. Most cases stop pull-to-refresh and load-more indicators and fill a list adapter
 * from a PageData page, pass a loading flag to the screen, or show an API error message. Others
 * update profile views and red-dot badges, show a version dialog, rotate the splash banner with
 * its index kept in SPUtils, or drive a two-step upload-and-publish flow. An instance holds
 * nothing besides its two final fields, so paging progress lives in the owner's own fields, such
 * as its page counters.
 */
package app.ai.module_ai;

import shared.ConfirmDialogListener;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.a.module_ai.databinding.FragmentAiVideoPicBinding;
import app.a.module_ai.fragment.AiClearFragment;
import app.a.module_ai.fragment.AiFaceListItemFragment;
import app.a.module_ai.fragment.AiVideoPicFragment;
import app.a.syronex.databinding.ActivityStreamColBinding;
import app.feature.syronex.dialog.ScreenItemClickListener;
import app.a.syronex.user.StreamColActivity;
import app.rive.runtime.module_pa.PaAppointmentActivity;
import app.rive.runtime.module_pa.PaItemFragment;
import app.rive.runtime.module_pa.databinding.ActivityPaAppointmentBinding;
import app.rive.runtime.module_pa.databinding.FragmentPaItemBinding;

import sellazo.fa88976u3n.aggg.MainActivity;
import sellazo.fa88976u3n.aggg.MainConfirmListener;
import sellazo.fa88976u3n.aggg.SplashActivity;
import sellazo.fa88976u3n.aggg.databinding.ActivitySplashBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseViewModel;
import com.welnero.lib_common.dialog.ConfirmDialog;
import com.welnero.lib_common.entity.ActiveInfoEntity;
import com.welnero.lib_common.entity.ActiveResponse;
import com.welnero.lib_common.entity.BannerBean;
import com.welnero.lib_common.entity.FileResponse;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.LabelResponse;
import com.welnero.lib_common.entity.MessageConfigBean;
import com.welnero.lib_common.entity.VersionResponse;
import com.welnero.lib_http.APIException;
import com.welnero.lib_http.PageData;
import com.welnero.lib_utils.event.ActiveStatusEvent;
import com.welnero.lib_utils.event.DynamicDeleteEvent;
import com.welnero.lib_utils.event.FinishRefresh;
import com.welnero.lib_utils.event.RedPointEvent;
import com.welnero.lib_utils.event.RefreshActiveEvent;
import com.welnero.module_im.conversation.V2MessageActivity;
import com.welnero.module_im.databinding.FragmentLikeBinding;
import com.welnero.module_im.message.CommentFragment;
import com.welnero.module_im.message.NoticeFragment;
import com.welnero.module_main.active.ActiveDetailActivity;
import com.welnero.module_main.active.SendActiveShowActivity;
import com.welnero.module_main.databinding.FragmentBaoItemDynamicBinding;
import com.welnero.module_main.databinding.FragmentSendBaoBinding;
import com.welnero.module_main.report.ReportActivity;
import com.welnero.module_main.send.SendBaoFragment;
import com.welnero.module_main.send.SendVideoViewModel;
import com.welnero.module_main.send.SilentProgressListener;
import com.welnero.module_main.square.detail.BaoInfoActivity;
import com.welnero.module_main.square.item.BaoDynamicItemFragment;
import com.welnero.module_mine.black.BlackUserActivity;
import com.welnero.module_mine.coin.BuyCoinActivity;
import com.welnero.module_mine.databinding.ActivityBindPhoneBinding;
import com.welnero.module_mine.databinding.ActivityBuyCoinBinding;
import com.welnero.module_mine.databinding.ActivityPayHistoryBinding;
import com.welnero.module_mine.databinding.ActivityV2EditBinding;
import com.welnero.module_mine.databinding.FragmentMineBinding;
import com.welnero.module_mine.databinding.FragmentV2MineBinding;
import com.welnero.module_mine.history.PayHistoryActivity;
import com.welnero.module_mine.mine.AddTagActivity;
import com.welnero.module_mine.mine.CountryActivity;
import com.welnero.module_mine.mine.MineFragment;
import com.welnero.module_mine.mine.V2EditActivity;
import com.welnero.module_mine.mine.V2MineFragment;
import com.welnero.module_mine.proxy.ProxyDetailActivity;
import com.welnero.module_mine.pwd.BindPhoneActivity;
import com.welnero.module_mine.pwd.FindAccountFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.core.PopupInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Implements the raw Observer type, so every emitted value arrives as Object and each case casts
 * it to the type its LiveData carries; pairing a case with the wrong source or owner fails with
 * ClassCastException at the cast.
 */
public final class UiChangeObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 through 28 each name one screen, and any other value runs
     * the default branch, which expects a FindAccountFragment owner.
     */
    public final int caseId;
    /**
     * The screen the emitted value is applied to; its runtime class must match what the chosen
     * case casts it to.
     */
    public final Object owner;

    /**
     * Both fields are final, so one instance always drives the same screen with the same handler
     * for its whole life.
     */
    public UiChangeObserver(Object obj, int i) {
        this.caseId = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Every case casts owner first and then calls checkNotNullParameter on it, which throws
        // before any view is touched when owner is null.
        switch (this.caseId) {
            case 0:
                AiFaceUploadActivity aiFaceUploadActivity = (AiFaceUploadActivity) this.owner;
                APIException apiException = (APIException) obj;
                int defaultType = AiFaceUploadActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(aiFaceUploadActivity, "this$0");
                // Shows the error's message and clears the uploading flag, so the activity is no
                // longer marked as uploading after the failure.
                aiFaceUploadActivity.showToast(apiException.getMsg());
                aiFaceUploadActivity.uploading = false;
                return;
            case 1:
                AiListActivity aiListActivity = (AiListActivity) this.owner;
                BaseViewModel.UiModel uiModel = (BaseViewModel.UiModel) obj;
                Intrinsics.checkNotNullParameter(aiListActivity, "this$0");
                // The loading flag from UiModel goes straight to the screen's indicator; cases 2,
                // 3, 11 and 27 do the same for their own screens.
                aiListActivity.setLoading(uiModel.getLoading());
                return;
            case 2:
                AiClearFragment aiClearFragment = (AiClearFragment) this.owner;
                BaseViewModel.UiModel uiModel2 = (BaseViewModel.UiModel) obj;
                int zeroCode = AiClearFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(aiClearFragment, "this$0");
                aiClearFragment.setLoading(uiModel2.getLoading());
                return;
            case 3:
                AiFaceListItemFragment aiFaceListItemFragment = (AiFaceListItemFragment) this.owner;
                BaseViewModel.UiModel uiModel3 = (BaseViewModel.UiModel) obj;
                int faceListDefaultType = AiFaceListItemFragment.defaultType;
                Intrinsics.checkNotNullParameter(aiFaceListItemFragment, "this$0");
                aiFaceListItemFragment.setLoading(uiModel3.getLoading());
                return;
            case 4:
                AiVideoPicFragment aiVideoPicFragment = (AiVideoPicFragment) this.owner;
                PageData pageData = (PageData) obj;
                int defaultPage = AiVideoPicFragment.DEFAULT_PAGE;
                // Both indicators are stopped before the adapter changes; a page with fewer than
                // ten items is taken as the last one, so 7 items pass true to finishLoadMore and
                // setNoMoreData, while exactly 10 keep load-more enabled.
                Intrinsics.checkNotNullParameter(aiVideoPicFragment, "this$0");
                ((FragmentAiVideoPicBinding) aiVideoPicFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentAiVideoPicBinding) aiVideoPicFragment.getBinding()).refreshLayout.finishLoadMore(0, true, pageData.getDataList().size() < 10);
                ((FragmentAiVideoPicBinding) aiVideoPicFragment.getBinding()).refreshLayout.setNoMoreData(pageData.getDataList().size() < 10);
                // Page 1 means a fresh load, so the adapter's data is replaced; any later page is
                // appended to what is already shown.
                if (aiVideoPicFragment.page == 1) {
                    aiVideoPicFragment.getAdapter().setNewData(pageData.getDataList());
                    pageData.getDataList().isEmpty();
                    return;
                } else {
                    aiVideoPicFragment.getAdapter().addData(pageData.getDataList());
                    return;
                }
            case 5:
                StreamColActivity streamColActivity = (StreamColActivity) this.owner;
                PageData pageData2 = (PageData) obj;
                Intrinsics.checkNotNullParameter(streamColActivity, "this$0");
                // Same rule of replacing on page 1 and appending otherwise; here the empty view is
                // set after the data change, and the indicators are stopped only afterwards with
                // the same fewer-than-ten last-page test.
                if (streamColActivity.page == 1) {
                    streamColActivity.getAdapter().setNewData(pageData2.getDataList());
                } else {
                    streamColActivity.getAdapter().addData(pageData2.getDataList());
                }
                streamColActivity.getAdapter().setEmptyView(streamColActivity.showEmptyView());
                ((ActivityStreamColBinding) streamColActivity.getMBinding()).refresh.finishRefresh();
                ((ActivityStreamColBinding) streamColActivity.getMBinding()).refresh.finishLoadMore(0, true, pageData2.getDataList().size() < 10);
                ((ActivityStreamColBinding) streamColActivity.getMBinding()).refresh.setNoMoreData(pageData2.getDataList().size() < 10);
                return;
            case 6:
                PaAppointmentActivity paAppointmentActivity = (PaAppointmentActivity) this.owner;
                PageData pageData3 = (PageData) obj;
                // The FinishRefresh event is posted between stopping the two indicators, so
                // EventBus subscribers hear that the refresh ended before the adapter is filled.
                Intrinsics.checkNotNullParameter(paAppointmentActivity, "this$0");
                ((ActivityPaAppointmentBinding) paAppointmentActivity.getMBinding()).refreshLayout.finishLoadMore(0, true, pageData3.getDataList().size() < 10);
                ((ActivityPaAppointmentBinding) paAppointmentActivity.getMBinding()).refreshLayout.finishRefresh();
                EventBus.getDefault().post(new FinishRefresh());
                ((ActivityPaAppointmentBinding) paAppointmentActivity.getMBinding()).refreshLayout.setNoMoreData(pageData3.getDataList().size() < 10);
                if (paAppointmentActivity.page == 1) {
                    paAppointmentActivity.getAdapter().setNewData(pageData3.getDataList());
                } else {
                    paAppointmentActivity.getAdapter().addData(pageData3.getDataList());
                }
                // The empty view is set after either branch, so it reflects the data just replaced
                // or appended.
                paAppointmentActivity.getAdapter().setEmptyView(paAppointmentActivity.showEmptyView());
                return;
            case 7:
                PaItemFragment paItemFragment = (PaItemFragment) this.owner;
                APIException apiException2 = (APIException) obj;
                Intrinsics.checkNotNullParameter(paItemFragment, "this$0");
                // On an error the message is shown, refresh and load-more are both stopped without
                // any page change, and the adapter's empty view is set.
                paItemFragment.showToast(apiException2.getMsg());
                ((FragmentPaItemBinding) paItemFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentPaItemBinding) paItemFragment.getBinding()).refreshLayout.finishLoadMore();
                paItemFragment.getAdapter().setEmptyView(paItemFragment.showEmptyView());
                return;
            case 8:
                MainActivity mainActivity = (MainActivity) this.owner;
                VersionResponse versionResponse = (VersionResponse) obj;
                int zero = MainActivity.ZERO;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Three conditions must all hold: a non-null response, a non-empty version string,
                // and a version that differs from the installed app's version name; any difference
                // counts, as the strings are only compared for equality, not order.
                if (versionResponse != null && !TextUtils.isEmpty(versionResponse.getVersion()) && !Intrinsics.areEqual(AppUtils.getAppVersionName(), versionResponse.getVersion())) {
                    String downloadUrl = versionResponse.getDownloadUrl();
                    // The dialog is left alone when the download URL is empty or the dialog is
                    // already showing, so repeated emissions don't reopen it.
                    if (!TextUtils.isEmpty(downloadUrl) && !mainActivity.getVersionDialog().isShowing()) {
                        mainActivity.getVersionDialog().show();
                        mainActivity.getVersionDialog().setActivity(mainActivity);
                        mainActivity.getVersionDialog().setContent("version number:" + versionResponse.getVersion() + "\n" + versionResponse.getVersionNotes());
                        // Cancel is enabled only when forceUpdate is 0; any other value disables
                        // it.
                        mainActivity.getVersionDialog().setCancelEnabled(versionResponse.getForceUpdate() == 0);
                        // The confirm callback is built from the download URL and this activity.
                        mainActivity.getVersionDialog().setCallback(new MainConfirmListener(downloadUrl, mainActivity));
                        return;
                    }
                    return;
                }
                return;
            case 9:
                SplashActivity splashActivity = (SplashActivity) this.owner;
                List list = (List) obj;
                int flagNone = SplashActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // The emitted banners are appended to bannerList even when the list is empty;
                // after either branch below, the version text and ad image are made visible (0 is
                // View.VISIBLE).
                splashActivity.bannerList.addAll(list);
                // With no banners the countdown is set to 1 and message 1 is sent after 1 ms, so
                // the splash moves on almost at once; removeMessages first keeps only one pending
                // tick.
                if (list.size() == 0) {
                    splashActivity.countdown = 1;
                    splashActivity.countdownHandler.removeMessages(1);
                    splashActivity.countdownHandler.sendEmptyMessageDelayed(1, 1L);
                } else {
                    // With banners the countdown starts at 5 and the first tick is posted after
                    // 1000 ms; the saved splash_index picks which banner this launch shows.
                    splashActivity.countdown = 5;
                    int bannerIndex = SPUtils.getInstance().getInt("splash_index", 0);
                    // The saved index may point past a shorter banner list
                    if (bannerIndex >= list.size()) {
                        bannerIndex = 0;
                    }
                    // The full list is saved as JSON before a banner is chosen, and is cleared
                    // again below when the last banner in the list is shown.
                    SPUtils.getInstance().put("splash_ad_data", GsonUtils.toJson(list));
                    splashActivity.splashBanner = (BannerBean) list.get(bannerIndex);
                    ImageView imageView = ((ActivitySplashBinding) splashActivity.getMBinding()).adImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAd");
                    BannerBean bannerBean = splashActivity.splashBanner;
                    // String.valueOf turns a null banner or a null URL into the text "null" rather
                    // than passing null to loadImage.
                    ExKt.loadImage(imageView, String.valueOf(bannerBean != null ? bannerBean.getBannerImageUrl() : null), 0, 0, 0);
                    // Example with 3 banners: saved index 0 shows banner 0 and stores 1, index 1
                    // stores 2, and index 2 is the last, so the index wraps to 0 and
                    // splash_ad_data, written just above, is overwritten with an empty string.
                    if (bannerIndex < list.size() - 1) {
                        SPUtils.getInstance().put("splash_index", bannerIndex + 1);
                    } else {
                        SPUtils.getInstance().put("splash_index", 0);
                        SPUtils.getInstance().put("splash_ad_data", "");
                    }
                    splashActivity.countdownHandler.removeMessages(1);
                    splashActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                }
                ((ActivitySplashBinding) splashActivity.getMBinding()).versionText.setVisibility(0);
                ((ActivitySplashBinding) splashActivity.getMBinding()).adImage.setVisibility(0);
                return;
            case 10:
                V2MessageActivity v2MessageActivity = (V2MessageActivity) this.owner;
                List list2 = (List) obj;
                int defaultTabIndex = V2MessageActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(v2MessageActivity, "this$0");
                // The top adapter's data is replaced whole, item 0 is selected, and a click
                // listener is attached again on each emission.
                v2MessageActivity.getMessageTopAdapter().setNewData(list2);
                v2MessageActivity.getMessageTopAdapter().selectItem(0);
                v2MessageActivity.getMessageTopAdapter().setOnItemClickListener(new ScreenItemClickListener(v2MessageActivity, 4));
                return;
            case 11:
                CommentFragment commentFragment = (CommentFragment) this.owner;
                BaseViewModel.UiModel uiModel4 = (BaseViewModel.UiModel) obj;
                int startPage = CommentFragment.START_PAGE;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                commentFragment.setLoading(uiModel4.getLoading());
                return;
            case 12:
                NoticeFragment noticeFragment = (NoticeFragment) this.owner;
                APIException apiException3 = (APIException) obj;
                int noticeDefaultType = NoticeFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(noticeFragment, "this$0");
                // On error, a load-more's page is given back and both indicators are stopped.
                // Setting the empty view throws if the adapter is still unset.
                noticeFragment.showToast(apiException3.getMsg());
                // With page 3 the failed request leaves page at 2; at page 1 it stays at 1, so
                // page never drops below 1.
                if (noticeFragment.getPage() > 1) noticeFragment.setPage(noticeFragment.getPage() - 1);
                ((FragmentLikeBinding) noticeFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentLikeBinding) noticeFragment.getBinding()).refreshLayout.finishLoadMore();
                BaseQuickAdapter baseQuickAdapter = noticeFragment.adapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.setEmptyView(noticeFragment.showEmptyView());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 13:
                ActiveDetailActivity activeDetailActivity = (ActiveDetailActivity) this.owner;
                Boolean joined = (Boolean) obj;
                int defaultId = ActiveDetailActivity.defaultId;
                Intrinsics.checkNotNullParameter(activeDetailActivity, "this$0");
                // The emitted Boolean is not read; any emission marks the event as joined, both in
                // the activity's own response and in the response held by the adapter's first
                // item.
                ActiveResponse activeResponse = activeDetailActivity.activeResponse;
                if (activeResponse != null) {
                    activeResponse.setJoined(true);
                }
                BaseQuickAdapter baseQuickAdapter2 = activeDetailActivity.adapter;
                if (baseQuickAdapter2 != null) {
                    // get(0) needs the adapter to hold at least one item; an empty list throws
                    // IndexOutOfBoundsException here.
                    ActiveResponse activeResponse2 = ((ActiveInfoEntity) baseQuickAdapter2.getData().get(0)).getActiveResponse();
                    if (activeResponse2 != null) {
                        activeResponse2.setJoined(true);
                    }
                    BaseQuickAdapter baseQuickAdapter3 = activeDetailActivity.adapter;
                    if (baseQuickAdapter3 != null) {
                        ActiveResponse activeResponse3 = ((ActiveInfoEntity) baseQuickAdapter3.getData().get(0)).getActiveResponse();
                        if (activeResponse3 != null) {
                            // The event carries the id, joined flag and status read back from the
                            // adapter's item after the update, so subscribers see joined as true
                            // whenever that item has a response.
                            EventBus.getDefault().post(new ActiveStatusEvent(activeResponse3.getId(), activeResponse3.getJoined(), activeResponse3.getActivityStatus()));
                        }
                        RecyclerView.Adapter adapter = activeDetailActivity.adapter;
                        if (adapter != null) {
                            // Only position 0 is redrawn, since that is the only item whose data
                            // changed.
                            adapter.notifyItemChanged(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Scans the order-show list for an entry whose user id, as text, equals the
                // current user's id; with no user the comparison is against the text "null".
                // orderPosted becomes true only on a match, and is left unchanged when
                // activeResponse is null.
                ActiveResponse activeResponse4 = activeDetailActivity.activeResponse;
                if (activeResponse4 != null) {
                    List<ActiveResponse.ActiveOrderShow> list3 = activeResponse4.getList();
                    ActiveResponse.ActiveOrderShow ownOrderShow = null;
                    for (ActiveResponse.ActiveOrderShow orderShow : list3) {
                        IUserInfo currentUser = ExKt.getUserInfo();
                        if (Intrinsics.areEqual(orderShow.getUserInfo().getUserId().toString(), String.valueOf(currentUser != null ? currentUser.getUserId() : null))) {
                            ownOrderShow = orderShow;
                            break;
                        }
                    }
                    activeDetailActivity.orderPosted = ownOrderShow != null;
                }
                // The post button is refreshed, then a confirmation dialog with autoDismiss set is
                // shown, and its title, content and button texts are filled in after show().
                activeDetailActivity.updatePostButton(true);
                ConfirmDialog confirmDialog = new ConfirmDialog(activeDetailActivity, new ConfirmDialogListener());
                PopupInfo popupConfig = new PopupInfo();
                popupConfig.autoDismiss = true;
                confirmDialog.popupInfo = popupConfig;
                confirmDialog.show();
                confirmDialog.getTv_dialog_content().setText("Please submit your contact information to customer service");
                confirmDialog.getDialog_tv_confirm().setText("Contact Customer Service");
                confirmDialog.getTv_dialog_title().setText("Event participation successful");
                confirmDialog.getDialog_tv_cancel().setText("later");
                return;
            case 14:
                SendActiveShowActivity sendActiveShowActivity = (SendActiveShowActivity) this.owner;
                int requestCode = SendActiveShowActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(sendActiveShowActivity, "this$0");
                // The emitted value is ignored; any emission posts RefreshActiveEvent for other
                // screens and then closes this activity, so the event goes out before finish.
                EventBus.getDefault().post(new RefreshActiveEvent());
                sendActiveShowActivity.finish();
                return;
            case 15:
                ReportActivity reportActivity = (ReportActivity) this.owner;
                int defaultReportType = ReportActivity.DEFAULT_REPORT_TYPE;
                Intrinsics.checkNotNullParameter(reportActivity, "this$0");
                // The emitted value is ignored: any emission is treated as a successful report, so
                // a toast is shown and the activity closes.
                reportActivity.showToast("Report successful");
                reportActivity.finish();
                return;
            case 16:
                SendBaoFragment sendBaoFragment = (SendBaoFragment) this.owner;
                FileResponse fileResponse = (FileResponse) obj;
                int maxContentLength = SendBaoFragment.MAX_CONTENT_LENGTH;
                Intrinsics.checkNotNullParameter(sendBaoFragment, "this$0");
                // pageIndex counts upload responses: the first (1) keeps the returned URL in
                // category and uploads the file at the path in remark, the second (2) keeps the
                // URL in subtitle and publishes, and a third or later does nothing. videoPaths is
                // cleared on every response.
                sendBaoFragment.pageIndex++;
                sendBaoFragment.videoPaths.clear();
                int uploadCount = sendBaoFragment.pageIndex;
                if (uploadCount != 1) {
                    if (uploadCount == 2) {
                        String url = fileResponse.getUrl();
                        sendBaoFragment.subtitle = url;
                        SendVideoViewModel viewModel = sendBaoFragment.getViewModel();
                        String category = sendBaoFragment.category;
                        String content = sendBaoFragment.content;
                        ArrayList<String> videoPaths = sendBaoFragment.videoPaths;
                        Iterable labels = sendBaoFragment.selectedLabels;
                        // Collects the tag id of each selected label in order; the list is
                        // pre-sized to the label count, or to 10 when the labels are not a
                        // Collection.
                        ArrayList tagIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(labels, 10));
                        Iterator it = labels.iterator();
                        while (it.hasNext()) {
                            tagIds.add(((LabelResponse) it.next()).getTagId());
                        }
                        // The publish call gets category from the first response and url, also
                        // kept in subtitle, from the second, along with the content, the tag ids,
                        // the type and the remark field's current text.
                        viewModel.postPublishVideo("0", 0, category, "", content, url, videoPaths, tagIds, 1, sendBaoFragment.type, 0L, ((FragmentSendBaoBinding) sendBaoFragment.getBinding()).etRemark.getText().toString(), 1, 0);
                        return;
                    }
                    return;
                }
                String fileUrl = fileResponse.getUrl();
                sendBaoFragment.category = fileUrl;
                File file = new File(sendBaoFragment.remark);
                // The first response's URL is kept in category before a second upload starts,
                // using the file at the path held in remark.
                sendBaoFragment.getViewModel().doUploadFile(file, new SilentProgressListener());
                return;
            case 17:
                BaoInfoActivity baoInfoActivity = (BaoInfoActivity) this.owner;
                int defaultFlag = BaoInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(baoInfoActivity, "this$0");
                // The deleted dynamic's id goes out to other screens before the toast and finish;
                // the emitted value is ignored.
                EventBus.getDefault().post(new DynamicDeleteEvent(baoInfoActivity.dynamicId));
                baoInfoActivity.showToast("Black material has been deleted");
                baoInfoActivity.finish();
                return;
            case 18:
                BaoDynamicItemFragment baoDynamicItemFragment = (BaoDynamicItemFragment) this.owner;
                PageData pageData4 = (PageData) obj;
                BaoDynamicItemFragment.Companion companion = BaoDynamicItemFragment.Companion;
                // Same fewer-than-ten last-page rule as the other paged lists, with FinishRefresh
                // posted between stopping the two indicators.
                Intrinsics.checkNotNullParameter(baoDynamicItemFragment, "this$0");
                ((FragmentBaoItemDynamicBinding) baoDynamicItemFragment.getBinding()).refreshLayout.finishLoadMore(0, true, pageData4.getDataList().size() < 10);
                ((FragmentBaoItemDynamicBinding) baoDynamicItemFragment.getBinding()).refreshLayout.finishRefresh();
                EventBus.getDefault().post(new FinishRefresh());
                ((FragmentBaoItemDynamicBinding) baoDynamicItemFragment.getBinding()).refreshLayout.setNoMoreData(pageData4.getDataList().size() < 10);
                // On page 1 the list is replaced and scrolled back to the top; later pages are
                // appended. Every access to adapterV throws if it has not been assigned yet.
                if (baoDynamicItemFragment.page == 1) {
                    BaseQuickAdapter baseQuickAdapter4 = baoDynamicItemFragment.adapterV;
                    if (baseQuickAdapter4 != null) {
                        baseQuickAdapter4.setNewData(pageData4.getDataList());
                        ((FragmentBaoItemDynamicBinding) baoDynamicItemFragment.getBinding()).recyclerView.scrollToPosition(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterV");
                        throw null;
                    }
                } else {
                    BaseQuickAdapter baseQuickAdapter5 = baoDynamicItemFragment.adapterV;
                    if (baseQuickAdapter5 != null) {
                        baseQuickAdapter5.addData(pageData4.getDataList());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterV");
                        throw null;
                    }
                }
                BaseQuickAdapter baseQuickAdapter6 = baoDynamicItemFragment.adapterV;
                if (baseQuickAdapter6 != null) {
                    baseQuickAdapter6.setEmptyView(baoDynamicItemFragment.showEmptyView());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterV");
                    throw null;
                }
            case 19:
                BlackUserActivity blackUserActivity = (BlackUserActivity) this.owner;
                Boolean success = (Boolean) obj;
                int unsetValue = BlackUserActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(blackUserActivity, "this$0");
                // checkNotNullExpressionValue throws if the emitted Boolean is null; on true the
                // list restarts from page 1 and reloads it, and on false nothing happens.
                Intrinsics.checkNotNullExpressionValue(success, "it");
                if (success.booleanValue()) {
                    blackUserActivity.pageNum = 1;
                    blackUserActivity.getViewModel().loadPage(blackUserActivity.pageNum);
                    return;
                }
                return;
            case 20:
                // Only the coin balance text is refreshed from the emitted user info.
                BuyCoinActivity buyCoinActivity = (BuyCoinActivity) this.owner;
                IUserInfo userInfo = (IUserInfo) obj;
                int coinDefaultFlag = BuyCoinActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(buyCoinActivity, "this$0");
                ((ActivityBuyCoinBinding) buyCoinActivity.getMBinding()).tvCoinBalance.setText(userInfo.getCoinBalance());
                return;
            case 21:
                PayHistoryActivity payHistoryActivity = (PayHistoryActivity) this.owner;
                PageData pageData5 = (PageData) obj;
                int initValue = PayHistoryActivity.INIT_VALUE;
                // Unlike the other paged lists, neither indicator gets a last-page flag here; page
                // 1 replaces the list, later pages append, and the empty view is set last.
                Intrinsics.checkNotNullParameter(payHistoryActivity, "this$0");
                ((ActivityPayHistoryBinding) payHistoryActivity.getMBinding()).refreshLayout.finishLoadMore();
                ((ActivityPayHistoryBinding) payHistoryActivity.getMBinding()).refreshLayout.finishRefresh();
                if (payHistoryActivity.page == 1) {
                    payHistoryActivity.getAdapter().setNewData(pageData5.getDataList());
                } else {
                    payHistoryActivity.getAdapter().addData(pageData5.getDataList());
                }
                payHistoryActivity.getAdapter().setEmptyView(payHistoryActivity.showEmptyView());
                return;
            case 22:
                AddTagActivity addTagActivity = (AddTagActivity) this.owner;
                APIException apiException4 = (APIException) obj;
                int tagInitValue = AddTagActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(addTagActivity, "this$0");
                // Clearing isSubmitting lets the screen submit again after the failed request; the
                // error's message is not shown.
                addTagActivity.isSubmitting = false;
                return;
            case 23:
                CountryActivity countryActivity = (CountryActivity) this.owner;
                List list4 = (List) obj;
                int countryZero = CountryActivity.zero;
                Intrinsics.checkNotNullParameter(countryActivity, "this$0");
                BaseQuickAdapter baseQuickAdapter7 = countryActivity.adapter;
                if (baseQuickAdapter7 != null) {
                    // Replaces the whole country list at once; the adapter must be assigned before
                    // the first emission or this throws.
                    baseQuickAdapter7.setNewData(list4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 24:
                MineFragment mineFragment = (MineFragment) this.owner;
                MessageConfigBean messageConfigBean = (MessageConfigBean) obj;
                int mineDefaultValue = MineFragment.defaultValue;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // The badge is shown (0 is View.VISIBLE) when any of the comments, like or
                // system-message flags is set and hidden (8 is View.GONE) otherwise;
                // updateRedPoint runs in both cases.
                if (messageConfigBean.getComments() || messageConfigBean.getLike() || messageConfigBean.getSysMSg()) {
                    ((FragmentMineBinding) mineFragment.getBinding()).viewRed.setVisibility(0);
                } else {
                    ((FragmentMineBinding) mineFragment.getBinding()).viewRed.setVisibility(8);
                }
                mineFragment.updateRedPoint();
                return;
            case 25:
                V2EditActivity v2EditActivity = (V2EditActivity) this.owner;
                IUserInfo userInfo2 = (IUserInfo) obj;
                int editRequestCode = V2EditActivity.requestCode;
                Intrinsics.checkNotNullParameter(v2EditActivity, "this$0");
                RoundedImageView roundedImageView = ((ActivityV2EditBinding) v2EditActivity.getMBinding()).imageHead;
                Intrinsics.checkNotNullExpressionValue(roundedImageView, "mBinding.imgHead");
                // The avatar loads from the head URL; the signature line only tells whether one
                // exists, so an empty or null signature shows "unfilled" and anything else "Filled
                // in".
                ExKt.loadAvatar(roundedImageView, userInfo2.getHeadUrl());
                ((ActivityV2EditBinding) v2EditActivity.getMBinding()).tvNickname.setText(userInfo2.getNickName());
                ((ActivityV2EditBinding) v2EditActivity.getMBinding()).tvSign.setText(TextUtils.isEmpty(userInfo2.getSignature()) ? "unfilled" : "Filled in");
                return;
            case 26:
                V2MineFragment v2MineFragment = (V2MineFragment) this.owner;
                MessageConfigBean messageConfigBean2 = (MessageConfigBean) obj;
                int initialStatus = V2MineFragment.initialStatus;
                Intrinsics.checkNotNullParameter(v2MineFragment, "this$0");
                // RedPointEvent(false) is posted only when no message flag is set and the
                // viewRedService badge is GONE (8); any message flag, or a service badge that is
                // not GONE, posts true. The viewRed badge follows only the message flags.
                if (messageConfigBean2.getComments() || messageConfigBean2.getLike() || messageConfigBean2.getSysMSg()) {
                    EventBus.getDefault().post(new RedPointEvent(true));
                    ((FragmentV2MineBinding) v2MineFragment.getBinding()).viewRed.setVisibility(0);
                } else {
                    if (((FragmentV2MineBinding) v2MineFragment.getBinding()).viewRedService.getVisibility() == 8) {
                        EventBus.getDefault().post(new RedPointEvent(false));
                    } else {
                        EventBus.getDefault().post(new RedPointEvent(true));
                    }
                    ((FragmentV2MineBinding) v2MineFragment.getBinding()).viewRed.setVisibility(8);
                }
                return;
            case 27:
                ProxyDetailActivity proxyDetailActivity = (ProxyDetailActivity) this.owner;
                BaseViewModel.UiModel uiModel5 = (BaseViewModel.UiModel) obj;
                int proxyDefaultValue = ProxyDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(proxyDetailActivity, "this$0");
                proxyDetailActivity.setLoading(uiModel5.getLoading());
                return;
            case 28:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.owner;
                APIException apiException5 = (APIException) obj;
                int defaultPhoneId = BindPhoneActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(bindPhoneActivity, "this$0");
                // After a failed bind the message is shown and the confirm button is made
                // clickable again, so the user can retry.
                bindPhoneActivity.showToast(apiException5.getMsg());
                ((ActivityBindPhoneBinding) bindPhoneActivity.getMBinding()).btnConfirm.setClickable(true);
                return;
            default:
                // Any caseId outside 0 to 28 lands here. The loading flag and message are applied
                // first; only a successful UiModel closes the host activity, and when getActivity
                // returns null nothing is finished.
                FindAccountFragment findAccountFragment = (FindAccountFragment) this.owner;
                BaseViewModel.UiModel uiModel6 = (BaseViewModel.UiModel) obj;
                int findAccountInitialValue = FindAccountFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(findAccountFragment, "this$0");
                findAccountFragment.setLoading(uiModel6.getLoading());
                findAccountFragment.showToast(uiModel6.getShowMsg());
                if (uiModel6.getSuccess()) {
                    Activity activity = findAccountFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
        }
    }
}
