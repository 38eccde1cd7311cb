/*
 * Shows one post's detail screen. It loads the post by the intent's id and loads a recommendation
 * list beside it. initData starts both requests on the view model. startObserve routes the
 * dynamicInfo LiveData into setData, which rebinds every view and click listener from the
 * ShortVideoItem kept in dynamicItem. Follow taps and pull-to-refresh both refetch the post rather
 * than patching it locally. Like and comment counts are kept in step with other screens through
 * EventBus, registered in initView and unregistered in onDestroy.
 */
package com.welnero.module_main.square.detail

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.dialog.RewardDialog
import com.welnero.lib_common.dialog.ShareDynamicDialog
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.parseStringList
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.DynamicCommentEvent
import com.welnero.lib_utils.event.DynamicDeleteEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.adapter.BaoInfoRecommendAdapter
import com.welnero.module_main.adapter.PicListAdapter
import com.welnero.module_main.databinding.ActivityBaoInfoBinding
import com.welnero.module_main.square.item.createChooseView
import format.DurationFormatter
import com.welnero.module_main.viewutil.setIcon
import com.lxj.xpopup.core.PopupInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import com.welnero.lib_resource.R as ResR
import com.welnero.module_main.R

/**
 * Implements OnRefreshListener so the refresh layout can call onRefresh directly; the view model's
 * LiveData carry all results back to this screen.
 */
class BaoInfoActivity : BaseActivity<DynamicInfoViewModel, ActivityBaoInfoBinding>(), OnRefreshListener {

    /**
     * Holds the id taken from the launching intent, and every refetch reuses it.
     */
    @JvmField
    var dynamicId: String = ""

    /**
     * Stays null until the first result arrives, and each later setData call replaces it. Click
     * handlers read this field when tapped, so they always act on the latest item.
     */
    var dynamicItem: ShortVideoItem? = null

    private var commentDialog: V2CommentDialog? = null

