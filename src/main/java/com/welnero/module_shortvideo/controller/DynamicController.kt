/*
 * A control overlay for one short-video item. setData binds the item's duration, tags, counts,
 * title and like state, and wires the fullscreen, comment, share, like and double-tap actions.
 * setLevel separately shows or hides the unlock banner according to canWatchVideo and payType.
 * setData must run before the comment button is tapped, because it creates commentDialog. A like
 * first goes to the repository inside netLaunch. After that call returns, the item's fields
 * change, and the counter, animation and an EventBus message are updated on the main looper.
 */
package com.welnero.module_shortvideo.controller

import android.animation.Animator
import android.annotation.SuppressLint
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
import android.widget.SeekBar
import android.widget.TextView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.airbnb.lottie.LottieAnimationView
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.getVideoLookDuration
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_jzvideo.custom.JzvdStdCustom
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_shortvideo.R
import org.json.JSONObject
import com.lxj.xpopup.core.PopupInfo
import org.greenrobot.eventbus.EventBus
import format.DurationFormatter

class DynamicController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleAttr2: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleAttr2) {
    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    var tv_vip: TextView
    var ll_change: LinearLayout
    var tv_switch_line: TextView
    var ll_share: LinearLayout
    var tvTime: TextView
    var seekBar: SeekBar
    var flow: FlowLayout
    var tvLike: TextView
    var tvComment: TextView
    var imgLike: LottieAnimationView
    var tvTitle: TextView
    var tvContent: TextView
    var llComment: LinearLayout
    var llLike: LinearLayout
    var llAllVideo: LinearLayout
    var imgScreen: ImageView
    var loading: LottieAnimationView
    var img_cover: ImageView
    var activity: Activity? = null
    var pageNo = 0
    /**
     * This is assigned afresh on every setData call, so tapping comments before the first bind
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var commentDialog: V2CommentDialog
    /**
     * Keeps the listener added by the last setData call so that the next bind can detach it,
     * instead of stacking one listener per rebind.
     */
    private var likeAnimatorListener: Animator.AnimatorListener? = null

    init {
        // Passing this as the root attaches the layout's children directly to this FrameLayout, so
        // the lookups below find views inside this overlay.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_controller_dynamic, this)
        tv_vip = view.findViewById(R.id.tv_vip)
        ll_change = view.findViewById(R.id.ll_change)
        tv_switch_line = view.findViewById(R.id.tv_switch_line)
        ll_share = view.findViewById(R.id.ll_share)
        tvTime = view.findViewById(R.id.tv_time)
        seekBar = view.findViewById(R.id.seek)
        flow = view.findViewById(R.id.flow)
        tvLike = view.findViewById(R.id.tv_like)
        tvComment = view.findViewById(R.id.tv_comment)
        imgLike = view.findViewById(R.id.img_like)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        llComment = view.findViewById(R.id.ll_comment)
        llLike = view.findViewById(R.id.ll_heart)
        llAllVideo = view.findViewById(R.id.ll_all_video)
        imgScreen = view.findViewById(R.id.img_screen)
        loading = view.findViewById(R.id.loading)
        img_cover = view.findViewById(R.id.img_cover)
        pageNo = 1
    }


    @SuppressLint("SetTextI18n")
    fun setData(item: ShortVideoItem, source: JZDataSource, tok: JzvdStdTikTok) {
        // Elapsed time always starts at zero here, and the total comes from the article's
        // articleVideoDuration.
        tvTime.text =
            "${DurationFormatter.format(0)}/${
                item.article?.let { DurationFormatter.format(it.articleVideoDuration) }
            }"
        commentDialog = V2CommentDialog(context)
        flow.removeAllViews()
        // INVISIBLE rather than GONE keeps the tag row's space in the layout when there are no
        // tags.
        flow.visibility = if (item.tagList.isEmpty()) INVISIBLE else VISIBLE
        flow.setChildren(item.tagList.map { tag ->
            val tagName = tag.tagName
            val view = LayoutInflater.from(context).inflate(com.welnero.lib_common.R.layout.item_choose_tag2, null)
            // The tag name is stored on the view and read back from view.tag when the click runs.
            view.tag = tagName

            view.findViewById<TextView>(R.id.tv).also { tvName ->
                tvName.text = tagName
                tvName.setSingleClickListener {
                    navigateTo("/video/SearchResultActivity") { b ->
                        b.putString("searchData", (view.tag as String))
                        // The search screen receives the tapped tag name as searchData together
                        // with index 2.
                        b.putInt("index", 2)
                    }
                }
            }
            view
        })

