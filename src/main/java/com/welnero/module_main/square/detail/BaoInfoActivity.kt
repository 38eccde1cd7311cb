package com.welnero.module_main.square.detail

import app.listener.case__2
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import c4.try__2
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.currentUserId
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.dialog.RewardDialog
import com.welnero.lib_common.dialog.ShareDynamicDialog
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getImageUrl
import com.welnero.lib_common.launch
import com.welnero.lib_common.launchOnIO
import com.welnero.lib_common.launchOnUITryCatchFinally
import com.welnero.lib_common.loadRounded
import com.welnero.lib_common.postDelayed
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.setOnClick
import com.welnero.lib_common.setStatusBarHeight
import com.welnero.lib_common.splitImages
import com.welnero.lib_utils.event.DynamicCommentEvent
import com.welnero.lib_utils.event.DynamicDeleteEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.adapter.BaoInfoRecommendAdapter
import com.welnero.module_main.adapter.PicListAdapter
import com.welnero.module_main.databinding.ActivityBaoInfoBinding
import com.welnero.module_main.square.item.createChooseView
import org.json.JSONException
import org.json.JSONObject
import q6.catch__2
import q6.for_
import timeutil.DurationFormatter
import viewutil.setIcon
import com.welnero.lib_resource.R as ResR
import com.welnero.module_main.R

class BaoInfoActivity : BaseActivity<DynamicInfoViewModel, ActivityBaoInfoBinding>(), case__2 {

    var dynamicId: String = ""

    private var dynamicItem: ShortVideoItem? = null

    private var commentDialog: V2CommentDialog? = null