    /**
     * Assigned in initView. The recommendList observer in startObserve uses it, so initView has to
     * run before that observer first fires.
     */
    lateinit var adapter: BaoInfoRecommendAdapter

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun setData(activity: BaoInfoActivity, data: ShortVideoItem?) = activity.setData(data)
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_bao_info
    }

    override fun initData() {
        // A missing extra makes getStringExtra return null, and Kotlin's toString on null gives
        // the text "null", which is then requested as the id.
        dynamicId = intent.getStringExtra("id").toString()
        viewModel.getDynamicForId(dynamicId)
        viewModel.recommendDynamicList()
    }

    override fun initView() {
        // Sizes the bottom spacer to the status bar height, and the next line moves the toolbar
        // below the status bar.
        mBinding.viewBottom.layoutParams.height = BarUtils.getStatusBarHeight()

        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)

        // Required for refreshDynamicCommentNum and updateLikeNum to receive events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this)
        Jzvd.setVideoImageDisplayType(0)

        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }

        mBinding.toolbar.tvTitle.text = "Details"

        // One dialog instance is created here and reused for every comment tap.
        commentDialog = V2CommentDialog(this)

        adapter = BaoInfoRecommendAdapter()

        mBinding.rvBao.adapter = adapter
    }

    override fun startObserve() {
        viewModel.recommendList.observe(this) { list ->
            adapter.setList(list.dataList)
            // The listener is set again on every list emission. It reads adapter.data at tap time,
            // so it always matches the list currently shown.
            adapter.setOnItemClickListener { _, _, position ->
                if (adapter.data[position].article?.articleType != 1) {
                    navigateTo("/square/BaoInfoActivity") {
                        it.putString("id", adapter.data[position].mediaId)
                    }
                } else {
                    navigateTo("/video/DynamicListActivity") {
                        it.putString("dynamicItem", GsonUtils.toJson(adapter.data[position]))
                    }
                }
            }
        }

        viewModel.attentionResult.observe(this) {
            // The follow result itself is not read. The post is refetched, so hasFollow and the
            // follow button styling come back from the server through setData.
            viewModel.getDynamicForId(dynamicId)
        }

        mBinding.tvCommentCount.setSingleClickListener {
            // Comments open only when isSync is exactly 1; any other value makes the tap do
            // nothing.
            if (dynamicItem?.isSync == 1) {
                // popupInfo is replaced before show so these options apply to this display. The
                // comments load only if commentCount is non-null.
                commentDialog!!.popupInfo = PopupInfo().apply {
                    this.isMoveUpToKeyboard = false
                    this.enableDrag = false
                }
                commentDialog!!.show()
                dynamicItem?.commentCount?.let { it1 ->
                    commentDialog?.showComments(
                        it1, dynamicItem?.mediaId.toString(), 3,
                        true
                    )
                }
            }
        }
        mBinding.refresh.setOnRefreshListener(this)
        viewModel.dynamicInfo.observe(this) { data ->
            setData(data)
        }

        viewModel.loadError.observe(this) {
            // Stops the spinner on failure; on success setData stops it.
            mBinding.refresh.finishRefresh()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same request as initData; the result reaches setData through the dynamicInfo observer.
        viewModel.getDynamicForId(dynamicId)
    }

    private fun setData(it: ShortVideoItem?) {
        // Runs before the early returns, so a null or incomplete result still ends the refresh
        // spinner.
        mBinding.refresh.finishRefresh()

        // Stored before the checks below. A result without article or userInfoPo is still kept,
        // but the views keep their previous content.
        dynamicItem = it

        val dynamic = it?.article ?: return
        val user = dynamicItem?.userInfoPo ?: return
        // The same duration goes to both layouts. Only one is visible: videoType 2 shows card, and
        // any other value shows rlS.
        mBinding.tvLTime.text = DurationFormatter.format(dynamic.articleVideoDuration.toLong())
        mBinding.tvSTime.text = DurationFormatter.format(dynamic.articleVideoDuration.toLong())
        if (dynamic.videoType == 2) {
            mBinding.card.visibility = View.VISIBLE
            mBinding.rlS.visibility = View.GONE
        } else {
            mBinding.rlS.visibility = View.VISIBLE
            mBinding.card.visibility = View.GONE
        }

        mBinding.vipView.setVipLevel(user.expLevel)
        mBinding.ivHead.loadAvatar(user.headUrl, user.vipFlag)
        mBinding.tvNick.text = user.nickName
        mBinding.tvTitle.text = dynamic.articleTitle
        mBinding.tvTitle.visibility =
            if (TextUtils.isEmpty(dynamic.articleTitle))
                View.GONE
            else
                View.VISIBLE
        mBinding.ivHead.setSingleClickListener {
            // Unsynced items (isSync 0) do not open the author's profile.
            if (dynamicItem!!.isSync == 0) return@setSingleClickListener

            navigateTo("/square/UserCenterActivity") {
                it.putString("userId", dynamicItem!!.userInfoPo!!.userId)
            }
        }

        // On the user's own post, follow is hidden and the more button (delete) is shown;
        // otherwise the reverse.
        if (user.userId == com.welnero.lib_common.getUserId()) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.imgMore.visibility = View.VISIBLE
        } else {
            mBinding.imgMore.visibility = View.GONE
            mBinding.tvFollow.visibility =
                if (user.userId == com.welnero.lib_common.getUserId()) View.GONE else View.VISIBLE
        }
        mBinding.tvContent.text = dynamic.content
        mBinding.tvContent.visibility =
            if (TextUtils.isEmpty(dynamic.content))
                View.GONE
            else
                View.VISIBLE
        mBinding.tvTime.text = dynamic.createTime
        mBinding.tvCommentCount.text = formatCount(dynamicItem!!.commentCount)
        // shown only while the item is not synced yet
        mBinding.tvStatus.visibility =
            if (dynamicItem!!.isSync != 0)
                View.GONE
            else
                View.VISIBLE
        // Followed authors get filled accent styling with white text; others get an outlined
        // accent button reading "+ " plus the follow text.
        mBinding.tvFollow.text =
            if (dynamicItem!!.hasFollow) {
                getString(ResR.string.text_following)
            } else {
                "+ ".plus(getString(ResR.string.text_follow))
            }
        mBinding.tvFollow.setTextColor(
            if (dynamicItem!!.hasFollow) {
                ContextCompat.getColor(this, ResR.color.white)
            }
            else { ContextCompat.getColor(this, ResR.color.colorAccent) }
        )
        mBinding.tvFollow.setBackgroundResource(
            if (dynamicItem!!.hasFollow)
                ResR.drawable.rec_25_accent
            else
                ResR.drawable.rec_12_stroke_accent
        )
        mBinding.tvFollow.setSingleClickListener {
            // The server toggles the follow state, so tapping while following unfollows.
            viewModel.postAttention(
                dynamicItem!!.userInfoPo!!.userId
            )
        }
        // Clears the old tags first so repeated setData calls do not stack duplicate chips.
        mBinding.flowTag.removeAllViews()
        val tagList = dynamicItem!!.tagList
        mBinding.flowTag.visibility =
            if (tagList.isEmpty())
                View.GONE
            else
                View.VISIBLE
        mBinding.flowTag.setChildren(tagList.map { v2Tag -> createChooseView(this, v2Tag.tagName) })
        mBinding.imgGift.setSingleClickListener {
            val dialog = RewardDialog(this, dynamicItem!!.userInfoPo!!.userId)
            dialog.popupInfo = PopupInfo()
            dialog.show()
            dialog.onRewardClickListener = object : RewardDialog.OnRewardClickListener {
                override fun onRewardClick(price: String, id: String) {
                    setLoading(true)
                    // The first lambda sends the reward, then shows the toast and closes the
                    // dialog after a delay. The second re-enables the dialog button and shows the
                    // error message. The third turns loading off.
                    netLaunchOnUITryCatch({
                        commentRepository.reward(this@BaoInfoActivity, price,
                            id,
                            dynamicItem!!.mediaId
                        )
                        runDelayed {
                            ToastUtils.showShort("Tip successfully")
                            dialog.dismiss()
                        }
                    }, {
                        dialog.tv_btn.isClickable = true
                        ToastUtils.showShort(it.msg)
                    }, {
                        setLoading(false)
                    }, true)
                }
            }

        }
        mBinding.imgMore.setSingleClickListener {
            // Acts only for a logged-in user who is the post's author; for everyone else the tap
            // does nothing.
            if (checkLogin(false)) {
                if (com.welnero.lib_common.getUserId() == dynamicItem!!.userInfoPo!!.userId) {
                    val dialog = NormalDialog(this)
                    dialog.popupInfo = PopupInfo().apply {
                        this.isDestroyOnDismiss = true
                    }
                    dialog.show()
                    dialog.tv_confirm.setSingleClickListener {
                        netLaunch {
                            // Deletion sends both mediaId and isSync with the request.
                            commentRepository.deleteSquare(dynamicItem!!.mediaId, dynamicItem!!.isSync)
                            // The delete event, toast and finish() are posted to the main looper
                            // from the request block.
                            Handler(Looper.getMainLooper()).post {
                                // Lets other subscribed screens drop the post; finish() then
                                // closes this detail view.
                                EventBus.getDefault().post(DynamicDeleteEvent(dynamicItem!!.mediaId))
                                ToastUtils.showShort("successfully deleted")
                                finish()
                            }
                        }
                    }
                    dialog.tv_title.text = "Delete confirmation"
                    dialog.tv_content.text = "Do you really want to delete this piece of black material?"
                    dialog.tv_confirm.text = "delete"
                    dialog.tv_cancel.text = "Cancel"
                }
            }
        }

        // The shown count adds fakeFavorCount to favorCount. For example, 5 real and 20 fake likes
        // display formatCount(25).
        val likeIcon = if (dynamicItem!!.hasFavor) ResR.drawable.ic_icon_liked_24 else ResR.drawable.ic_icon_like_24
        mBinding.tvLocation.text = dynamic.positionName
        mBinding.tvLikeCount.text = formatCount(dynamicItem!!.favorCount + dynamicItem!!.fakeFavorCount)
        setIcon(mBinding.tvLikeCount, likeIcon)
        mBinding.tvLikeCount.setSingleClickListener {
            if (!checkLogin(false)) return@setSingleClickListener
            // Unsynced items ignore like taps. For synced items the state changes locally before
            // the request: hasFavor false with favorCount 5 becomes true with 6.
            if (dynamicItem!!.isSync != 0) {
                dynamicItem!!.hasFavor = !dynamicItem!!.hasFavor
                if (dynamicItem!!.hasFavor) {
                    dynamicItem!!.favorCount = dynamicItem!!.favorCount + 1
                } else {
                    dynamicItem!!.favorCount = dynamicItem!!.favorCount - 1
                }
                netLaunch {
                    squareRepository.putDynamicLike(dynamicItem!!.mediaId)
                    Handler(Looper.getMainLooper()).post {
                        // Posts event code 10023 with the real count only (6 in the example). This
                        // activity is registered too, so updateLikeNum receives its own event and
                        // applies the same values.
                        EventBus.getDefault().post(
                            MessageEvent(
                                10023,
                                JSONObject().apply {
                                    put("likeNum", dynamicItem!!.favorCount)
                                    put("id", dynamicItem!!.mediaId)
                                    put("like", dynamicItem!!.hasFavor)
                                }
                            )
                        )

                        val likeIcon =
                            if (dynamicItem!!.hasFavor) ResR.drawable.ic_icon_liked_24 else ResR.drawable.ic_icon_like_24
                        setIcon(mBinding.tvLikeCount, likeIcon)
                        mBinding.tvLikeCount.text = formatCount(dynamicItem!!.favorCount + dynamicItem!!.fakeFavorCount)
                    }
                }
            }
        }
        // Both media areas are hidden first, so an articleType other than 1 or 2 shows neither.
        mBinding.rv.visibility = View.GONE
        mBinding.video.visibility = View.GONE
        when (dynamic.articleType) {
            1 -> {   //视频
                // Type 1 (video): the same cover loads into both the player view and imgCover.
                // Tapping either layout opens the video list with the full item as JSON.
                mBinding.player.loadImage(dynamic.articleCoverImg, round = resources.getDimensionPixelOffset(ResR.dimen.dp_4))
                mBinding.imgCover.loadImage(dynamic.articleCoverImg, round = resources.getDimensionPixelOffset(ResR.dimen.dp_4))
                mBinding.video.visibility = View.VISIBLE
                mBinding.rlS.setSingleClickListener {
                    navigateTo("/video/DynamicListActivity") {
                        it.putString("dynamicItem", GsonUtils.toJson(dynamicItem))
                    }
                }
                mBinding.card.setSingleClickListener {
                    navigateTo("/video/DynamicListActivity") {
                        it.putString("dynamicItem", GsonUtils.toJson(dynamicItem))
                    }
                }

                // The visibility check counts parsed entries before empty strings are filtered out
                // below.
                if (parseStringList(dynamic.picUrl).size > 0) {
                    mBinding.rv.visibility = View.VISIBLE
                }
                val adapter = PicListAdapter()
                mBinding.rv.adapter = adapter
                // Empty URLs are dropped and the rest pass through resolveUrl before the picture
                // list gets them.
                adapter.setNewInstance(parseStringList(dynamic.picUrl).filter {
                    !TextUtils.isEmpty(
                        it
                    )
                }.map { resolveUrl(it) } as MutableList<String?>)
            }
            2 -> { //多图
                // Type 2 (multiple pictures) always shows the list, even if it turns out empty.
                mBinding.rv.visibility = View.VISIBLE
                val adapter = PicListAdapter()
                mBinding.rv.adapter = adapter
                adapter.setNewInstance(parseStringList(dynamic.picUrl).filter { !TextUtils.isEmpty(it) }
                    .map { resolveUrl(it) } as MutableList<String?>)

            }
        }
        mBinding.tvShare.setSingleClickListener {
            // The dialog is destroyed on dismiss, so each tap builds a new one and gives it the
            // current item.
            val dialog = ShareDynamicDialog(this@BaoInfoActivity)
            dialog.popupInfo = PopupInfo().apply {
                this.isDestroyOnDismiss = true
            }
            dialog.show()
            dialog.setData(dynamicItem!!)
        }

    }

    @Subscribe
    fun refreshDynamicCommentNum(data: DynamicCommentEvent) {
        // Matches by mediaId. When no item is loaded, dynamicItem?.mediaId is null and the update
        // is skipped.
        if (data.dynamicId == dynamicItem?.mediaId) {
            dynamicItem?.commentCount = data.num
            // The new count comes straight from the event's num and replaces the local value.
            mBinding.tvCommentCount.text = formatCount(dynamicItem!!.commentCount)
        }
    }

    @Subscribe
    @Throws(JSONException::class)
    fun updateLikeNum(data: MessageEvent) {
        // Only events with code 10023 are handled. Their value must be a JSONObject, and a missing
        // id, like or likeNum key makes the org.json getters throw JSONException.
        if (data.code == 10023) {
            val json = data.value as JSONObject
            if (json.getString("id") == dynamicItem?.mediaId) {
                if (dynamicItem != null) {
                    dynamicItem!!.hasFavor = json.getBoolean("like")
                    dynamicItem!!.favorCount = json.getInt("likeNum")
                    val likeIcon =
                        if (dynamicItem!!.hasFavor) ResR.drawable.ic_icon_liked_24 else ResR.drawable.ic_icon_like_24
                    setIcon(mBinding.tvLikeCount, likeIcon)
                    mBinding.tvLikeCount.text = formatCount(dynamicItem!!.favorCount + dynamicItem!!.fakeFavorCount)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView so the bus no longer delivers events to this
        // finished activity.
        EventBus.getDefault().unregister(this)
        // Any exception from releasing the players is caught and ignored, so teardown continues.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
        }
    }
}