        tvComment.text = formatCount(item.commentCount)
        // The shown count adds the fake count to the real one. For example, favorCount 10 and
        // fakeFavorCount 5 display formatCount(15).
        tvLike.text = "${formatCount(item.favorCount.plus(item.fakeFavorCount))}"
        tvTitle.text = "Fields to be added"
        // Falls back to the article content when the title is null or empty.
        tvContent.text =
            if (TextUtils.isEmpty(item.article?.articleTitle)) item.article?.content else item.article?.articleTitle
        // Progress 1f parks the Lottie animation on its last frame to show the liked state, and 0f
        // shows the first frame.
        if (item.hasFavor) {
            imgLike.progress = 1f
        } else {
            imgLike.progress = 0f
        }
        imgScreen.setSingleClickListener {
            // Opens a separate fullscreen JzvdStdCustom player using the same data source as the
            // inline player.
            Jzvd.startFullscreenDirectly(context, JzvdStdCustom::class.java, source)
        }
        llComment.setSingleClickListener {
            // The dialog opens only when checkLogin(true) returns true.
            if (checkLogin(true)) {
                val popupConfig = PopupInfo()
                // Outside taps and dragging are disabled for this popup before it is shown.
                popupConfig.isDismissOnTouchOutside = false
                popupConfig.enableDrag = false
                commentDialog.popupInfo = popupConfig
                commentDialog.show()
                commentDialog.showComments(item.commentCount, item.mediaId, 3, true)
            }
        }
        ll_share.setSingleClickListener {
            navigateTo("/mine/ShareVipActivity")
        }

        // Blocks like taps while the like animation is running
        likeAnimatorListener?.let { imgLike.removeAnimatorListener(it) }
        // The listener is also stored in likeAnimatorListener, so the removal step on the next
        // bind can find it.
        imgLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                llLike.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                llLike.isClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }.also { likeAnimatorListener = it })
        llLike.setSingleClickListener {
            // hasFavor and favorCount change only after putDynamicLike returns within this block.
            // For example, an unliked item with favorCount 7 becomes liked with 8, and a second
            // tap brings it back to unliked with 7.
            netLaunch {
                getSquareRepository().putDynamicLike(item.mediaId)
                item.hasFavor = !item.hasFavor
                if (item.hasFavor) {
                    item.favorCount++
                } else {
                    item.favorCount--
                }
                // The network block may not run on the main thread, so the views and the event
                // post are moved onto the main looper.
                Handler(Looper.getMainLooper()).post {
                    val jsonObject = JSONObject()
                    jsonObject.put("likeNum", item.favorCount)
                    jsonObject.put("id", item.mediaId)
                    jsonObject.put("like", item.hasFavor)
                    // Other screens receive the new count, the media id and the like flag under
                    // event code 10023.
                    EventBus.getDefault().post(
                        MessageEvent(
                            10023,
                            jsonObject
                        )
                    )
                    // A like plays the animation, which also blocks taps until it ends through the
                    // listener above. An unlike jumps straight to frame 0 without animating.
                    if (item.hasFavor) {
                        imgLike.playAnimation()
                    } else {
                        imgLike.progress = 0f
                    }
                    tvLike.text = "${formatCount(item.favorCount.plus(item.fakeFavorCount))}"
                }
            }
        }
        // A double tap on the player likes the item (it never unlikes), as ShortVideoHandler did.
        tok.setOnDoubleTapListener { if (!item.hasFavor) llLike.performClick() }

    }

    /**
     * The banner is shown only when canWatchVideo(data) is false. For payType 2, a tap calls the
     * caller's action. For payTypes 3 and 4, a tap opens BecomeVipActivity. Any other payType, or
     * an unlocked video, leaves the text and click listener set by an earlier call unchanged.
     */
    fun setLevel(data: ShortVideoItem, action: ((View) -> Unit)?) {
        val unlocked = canWatchVideo(data)
        llAllVideo.visibility =
            if (unlocked) INVISIBLE else VISIBLE
        if (!unlocked) {
            when (data.payType) {
                2 -> {
                    llAllVideo.setSingleClickListener {
                        action?.invoke(it)
                    }
                    // Builds the banner text from the preview length given by getVideoLookDuration
                    // and the gold price in goldPayUnit.
                    tv_vip.text = "Preview${getVideoLookDuration()}Second,${data.goldPayUnit}Gold coins unlock full version"
                }

                3 -> {
                    // The message includes the userLevel the item needs for full viewing.
                    tv_vip.text =
                        "Preview${getVideoLookDuration()}seconds, user level${data.userLevel}Can watch the full version"
                    llAllVideo.setSingleClickListener {
                        navigateTo("/mine/BecomeVipActivity")
                    }
                }

                4 -> {
                    tv_vip.text = "Preview${getVideoLookDuration()}Seconds, recharge VIP to watch the full video"
                    llAllVideo.setSingleClickListener {
                        navigateTo("/mine/BecomeVipActivity")
                    }
                }
            }
        }
    }
}
