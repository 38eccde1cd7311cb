/*
 * Binds one short-video item to an overlay drawn above a JzvdStdTikTok player and handles taps on
 * it. The init block inflates layout_controller into this FrameLayout and caches its views, so
 * setData and setLevel can be called again on the same instance for another item. setData fills
 * tags, counts, title and like state, wires the comment dialog, share, like toggle and the
 * player's double tap, then sizes the bottom ad row. setLevel separately shows or hides the
 * locked-video prompt. A like tap updates the item locally first, then reports to the comment
 * repository and posts a RefreshVideoEvent.
 */
package com.welnero.module_shortvideo.controller

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.lxj.xpopup.core.PopupInfo
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.getVideoLookDuration
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.entity.RefreshVideoEvent
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.R
import com.lxj.xpopup.core.BasePopupView
import app.syronex.detail.StreamPlayerListener
import org.greenrobot.eventbus.EventBus

class ShortController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    var activity: Activity? = null

    public var ll_bottom_ad: LinearLayout
    public var ll_change: LinearLayout
    public var tv_vip: TextView
    public var ll_share: LinearLayout
    public var tvTime: TextView
    public var ll: LinearLayout
    public var rl: RelativeLayout
    public var tv_end_time: TextView
    public var tv_start_time: TextView
    public var seekBar: SeekBar
    public var flow: FlowLayout
    public var tvLike: TextView
    public var tvComment: TextView
    public var imgLike: LottieAnimationView
    public var tvTitle: TextView
    public var tvContent: TextView
    public var llComment: LinearLayout
    @JvmField
    public var llLike: LinearLayout
    public var llAllVideo: LinearLayout
    public var imgShare: ImageView
    public var imgScreen: ImageView
    public var ll_show_time: LinearLayout
    public var tv_switch_line: TextView
    public var loading: LottieAnimationView
    public var img_play: ImageView
    public var img_cover: ImageView
    public var rl_seek: RelativeLayout
    public var vv: View

    var pageNo: Int = 0

    init {
        // Passing this as the root attaches the inflated layout to the controller, so every
        // findViewById below searches its children; the non-null view fields must all be assigned
        // here.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_controller, this)
        this.ll_bottom_ad = view.findViewById(R.id.ll_bottom_ad)
        this.ll_change = view.findViewById(R.id.ll_change)
        this.tv_vip = view.findViewById(R.id.tv_vip)
        this.ll_share = view.findViewById(R.id.ll_share)
        this.tvTime = view.findViewById(R.id.tv_time)
        this.ll = view.findViewById(R.id.ll)
        this.rl = view.findViewById(R.id.rl)
        this.tv_end_time = view.findViewById(R.id.tv_end_time)
        this.tv_start_time = view.findViewById(R.id.tv_start_time)
        this.seekBar = view.findViewById(R.id.seek)
        this.flow = view.findViewById(R.id.flow)
        this.tvLike = view.findViewById(R.id.tv_like)
        this.tvComment = view.findViewById(R.id.tv_comment)
        this.imgLike = view.findViewById(R.id.img_like)
        this.tvTitle = view.findViewById(R.id.tvTitle)
        this.tvContent = view.findViewById(R.id.tvContent)
        this.llComment = view.findViewById(R.id.ll_comment)
        this.llLike = view.findViewById(R.id.ll_heart)
        this.llAllVideo = view.findViewById(R.id.ll_all_video)
        this.imgShare = view.findViewById(R.id.img_share)
        this.imgScreen = view.findViewById(R.id.img_screen)
        this.ll_show_time = view.findViewById(R.id.ll_show_time)
        this.tv_switch_line = view.findViewById(R.id.tv_switch_line)
        this.loading = view.findViewById(R.id.loading)
        this.img_play = view.findViewById(R.id.img_play)
        this.img_cover = view.findViewById(R.id.img_cover)
        this.rl_seek = view.findViewById(R.id.rl_seek)
        this.vv = view.findViewById(R.id.vv)
        // Property initializers run before this block, so pageNo starts at 0 and is 1 once
        // construction finishes.
        this.pageNo = 1
    }

    public fun setData(item: ShortVideoItem, tok: JzvdStdTikTok) {
        val context = getContext()
        // A new dialog is made on each setData call and is shared by every later tap on this
        // item's comment row.
        val dialog = V2CommentDialog(context)
        val tvSwitchLine = tv_switch_line
        SPUtils.getInstance().getString("currentLineName", "line switching")
        tvSwitchLine.text = "Get Download Link"
        // Clearing first stops tags from a previously bound item from piling up when the
        // controller is rebound.
        flow.removeAllViews()
        val flowLayout = flow
        val tagList = item.tagList
        var isEmpty = false
        // Only a non-null empty list hides the tag row (4 is View.INVISIBLE, 0 is View.VISIBLE); a
        // null list leaves it visible with no children.
        if (tagList != null && tagList.isEmpty()) {
            isEmpty = true
        }
        flowLayout.visibility = if (isEmpty) 4 else 0
        val tagList1 = item.tagList
        var listOf: List<View>? = null
        if (tagList1 != null) {
            val arrayList = ArrayList<View>(tagList1.size)
            for (next in tagList1) {
                val tagName = next.tagName
                // Each tag view stores its own name as the view tag, and the click handler reads
                // it back as the search text passed to SearchResultActivity.
                val view = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_tag4, null)
                view.tag = tagName
                val view1 = view.findViewById<TextView>(R.id.tv)
                view1.text = tagName
                view1.setSingleClickListener {
                    navigateTo("/video/SearchResultActivity") { b ->
                        val tagValue = view.getTag()
                        b.putString("searchData", tagValue as String)
                        b.putInt("index", 1)
                    }
                }
                arrayList.add(view)
            }
            listOf = arrayList
        }
        // A null tag list falls back to an empty child list.
        flowLayout.setChildren(listOf ?: ArrayList())
        tvComment.text = formatCount(item.commentCount)
        val tvLikeView = tvLike
        val favorCount = item.favorCount
        // The shown total adds the fake count to the real one, e.g. favorCount 12 and
        // fakeFavorCount 100 show formatCount(112); the like handler below uses the same sum.
        tvLikeView.text = formatCount(favorCount + item.fakeFavorCount)
        tvTitle.text = "Fields to be added"
        val tvContentView = tvContent
        val video = item.video
        tvContentView.text = video?.videoTitle
        // Setting progress jumps straight to the last or first frame, so the stored like state
        // shows without playing the animation.
        if (item.hasFavor) {
            imgLike.progress = 1.0f
        } else {
            imgLike.progress = 0.0f
        }
        llComment.setSingleClickListener {
            if (checkLogin(true)) {
                val context = getContext()
                val config = PopupInfo()
                // The popup keeps its position when the keyboard opens and cannot be dragged.
                config.isMoveUpToKeyboard = false
                config.enableDrag = false
                val popupView: BasePopupView = dialog
                popupView.popupInfo = config
                popupView.show()
                dialog.showComments(item.commentCount, item.mediaId, 2, true)
            }
        }
        ll_share.setSingleClickListener {
            navigateTo("/mine/ShareVipActivity")
        }
        // Each setData call adds two listeners, so the old ones are removed first to keep them
        // from stacking across rebinds.
        imgLike.removeAllAnimatorListeners()
        // The like row is unclickable from animation start to end, so taps during the animation
        // are ignored.
        imgLike.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                llLike.isClickable = true
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
                llLike.isClickable = false
            }

        })
        // Also announces animation start and end on the event bus through StopVpEvent.
        imgLike.addAnimatorListener(VpStopListener())
        llLike.setSingleClickListener {
            if (checkLogin(true)) {
                // The flag flips at once, while the count and animation changes are posted to the
                // main looper and the server call follows, so the screen updates before the
                // request completes.
                item.hasFavor = !item.hasFavor
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable {
                    if (item.hasFavor) {
                        item.favorCount++
                    } else {
                        item.favorCount--
                    }
                    if (item.hasFavor) {
                        // Only a new like plays the animation; an unlike resets to frame zero, so
                        // the click lock above applies only when liking.
                        imgLike.playAnimation()
                    } else {
                        imgLike.progress = 0.0f
                    }
                    tvLike.text =
                        formatCount(item.favorCount + item.fakeFavorCount)
                })
                netLaunch {
                    // Once putVideoLike returns, RefreshVideoEvent carries the already updated
                    // item to other subscribers.
                    getCommentRepository().putVideoLike(item.mediaId)
                    EventBus.getDefault().post(RefreshVideoEvent(item))
                }
            }
        }
        // Double taps on the player go to a StreamPlayerListener given this item and controller.
        tok.setOnDoubleTapListener(StreamPlayerListener(item, this@ShortController)::onDoubleTap)

        // When the video_bottom preference holds a value and the user is not VIP, including when
        // getUserInfo returns null, the ad row gets the 375 sizing and the method returns; every
        // other case falls through to the 1, 10 sizing.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("video_bottom", ""))) {
            val userInfo = getUserInfo()
            if (!(userInfo != null && userInfo.vipFlag)) {
                ll_bottom_ad.scaleLayoutParams(375, 0, 0, 0, 0, 0)
                return
            }
        }
        ll_bottom_ad.scaleLayoutParams(1, 10, 0, 0, 0, 0)
    }

    public fun setLevel(data: ShortVideoItem, action: ((View) -> Unit)?) {
        // hidden is true when canWatchVideo allows the item; the lock overlay is then made
        // invisible and nothing else changes.
        val hidden = canWatchVideo(data)
        llAllVideo.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        // A pay type other than 2, 3 or 4 leaves the overlay visible with whatever text and click
        // listener it already had.
        if (!hidden) {
            //无权限观看
            if (data.payType == 3) {
                // With a null action the tap does nothing.
                llAllVideo.setSingleClickListener { action?.invoke(it) }
                // Levels of 1 or below clear the text in tv_vip.
                if (data.userLevel > 1) {
                    tv_vip.text =
                        "Preview".plus(getVideoLookDuration()).plus("seconds, user level").plus(data.userLevel)
                            .plus("Can watch the full version")
                } else {
                    tv_vip.text = ""
                }
            } else if (data.payType == 4) {
                // Concatenation adds no spaces, e.g. a look duration of 15 reads Preview15Seconds,
                // recharge VIP to watch the full video.
                tv_vip.text = "Preview".plus(getVideoLookDuration()).plus("Seconds, recharge VIP to watch the full video")
                llAllVideo.setSingleClickListener {
                    navigateTo("/mine/BecomeVipActivity")
                }
            } else if (data.payType == 2) {
                // Pay type 2 uses the caller's action like type 3 but asks for goldPayUnit coins,
                // e.g. goldPayUnit 20 reads Preview15Second,20Gold coins unlock full version.
                llAllVideo.setSingleClickListener { action?.invoke(it) }
                tv_vip.text = "Preview".plus(getVideoLookDuration()).plus("Second,").plus(data.goldPayUnit)
                    .plus("Gold coins unlock full version")
            }
        }
    }

    companion object {
        @JvmField
        val INITIAL_VALUE: Int = 0
    }
}