    lateinit var adapter: BaoInfoRecommendAdapter

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_bao_info
    }

    override fun initData() {
        // A missing "id" extra becomes the text "null" through toString on a null String.
        dynamicId = intent.getStringExtra("id").toString()
        viewModel.loadDynamicInfo(dynamicId)
        viewModel.recommendDynamicList()
    }

    override fun initView() {
        mBinding.viewBottom.setStatusBarHeight()

        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.toolbar)

        for_.if__4().break__3(this)
        Jzvd.setVideoImageDisplayType(0)

        mBinding.toolbar.imgBack.setOnClick {
            finish()
        }

        mBinding.toolbar.titleText.text = "Details"

        commentDialog = V2CommentDialog(this)

        adapter = BaoInfoRecommendAdapter()

        mBinding.baoRecyclerView.adapter = adapter
    }

    override fun startObserve() {
        viewModel.recommendList.observe(this) { list ->
            adapter.setList(list)
            // The listener is set again on each emission and reads adapter.data at click time. Any
            // articleType other than 1, including a null article, opens another detail page by
            // mediaId. Type 1 passes the whole item as JSON to the video list.
            adapter.setOnItemClickListener { _, _, position ->
                if (adapter.data[position].article?.articleType != 1) {
                    launch("/square/BaoInfoActivity") {
                        putString("id", adapter.data[position].mediaId)
                    }
                } else {
                    launch("/video/DynamicListActivity") {
                        putString("dynamicItem", GsonUtils.toJson(adapter.data[position]))
                    }
                }
            }
        }

        viewModel.attentionResult.observe(this) {
            // After a follow change, the whole detail is reloaded, so the follow button state
            // comes from the server, not from a local flip.
            viewModel.loadDynamicInfo(dynamicId)
        }

        mBinding.tvCommentCount.setOnClick {
            // The comment dialog only opens for synced items, and only when commentCount is
            // non-null.
            if (dynamicItem?.isSync == 1) {
                commentDialog!!.catch__3 = try__2().apply {
                    this.goto__3 = false
                    this.class__3 = false
                }
                commentDialog!!.import__3()
                dynamicItem?.commentCount?.let { it1 ->
                    commentDialog?.show(
                        it1, dynamicItem?.mediaId.toString(), 3,
                        isReply = true
                    )
                }
            }
        }
        mBinding.refreshLayout.v = this
        viewModel.dynamicInfo.observe(this) { data ->
            setData(data)
        }
        viewModel.operateResult.observe(this) {
        }

        viewModel.loadError.observe(this) {
            mBinding.refreshLayout.break__3()
        }
    }

    override fun else__3(refreshLayout: y4.case__2) {
        // Pull-to-refresh reloads only the detail. The recommended list is loaded once in
        // initData.
        viewModel.loadDynamicInfo(dynamicId)
    }

    private fun setData(it: ShortVideoItem?) {
        // The refresh indicator is stopped first, so it also ends when the item, its article or
        // its user is null.
        mBinding.refreshLayout.break__3()

        // The item is stored before the null checks below. Click handlers set by an earlier call
        // read this field, so they act on the newest item even when this call returns early.
        dynamicItem = it

        // If the article or user is missing, the views keep whatever an earlier load put there.
        val dynamic = it?.article ?: return
        val user = dynamicItem?.userInfoPo ?: return
        mBinding.longTimeText.text = DurationFormatter.format(dynamic.articleVideoDuration.toLong())
        mBinding.shortTimeText.text = DurationFormatter.format(dynamic.articleVideoDuration.toLong())
        // Both duration labels get the same text. Only one of card or rlS is visible: card for
        // videoType 2, rlS otherwise.
        if (dynamic.videoType == 2) {
            mBinding.card.visibility = View.VISIBLE
            mBinding.rlS.visibility = View.GONE
        } else {
            mBinding.rlS.visibility = View.VISIBLE
            mBinding.card.visibility = View.GONE
        }

        mBinding.vipView.setVipLevel(user.expLevel)
        mBinding.ivHead.loadAvatar(user.headUrl, user.vipFlag)
        mBinding.nickText.text = user.nickName
        mBinding.titleText.text = dynamic.articleTitle
        mBinding.titleText.visibility =
            if (TextUtils.isEmpty(dynamic.articleTitle))
                View.GONE
            else
                View.VISIBLE
        mBinding.ivHead.setOnClick {
            // Unsynced items do not open the author's page.
            if (dynamicItem!!.isSync == 0) return@setOnClick

            launch("/square/UserCenterActivity") {
                putString("userId", dynamicItem!!.userInfoPo!!.userId)
            }
        }

        // On your own post the more menu, which holds delete, replaces the follow button.
        if (user.userId == currentUserId()) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.imgMore.visibility = View.VISIBLE
        } else {
            mBinding.imgMore.visibility = View.GONE
            mBinding.tvFollow.visibility =
                if (user.userId == currentUserId()) View.GONE else View.VISIBLE
        }
        mBinding.contentText.text = dynamic.content
        mBinding.contentText.visibility =
            if (TextUtils.isEmpty(dynamic.content))
                View.GONE
            else
                View.VISIBLE
        mBinding.timeText.text = dynamic.createTime
        mBinding.tvCommentCount.text = dynamicItem!!.commentCount.formatCount()
        // shown only while the item is not synced yet
        mBinding.syncText.visibility =
            if (dynamicItem!!.isSync != 0)
                View.GONE
            else
                View.VISIBLE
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
        mBinding.tvFollow.setOnClick {
            // The negated flag is sent, so tapping while following asks to unfollow.
            viewModel.postAttention(
                dynamicItem!!.userInfoPo!!.userId,
                !dynamicItem!!.hasFollow
            )
        }
        // setData runs again on every reload and pull-to-refresh, so the tag views are rebuilt
        // each time.
        mBinding.flowTag.removeAllViews()
        val tagList = dynamicItem!!.tagList
        mBinding.flowTag.visibility =
            if (tagList.isEmpty())
                View.GONE
            else
                View.VISIBLE
        mBinding.flowTag.setChildren(tagList.map { v2Tag -> createChooseView(v2Tag.tagName) })
        mBinding.imgGift.setOnClick {
            val dialog = RewardDialog(this, dynamicItem!!.userInfoPo!!.userId)
            dialog.catch__3 = try__2()
            dialog.import__3()
            dialog.setOnRewardClickListener(object : RewardDialog.OnRewardClickListener {
                override fun onRewardClick(price: String, id: String) {
                    setLoading(true)
                    launchOnUITryCatchFinally({
                        getCommentRepository().reward(this@BaoInfoActivity, price,
                            id,
                            dynamicItem!!.mediaId
                        )
                        postDelayed {
                            ToastUtils.showShort("Tip successfully")
                            dialog.for__3()
                        }
                    }, {
                        // On failure, the dialog's button is made clickable again so the user can
                        // retry. The finally block always clears the loading state.
                        dialog.tv_btn.isClickable = true
                        ToastUtils.showShort(it.msg)
                    }, {
                        setLoading(false)
                    }, showLoading = true)
                }
            })

        }
        mBinding.imgMore.setOnClick {
            if (checkLogin(false)) {
                // Delete is only offered to the author. deleteDynamic is given isSync along with
                // the id.
                if (currentUserId() == dynamicItem!!.userInfoPo!!.userId) {
                    val dialog = NormalDialog(this)
                    dialog.catch__3 = try__2().apply {
                        this.super__3 = true
                    }
                    dialog.import__3()
                    dialog.tv_confirm.setOnClick {
                        launchOnIO {
                            getCommentRepository().deleteDynamic(dynamicItem!!.mediaId, dynamicItem!!.isSync)
                            // The delete event, toast and finish() are posted to the main looper
                            // from the IO block.
                            Handler(Looper.getMainLooper()).post {
                                for_.if__4().case__4(DynamicDeleteEvent(dynamicItem!!.mediaId))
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

        val likeIcon = if (dynamicItem!!.hasFavor) ResR.drawable.ic_icon_liked_24 else ResR.drawable.ic_icon_like_24
        mBinding.positionText.text = dynamic.positionName
        // The shown count is the real favorCount plus fakeFavorCount: for example, 3 real and 10
        // fake likes show as 13. Only favorCount is changed by taps and carried in events.
        mBinding.tvLikeCount.text = (dynamicItem!!.favorCount + dynamicItem!!.fakeFavorCount).formatCount()
        setIcon(mBinding.tvLikeCount, likeIcon)
        mBinding.tvLikeCount.setOnClick {
            if (!checkLogin(false)) return@setOnClick
            // Liking is only possible once the item is synced (isSync != 0). For an unsynced item
            // the tap does nothing beyond the login check.
            if (dynamicItem!!.isSync != 0) {
                // The flag and favorCount are flipped locally before the request. The icon and
                // text are only redrawn in the main-looper block after putDynamicLike returns.
                dynamicItem!!.hasFavor = !dynamicItem!!.hasFavor
                if (dynamicItem!!.hasFavor) {
                    dynamicItem!!.favorCount = dynamicItem!!.favorCount + 1
                } else {
                    dynamicItem!!.favorCount = dynamicItem!!.favorCount - 1
                }
                launchOnIO {
                    getSquareRepository().putDynamicLike(dynamicItem!!.mediaId)
                    Handler(Looper.getMainLooper()).post {
                        for_.if__4().case__4(
                            MessageEvent(
                                10023,
                                JSONObject().apply {
                                    // likeNum is the real count without fakeFavorCount. Receivers
                                    // add their own fake part back, as updateLikeNum does.
                                    put("likeNum", dynamicItem!!.favorCount)
                                    put("id", dynamicItem!!.mediaId)
                                    put("like", dynamicItem!!.hasFavor)
                                }
                            )
                        )

                        val likeIcon =
                            if (dynamicItem!!.hasFavor) ResR.drawable.ic_icon_liked_24 else ResR.drawable.ic_icon_like_24
                        setIcon(mBinding.tvLikeCount, likeIcon)
                        mBinding.tvLikeCount.text = (dynamicItem!!.favorCount + dynamicItem!!.fakeFavorCount).formatCount()
                    }
                }
            }
        }
        // Both media areas are hidden first. Only type 1 (video) or 2 (multiple images) shows one,
        // so other types show neither.
        mBinding.recyclerView.visibility = View.GONE
        mBinding.videoLayout.visibility = View.GONE
        when (dynamic.articleType) {
            1 -> {   //视频
                mBinding.player.loadRounded(dynamic.articleCoverImg)
                mBinding.imgCover.loadRounded(dynamic.articleCoverImg)
                mBinding.videoLayout.visibility = View.VISIBLE
                mBinding.rlS.setOnClick {
                    launch("/video/DynamicListActivity") {
                        putString("dynamicItem", GsonUtils.toJson(dynamicItem))
                    }
                }
                mBinding.card.setOnClick {
                    launch("/video/DynamicListActivity") {
                        putString("dynamicItem", GsonUtils.toJson(dynamicItem))
                    }
                }

                // For a video, the image list is only made visible when picUrl splits into at
                // least one part. Empty entries are filtered out before mapping to URLs.
                if (dynamic.picUrl.splitImages().size > 0) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                }
                val adapter = PicListAdapter()
                mBinding.recyclerView.adapter = adapter
                adapter.setNewInstance(dynamic.picUrl.splitImages().filter {
                    !TextUtils.isEmpty(
                        it
                    )
                }.map { it.getImageUrl() } as MutableList<String>)
            }
            2 -> { //多图
                mBinding.recyclerView.visibility = View.VISIBLE
                val adapter = PicListAdapter()
                mBinding.recyclerView.adapter = adapter
                adapter.setNewInstance(dynamic.picUrl.splitImages().filter { !TextUtils.isEmpty(it) }
                    .map { it.getImageUrl() } as MutableList<String>)

            }
        }
        mBinding.tvShare.setOnClick {
            val dialog = ShareDynamicDialog(this@BaoInfoActivity)
            dialog.catch__3 = try__2().apply {
                this.super__3 = true
            }
            dialog.import__3()
            dialog.setData(dynamicItem!!)
        }

    }

    @catch__2
    fun refreshDynamicCommentNum(data: DynamicCommentEvent) {
        // Only events for the shown item change the count, and nothing changes while no item is
        // loaded.
        if (data.dynamicId == dynamicItem?.mediaId) {
            dynamicItem?.commentCount = data.num
            mBinding.tvCommentCount.text = dynamicItem!!.commentCount.formatCount()
        }
    }

    @catch__2
    @Throws(JSONException::class)
    fun updateLikeNum(data: MessageEvent) {
        // Code 10023 must carry a JSONObject with the keys "id", "like" and "likeNum", as built in
        // the like handler. A missing key makes getString, getBoolean or getInt throw
        // JSONException, and any other value type fails the cast.
        if (data.code == 10023) {
            val json = data.value as JSONObject
            // Before an item is loaded, mediaId is null and never equals the string from the
            // event, so nothing is updated.
            if (json.getString("id") == dynamicItem?.mediaId) {
                if (dynamicItem != null) {
                    dynamicItem!!.hasFavor = json.getBoolean("like")
                    dynamicItem!!.favorCount = json.getInt("likeNum")
                    val likeIcon =
                        if (dynamicItem!!.hasFavor) ResR.drawable.ic_icon_liked_24 else ResR.drawable.ic_icon_like_24
                    setIcon(mBinding.tvLikeCount, likeIcon)
                    mBinding.tvLikeCount.text = (dynamicItem!!.favorCount + dynamicItem!!.fakeFavorCount).formatCount()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for_.if__4().class__3(this)
        // Any exception from releasing the players is swallowed, so onDestroy still completes.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
        }
    }
}
