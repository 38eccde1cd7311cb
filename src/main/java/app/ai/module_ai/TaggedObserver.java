/*
 * Routes LiveData emissions to many screens through one Observer class, where the integer tag
 * picks which screen's update logic runs. Each instance pairs a tag with the screen object it acts
 * on, and onChanged casts both the target and the emitted value to the types that branch expects.
 * Most branches update a loading indicator or show an error toast, while others refresh list
 * adapters, stop pull-to-refresh animations, submit an upload or close the screen. The target's
 * type and the LiveData value type must agree with the tag, or the cast in that branch fails.
 */
package app.ai.module_ai;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.a.module_ai.fragment.AiClearFragment;
import app.a.syronex.StreamListFragment;
import app.syronex.detail.StreamActivity;
import app.a.syronex.user.StreamUserActivity;
import app.rive.runtime.module_pa.PaDetailActivity;
import app.rive.runtime.module_pa.PaFragment;

import sellazo.fa88976u3n.aggg.StreamAndPaFragment;

import com.welnero.lib_common.base.BaseViewModel;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_common.entity.TestPostResponse;
import com.welnero.lib_common.entity.UserChatResponse;
import com.welnero.lib_common.entity.WhoHasSeenResponse;
import com.welnero.lib_http.APIException;
import com.welnero.lib_http.PageData;
import com.welnero.lib_utils.event.MessageEvent;
import com.welnero.module_im.chat.ChatRoomActivity;
import com.welnero.module_im.conversation.V2MessageActivity;
import com.welnero.module_im.message.LikeFragment;
import com.welnero.module_login.LoginActivity;
import com.welnero.module_main.active.ActiveFragment;
import com.welnero.module_main.databinding.FragmentDynamicTopicBinding;
import com.welnero.module_main.send.SendBaoFragment;
import com.welnero.module_main.square.item.DynamicTopicFragment;
import com.welnero.module_mine.coin.BuyCoinActivity;
import com.welnero.module_mine.databinding.ActivityFansBinding;
import com.welnero.module_mine.databinding.FragmentCoinBinding;
import com.welnero.module_mine.fans.FansActivity;
import com.welnero.module_mine.level.MyLevelActivity;
import com.welnero.module_mine.mine.ChangeNameOrSignActivity;
import com.welnero.module_mine.mine.EditInfoActivity;
import com.welnero.module_mine.mine.MineFragment;
import com.welnero.module_mine.mine.V2EditActivity;
import com.welnero.module_mine.mine.V2MineFragment;
import com.welnero.module_mine.pwd.FindPhoneFragment;
import com.welnero.module_mine.setting.SettingActivity;
import com.welnero.module_mine.vip.PayResultActivity;
import com.welnero.module_mine.vip.ShareVipActivity;
import com.welnero.module_mine.wallet.CoinFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared observer for many screens; the tag selects which screen's handler runs.
 */
public final class TaggedObserver implements Observer {

    /**
     * Chooses the branch in onChanged; values 0 to 28 each have their own case and any other value
     * falls through to the default branch.
     */
    public final int tag;
    /**
     * The screen object the chosen branch acts on; its runtime class must match the class cast in
     * that branch, otherwise the first emission throws ClassCastException.
     */
    public final Object target;

    /**
     * Both fields are final, so one instance stays bound to one screen and one branch for its
     * whole life.
     */
    public TaggedObserver(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Invoked by LiveData with each new value, which arrives untyped and is cast per branch.
     */
    @Override
    public final void onChanged(Object it) {
        // Every branch first casts, then checks the target with Kotlin's checkNotNullParameter,
        // which throws NullPointerException if the target is null, before touching screen state.
        switch (this.tag) {
            case 0: {
                AiClearActivity aiClearActivity = (AiClearActivity) this.target;
                BaseViewModel.UiModel loadingChange0 = (BaseViewModel.UiModel) it;
                Intrinsics.checkNotNullParameter(aiClearActivity, "this$0");
                // Only the loading flag of the UiModel is read here; its message and success
                // fields are ignored in this branch.
                aiClearActivity.setLoading(loadingChange0.getLoading());
                return;
            }
            case 1: {
                AiFaceUploadActivity aiFaceUploadActivity = (AiFaceUploadActivity) this.target;
                String str = (String) it;
                int i = AiFaceUploadActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(aiFaceUploadActivity, "this$0");
                // TextUtils.isEmpty is true for both null and an empty string, so either outcome
                // clears the activity's uploading flag and submits nothing to the view model.
                if (TextUtils.isEmpty(str)) {
                    //如果返回的路径是空
                    aiFaceUploadActivity.uploading = false;
                    return;
                }
                AIViewModel viewModel = aiFaceUploadActivity.getViewModel();
                Intrinsics.checkNotNullExpressionValue(str, "it");
                String code = aiFaceUploadActivity.getItem().getConfCode().toString();
                int uploadResultType = aiFaceUploadActivity.uploadType;
                // Upload type 3 is sent as 1 and every other type is passed through unchanged; for
                // example uploadType 3 gives type 1, while uploadType 2 gives 2.
                int type = uploadResultType != 3 ? uploadResultType : 1;
                String videoName = aiFaceUploadActivity.getItem().getVideoName();
                String aiCover = aiFaceUploadActivity.getItem().getAiCover();
                Intrinsics.checkNotNullParameter(code, "faceConfCode");

                // The uploaded path, config code, mapped type, video name and cover are all read
                // from the activity at this moment, so they reflect its current item.
                viewModel.submitAiFacePic(aiFaceUploadActivity, str, code, type, videoName, aiCover);
                return;
            }
            case 2: {
                AiListItemFragment aiListItemFragment = (AiListItemFragment) this.target;
                BaseViewModel.UiModel loadingChange = (BaseViewModel.UiModel) it;
                Intrinsics.checkNotNullParameter(aiListItemFragment, "this$0");
                aiListItemFragment.setLoading(loadingChange.getLoading());
                return;
            }
            case 3: {
                AiClearFragment aiClearFragment = (AiClearFragment) this.target;
                List banners = (List) it;
                int i = AiClearFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(aiClearFragment, "this$0");
                // An empty list leaves the current banner and index untouched; a null list would
                // throw on size().
                if (banners.size() > 0) {
                    // The index is reset before showBanner so the new list is shown from its first
                    // entry rather than from a position left over from an earlier, possibly longer
                    // list.
                    aiClearFragment.bannerIndex = 0;
                    aiClearFragment.showBanner(banners);
                    return;
                }
                return;
            }
            case 4: {
                StreamListFragment streamListFragment = (StreamListFragment) this.target;
                BaseViewModel.UiModel loadingChange2 = (BaseViewModel.UiModel) it;
                Intrinsics.checkNotNullParameter(streamListFragment, "this$0");
                streamListFragment.setLoading(loadingChange2.getLoading());
                return;
            }
            case 5: {
                StreamActivity streamActivity = (StreamActivity) this.target;
                PageData data = (PageData) it;
                Intrinsics.checkNotNullParameter(streamActivity, "this$0");
                // Replaces the adapter contents with the page's list, then sets the empty view so
                // an empty page shows the placeholder instead of a blank list.
                streamActivity.getAdapter().setNewData(data.getDataList());
                streamActivity.getAdapter().setEmptyView(streamActivity.showEmptyView());
                return;
            }
            case 6: {
                // Delegates entirely to the activity's own static handler with the emitted item.
                StreamUserActivity.startObserve((StreamUserActivity) this.target, (ShortVideoItem) it);
                return;
            }
            case 7: {
                PaDetailActivity paDetailActivity = (PaDetailActivity) this.target;
                APIException it2 = (APIException) it;
                Intrinsics.checkNotNullParameter(paDetailActivity, "this$0");
                // Shows the error message and then sets the empty view on the adapter, so a failed
                // request leaves the placeholder in place of a blank list.
                paDetailActivity.showToast(it2.getMsg());
                paDetailActivity.getAdapter().setEmptyView(paDetailActivity.showEmptyView());
                return;
            }
            case 8: {
                PaFragment paFreagment = (PaFragment) this.target;
                List list = (List) it;
                int i = PaFragment.initialCode;
                Intrinsics.checkNotNullParameter(paFreagment, "this$0");
                // Stores the emitted list object itself as the label list, replacing any earlier
                // one rather than copying or merging.
                paFreagment.labelList = list;
                return;
            }
            case 9: {
                StreamAndPaFragment streamAndPaFragment = (StreamAndPaFragment) this.target;
                APIException it3 = (APIException) it;
                int i = StreamAndPaFragment.FLAG_NONE;
                Intrinsics.checkNotNullParameter(streamAndPaFragment, "this$0");
                // Only the error message is shown; no adapter or refresh state changes in this
                // branch.
                streamAndPaFragment.showToast(it3.getMsg());
                return;
            }
            case 10: {
                // Delegates the emitted room list to the activity's static handler.
                ChatRoomActivity.handleRoomList((ChatRoomActivity) this.target, (List) it);
                return;
            }
            case 11: {
                V2MessageActivity v2MessageActivity = (V2MessageActivity) this.target;
                BaseViewModel.UiModel loadingChange3 = (BaseViewModel.UiModel) it;
                int i = V2MessageActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(v2MessageActivity, "this$0");
                v2MessageActivity.setLoading(loadingChange3.getLoading());
                return;
            }
            case 12: {
                LikeFragment likeFragment = (LikeFragment) this.target;
                BaseViewModel.UiModel loadingChange4 = (BaseViewModel.UiModel) it;
                int initIndex2 = LikeFragment.START_PAGE;
                Intrinsics.checkNotNullParameter(likeFragment, "this$0");

                likeFragment.setLoading(loadingChange4.getLoading());

                return;
            }
            case 13: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                BaseViewModel.UiModel loadingChange5 = (BaseViewModel.UiModel) it;
                int i = LoginActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.setLoading(loadingChange5.getLoading());
                // The message toast is shown whatever the outcome, while the screen is closed only
                // when the UiModel reports success.
                loginActivity.showToast(loadingChange5.getShowMsg());
                if (loadingChange5.getSuccess()) {
                    loginActivity.finish();
                    return;
                }
                return;
            }
            case 14: {
                ActiveFragment activeFragment = (ActiveFragment) this.target;
                BaseViewModel.UiModel loadingChange6 = (BaseViewModel.UiModel) it;
                int initIndex3 = ActiveFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(activeFragment, "this$0");
                activeFragment.setLoading(loadingChange6.getLoading());
                return;
            }
            case 15: {
                SendBaoFragment sendBaoFragment = (SendBaoFragment) this.target;
                List labels = (List) it;
                int i = SendBaoFragment.MAX_CONTENT_LENGTH;
                Intrinsics.checkNotNullParameter(sendBaoFragment, "this$0");
                // Appends instead of replacing, so each emission adds its labels to whatever
                // earlier emissions left in allLabels.
                sendBaoFragment.allLabels.addAll(labels);
                return;
            }
            case 16: {
                DynamicTopicFragment dynamicTopicFragment = (DynamicTopicFragment) this.target;
                List topics = (List) it;
                int i = DynamicTopicFragment.defaultValue;
                Intrinsics.checkNotNullParameter(dynamicTopicFragment, "this$0");
                ((FragmentDynamicTopicBinding) dynamicTopicFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentDynamicTopicBinding) dynamicTopicFragment.getBinding()).refreshLayout.finishLoadMore();
                // The adapter is given the full topic list each time, replacing what was shown
                // before, even after a load-more.
                dynamicTopicFragment.getAdapter().setNewData(topics);
                return;
            }
            case 17: {
                // Delegates to the activity's static helper with the payment response.
                BuyCoinActivity.openPayResult((BuyCoinActivity) this.target, (TestPostResponse) it);
                return;
            }
            case 18: {
                FansActivity fansActivity = (FansActivity) this.target;
                WhoHasSeenResponse item = (WhoHasSeenResponse) it;
                int i = FansActivity.typeDefault;
                Intrinsics.checkNotNullParameter(fansActivity, "this$0");
                ((ActivityFansBinding) fansActivity.getMBinding()).refreshLayout.finishLoadMore();
                ((ActivityFansBinding) fansActivity.getMBinding()).refreshLayout.finishRefresh();
                // Page 1 replaces the adapter data and any later page appends to it; for example
                // page 1 then page 2 leaves page 1's rows followed by page 2's rows.
                if (fansActivity.page == 1) {
                    BaseQuickAdapter baseQuickAdapter = fansActivity.seenAdapter;
                    // seenAdapter is accessed like a Kotlin lateinit property: if it has not been
                    // set yet, UninitializedPropertyAccessException is thrown instead of a plain
                    // null dereference.
                    if (baseQuickAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seenAdapter");
                        throw null;
                    }
                    baseQuickAdapter.setNewData(item.getDataList());
                } else {
                    BaseQuickAdapter baseQuickAdapter2 = fansActivity.seenAdapter;
                    if (baseQuickAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seenAdapter");
                        throw null;
                    }
                    baseQuickAdapter2.addData(item.getDataList());
                }
                // The empty view is set after the data change on both paths, so it shows only when
                // the resulting list is empty.
                BaseQuickAdapter baseQuickAdapter3 = fansActivity.seenAdapter;
                if (baseQuickAdapter3 != null) {
                    baseQuickAdapter3.setEmptyView(fansActivity.showEmptyView());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seenAdapter");
                    throw null;
                }
            }
            case 19: {
                MyLevelActivity myLevelActivity = (MyLevelActivity) this.target;
                BaseViewModel.UiModel loadingChange7 = (BaseViewModel.UiModel) it;
                int i = MyLevelActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(myLevelActivity, "this$0");
                myLevelActivity.setLoading(loadingChange7.getLoading());
                return;
            }
            case 20: {
                ChangeNameOrSignActivity changeNameOrSignActivity = (ChangeNameOrSignActivity) this.target;
                BaseViewModel.UiModel loadingChange8 = (BaseViewModel.UiModel) it;
                int i = ChangeNameOrSignActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(changeNameOrSignActivity, "this$0");
                changeNameOrSignActivity.setLoading(loadingChange8.getLoading());
                return;
            }
            case 21: {
                EditInfoActivity editInfoActivity = (EditInfoActivity) this.target;
                Boolean flag = (Boolean) it;
                int i = EditInfoActivity.zero;
                Intrinsics.checkNotNullParameter(editInfoActivity, "this$0");
                // Posts event code 10009 with TRUE on the default EventBus before finishing, so
                // subscribers are told before this activity closes.
                EventBus.getDefault().post(new MessageEvent(10009, Boolean.TRUE));
                editInfoActivity.finish();
                return;
            }
            case 22: {
                // Delegates the chat response to the fragment's static handler.
                MineFragment.onServiceChatResult((MineFragment) this.target, (UserChatResponse) it);
                return;
            }
            case 23: {
                V2EditActivity v2EditActivity = (V2EditActivity) this.target;
                BaseViewModel.UiModel loadingChange9 = (BaseViewModel.UiModel) it;
                int i = V2EditActivity.requestCode;
                Intrinsics.checkNotNullParameter(v2EditActivity, "this$0");
                v2EditActivity.setLoading(loadingChange9.getLoading());
                return;
            }
            case 24: {
                // Delegates the chat response to the fragment's static handler, in the same way as
                // the tag 22 branch.
                V2MineFragment.onSingleChatResult((V2MineFragment) this.target, (UserChatResponse) it);
                return;
            }
            case 25: {
                FindPhoneFragment findPhoneFragment = (FindPhoneFragment) this.target;
                BaseViewModel.UiModel loadingChange10 = (BaseViewModel.UiModel) it;
                int i = FindPhoneFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(findPhoneFragment, "this$0");
                findPhoneFragment.setLoading(loadingChange10.getLoading());
                // As in the login branch, the toast is shown every time and the host closes only
                // when the UiModel reports success.
                findPhoneFragment.showToast(loadingChange10.getShowMsg());
                if (loadingChange10.getSuccess()) {
                    // getActivity returns null once the fragment is detached, and in that case
                    // nothing is finished.
                    Activity activity = findPhoneFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            }
            case 26: {
                SettingActivity settingActivity = (SettingActivity) this.target;
                BaseViewModel.UiModel loadingChange11 = (BaseViewModel.UiModel) it;
                int i = SettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.setLoading(loadingChange11.getLoading());
                return;
            }
            case 27: {
                // Delegates the boolean payment outcome to the activity's static handler.
                PayResultActivity.handlePayResult((PayResultActivity) this.target, (Boolean) it);
                return;
            }
            case 28: {
                ShareVipActivity shareVipActivity = (ShareVipActivity) this.target;
                BaseViewModel.UiModel loadingChange12 = (BaseViewModel.UiModel) it;
                int i = ShareVipActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(shareVipActivity, "this$0");
                // Forwards only the loading flag to the activity.
                shareVipActivity.setLoading(loadingChange12.getLoading());
                return;
            }
            // Handles every tag not listed above, not only one value, so any unexpected tag is
            // treated as this fragment's error handler and fails on the cast if the target is
            // another type.
            default: {
                CoinFragment coinFragment = (CoinFragment) this.target;
                APIException it5 = (APIException) it;
                int i = CoinFragment.firstPage;
                Intrinsics.checkNotNullParameter(coinFragment, "this$0");
                // The error message is shown before the refresh indicators stop and before the
                // empty view is set on the adapter.
                coinFragment.showToast(it5.getMsg());
                ((FragmentCoinBinding) coinFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentCoinBinding) coinFragment.getBinding()).refreshLayout.finishLoadMore();
                coinFragment.getAdapter().setEmptyView(coinFragment.showEmptyView());
                return;
            }
        }
    }
}
