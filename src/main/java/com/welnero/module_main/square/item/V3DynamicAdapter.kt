/*
 * Binds the square feed's post cards: for each ShortVideoItem with an article it fills the author
 * header, follow and more buttons, tag chips, and the like, reward and share actions. It then
 * shows either a video cover (articleType 1) or a nested three-column picture grid driven by
 * PreviewImgBaoAdapter (articleType 2). All nested grids share one RecycledViewPool and one
 * spacing decoration, which is created on the first convert. Delete and like call a repository
 * inside netLaunch, then post to the main looper to publish an EventBus event. Most actions are
 * ignored for posts with isSync 0.
 */
package com.welnero.module_main.square.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.disableItemAnimations
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getUserId
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.parseStringList
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.dialog.RewardDialog
import com.welnero.lib_common.dialog.ShareDynamicDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_common.widget.HeadView
import com.welnero.lib_common.widget.VipView
import com.welnero.lib_utils.event.DynamicDeleteEvent
import com.welnero.lib_utils.event.MessageEvent
import format.DurationFormatter
import com.welnero.module_main.viewutil.setIcon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.PopupInfo
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.welnero.lib_resource.R as ResR

/**
 * Inflates a "#tag" chip that opens the search results screen with index 2. Inside navigateTo's
 * block, `it` is the bundle and shadows the string parameter, so the tag text is stored on
 * childView.tag and read back from there.
 */
fun createChooseView(context: Context?, it: String): View {
    val childView =
        LayoutInflater.from(context).inflate(com.welnero.lib_common.R.layout.item_choose_tag_black_bao, null)
    childView.tag = it
    val tv=childView.findViewById<TextView>(R.id.tv)!!
    tv.text="#$it"
    tv.setSingleClickListener{
        navigateTo("/video/SearchResultActivity"){
            it.putString("searchData",childView.tag as String)
            it.putInt("index",2)
        }
    }
    return childView
}

/**
 * A synced post (isSync == 1) is a published "bao" post that its detail page can load by id; an
 * unsynced one is still under review and is handed on whole.
 */
fun ShortVideoItem.isBao(): Boolean = isSync == 1

class V3DynamicAdapter :BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_bao){
    /**
     * Shared by every card's nested grid, so picture cells can be reused across cards instead of
     * being inflated per card.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Set from outside. When true, tapping your own avatar does nothing and no card shows a follow
     * button.
     */
    var selfClickDisabled = false

    /**
     * Built once from the first bound card's context and reused for every grid: 3 columns with 8dp
     * spacing both ways.
     */
    private var spaceDecoration: GridSpaceItemDecoration? = null

    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        if (spaceDecoration == null) {
            val spacing = context.resources.getDimension(
                ResR.dimen.dp_8
            )
            spaceDecoration = GridSpaceItemDecoration(3, spacing, spacing)
        }
        val ivHead = holder.getView<HeadView>(R.id.ivHead)
        val article = item.article
        // Everything below depends on the article; a card with a null article gets none of these
        // views bound.
        if (article != null) {
            val user = item.userInfoPo
            if (user != null) {
                val vipView = holder.getView<VipView>(R.id.vipView)
                vipView.setVipLevel(user.expLevel)
                ivHead.loadAvatar(user.headUrl, user.vipFlag)
                holder.setText(R.id.tvNick, user.nickName)
                // Unsynced posts and, when selfClickDisabled is set, your own avatar do not open
                // the user center.
                ivHead.setSingleClickListener {
                    if (item.isSync == 0) {
                        return@setSingleClickListener
                    }
                    if ((item.userInfoPo!!.userId == getUserId()) && selfClickDisabled) {
                        return@setSingleClickListener
                    }
                    navigateTo("/square/UserCenterActivity") {
                        it.putString("userId", item.userInfoPo!!.userId)
                    }
                }

                // Your own posts hide the follow button and show the more button, which is the
                // entry point to the delete dialog.
                if (user.userId == getUserId()) {
                    holder.setGone(R.id.tvFollow, true)

                    if (item.isSync == 0) {
                        holder.setGone(R.id.imgMore, true)
                    } else {
                        holder.setGone(
                            R.id.imgMore,
                            false
                        )
                    }
                    holder.setGone(
                        R.id.imgMore,
                        false
                    )
                } else {
                    // Other people's posts hide the more button. Follow visibility then depends on
                    // selfClickDisabled.
                    holder.setGone(
                        R.id.imgMore,
                        true
                    )
                    if (selfClickDisabled) {
                        holder.setGone(R.id.tvFollow, true)
                    } else {
                        holder.setGone(
                            R.id.tvFollow, (user.userId.toString() == getUserId()))
                    }
                }
            }

            holder.setText(R.id.tvContent, article.content)
            holder.setGone(R.id.tvContent, TextUtils.isEmpty(article.content))
            holder.setText(R.id.tvTime, article.createTime)
            holder.setText(R.id.tvCommentCount, formatCount(item.commentCount))
            val rv = holder.getView<RecyclerView>(R.id.rv)

            // A fixed size and a cache of 9 views fit the grid, which holds at most three cells.
            rv.setRecycledViewPool(recycledViewPool)
            rv.setItemViewCacheSize(9)
            rv.setHasFixedSize(true)
            rv.setDrawingCacheEnabled(true)
            rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

            rv.disableItemAnimations()

            // Removing before adding stops a recycled grid from stacking the same decoration again
            // on every rebind, which would keep widening the gaps.
            spaceDecoration?.let {
                rv.removeItemDecoration(it)
                rv.addItemDecoration(it)
            }

            // The status label appears only while the post is unsynced.
            holder.setGone(R.id.tv_status, item.isSync != 0)

            // Follow text, colour and background all switch on hasFollow: a filled accent
            // background when following, an accent outline with "+ " text when not.
            holder.setText(
                R.id.tvFollow,
                if (item.hasFollow)
                    context.getString(ResR.string.text_following)
                else
                    "+ " + context.getString(ResR.string.text_follow)

            )

            holder.setTextColor(
                R.id.tvFollow,
                if (item.hasFollow)
                    ContextCompat.getColor(context, ResR.color.white)
                else
                    ContextCompat.getColor(context, ResR.color.colorAccent)

            )

            holder.setBackgroundResource(
                R.id.tvFollow,
                if (item.hasFollow) ResR.drawable.rec_25_accent
                else ResR.drawable.rec_12_stroke_accent
            )

            val flowLayout = holder.getView<FlowLayout>(R.id.flowTag)
            // Holders are recycled, so old chips are cleared before this post's tags are added. An
            // empty tag list also hides the layout.
            flowLayout.removeAllViews()
            val tagList = item.tagList
            flowLayout.visibility = if (tagList.isEmpty()) View.GONE else View.VISIBLE
            flowLayout.setChildren(tagList.map {
                createChooseView(context, it.tagName)
            })

            // Only the owner gets the dialog, once checkLogin(false) passes. Confirming deletes
            // through the repository by mediaId and isSync. Back on the main looper, it posts a
            // DynamicDeleteEvent with the same id, shows a toast and dismisses the dialog.
            holder.getView<ImageView>(R.id.imgMore).setSingleClickListener {
                if (checkLogin(false)) {
                    if (getUserId() == item.userInfoPo?.userId) {
                        val dialog = NormalDialog(context)
                        val config = PopupInfo()
                        config.isDestroyOnDismiss = true
                        dialog.popupInfo = config
                        dialog.show()
                        dialog.tv_confirm.setSingleClickListener {
                            netLaunch {
                                commentRepository.deleteSquare(
                                    item.mediaId.toString(),
                                    item.isSync
                                )
                                val handler = Handler(Looper.getMainLooper())
                                handler.post(Runnable {
                                    EventBus.getDefault().post(
                                        DynamicDeleteEvent(
                                            item.mediaId.toString()
                                        )
                                    )
                                    ToastUtils.showShort(
                                        "successfully deleted"
                                    )
                                    dialog.dismiss()
                                })
                            }
                        }
                        // The texts are set after show() and after the confirm listener is
                        // attached.
                        dialog.tv_title.setText("Delete confirmation")
                        dialog.tv_content.setText("Do you really want to delete this piece of black material?")
                        dialog.tv_confirm.setText("delete")
                        dialog.tv_cancel.setText("Cancel")
                    }
                }
            }
            // Rewards are offered only on synced posts, and the dialog is built with the author's
            // id. On success the toast and dismiss run through runDelayed. On failure the dialog
            // button is made clickable again and the error message is shown.
            holder.getView<LinearLayout>(R.id.img_gift).setSingleClickListener {
                if (item.isSync == 1) {
                    val dialog = RewardDialog(context, item.userInfoPo!!.userId)
                    dialog.popupInfo = PopupInfo()
                    dialog.show()

                    dialog.onRewardClickListener = object : RewardDialog.OnRewardClickListener {
                        override fun onRewardClick(price: String, id: String) {
                            netLaunchOnUITryCatch({
                                commentRepository.reward(context, price, id, item.mediaId)
                                runDelayed {
                                    ToastUtils.showShort("Tip successfully")
                                    dialog.dismiss()
                                }
                            }, { err ->
                                runDelayed {
                                    dialog.tv_btn.isClickable = true
                                }
                                ToastUtils.showShort(err.msg)
                            }, {

                            }, true)
                        }
                    }
                }
            }
            holder.setText(R.id.tv_title, article.articleTitle)
            // The long and short video layouts both get the same formatted duration.
            holder.setText(R.id.tv_l_time, DurationFormatter.format(article.articleVideoDuration))
            holder.setText(R.id.tv_s_time, DurationFormatter.format(article.articleVideoDuration))
            holder.setGone(R.id.tv_title, TextUtils.isEmpty(article.articleTitle))
            holder.setText(R.id.tv_location, article.positionName)
            holder.getView<TextView>(R.id.tvShare).setSingleClickListener {
                if (item.isSync == 1) {
                    val dialog = ShareDynamicDialog(context)
                    val config = PopupInfo()
                    config.isDestroyOnDismiss = true
                    dialog.popupInfo = config
                    dialog.show()
                    dialog.setData(item)
                }
            }
            // A new grid adapter is created on every bind and holds this item, so taps in the grid
            // always act on the post currently shown.
            val adapter = PreviewImgBaoAdapter(item)
            rv.layoutManager = GridLayoutManager(context, 3)
            rv.setOnTouchListener(CameraTouchListener(item, this, 0))
            rv.adapter = adapter

            // The count shown is favorCount + fakeFavorCount, so 10 real and 5 fake likes show
            // formatCount(15).
            val likeIcon = if (item.hasFavor)
                ResR.drawable.ic_icon_liked_24
            else
                ResR.drawable.ic_icon_like_24
            var tvLikeCount = holder.getView<TextView>(R.id.tvLikeCount)
            setIcon(tvLikeCount, likeIcon)
            var num1 = item.favorCount
            var num2 = item.fakeFavorCount
            holder.setText(R.id.tvLikeCount, formatCount(num1 + num2))
            holder.getView<TextView>(R.id.tvLikeCount).setSingleClickListener {
                if (checkLogin(false)) {
                    if (item.isSync == 0) {
                        return@setSingleClickListener
                    }
                    // The like state and favorCount are toggled locally before the request is
                    // sent; fakeFavorCount is never changed.
                    item.hasFavor = !(item.hasFavor)
                    if (item.hasFavor) {
                        item.favorCount = (item.favorCount + 1)
                    } else {
                        item.favorCount = (item.favorCount - 1)
                    }

                    // After the request returns, on the main looper, it posts MessageEvent 10023
                    // carrying likeNum, position, id and like. notifyItemChanged then rebinds the
                    // card so the icon and count reflect the toggled values.
                    netLaunch {
                        squareRepository.putDynamicLike(item.mediaId!!)
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(Runnable {
                            val jsonObject = JSONObject()
                            jsonObject.put("likeNum", item.favorCount)
                            jsonObject.put(
                                "position",
                                holder.absoluteAdapterPosition
                            )
                            jsonObject.put("id", item.mediaId)
                            jsonObject.put("like", item.hasFavor)
                            EventBus.getDefault().post(
                                MessageEvent(
                                    10023,
                                    jsonObject
                                )
                            )
                            notifyItemChanged(holder.absoluteAdapterPosition)
                        })
                    }
                }
            }
            // Both media areas start hidden, and only the branch for the article's type reveals
            // one. Any other articleType shows neither.
            holder.setGone(R.id.rv, true)
            holder.setGone(R.id.video, true)
            when (article.articleType) {
                1 -> {
                    // videoType 2 (a wide video) uses the long layout rl_h, and any other value
                    // uses the short layout rl_s. Both covers are still loaded.
                    holder.setGone(R.id.rl_h, if (article.videoType == 2) false else true)
                    holder.setGone(R.id.rl_s, if (article.videoType == 2) true else false)
                    holder.setText(
                        R.id.tv_time,
                        DurationFormatter.format(article.articleVideoDuration)
                    )
                    holder.setGone(R.id.video, false)
                    val imgCover = holder.getView<ImageView>(R.id.img_cover)
                    imgCover.loadImage(
                        article.articleCoverImg,
                        errorId = ResR.drawable.ic_empty_long_l,
                        round = context.resources.getDimensionPixelOffset(ResR.dimen.dp_4),
                        placeId = ResR.drawable.ic_empty_long_l
                    )

                    val imgSCover = holder.getView<ImageView>(R.id.img_s_cover)
                    imgSCover.loadImage(
                        article.articleCoverImg,
                        errorId = ResR.drawable.ic_empty_short,
                        round = context.resources.getDimensionPixelOffset(ResR.dimen.dp_4),
                        placeId = ResR.drawable.ic_empty_short
                    )

                    // Both covers lead to the same place: synced posts open BaoInfoActivity by id,
                    // unsynced ones pass the whole item as JSON to DynamicListActivity.
                    holder.getView<View>(R.id.rl_s).setSingleClickListener {
                        if (item.isBao()) {
                            navigateTo("/square/BaoInfoActivity") {
                                it.putString(
                                    "id",
                                    item.mediaId
                                )
                            }
                        } else {
                            navigateTo("/video/DynamicListActivity") {
                                it.putString("dynamicItem", GsonUtils.toJson(item))
                            }
                        }
                    }

                    holder.getView<View>(R.id.rl_h).setSingleClickListener {
                        if (item.isBao()) {
                            navigateTo("/square/BaoInfoActivity") {
                                it.putString(
                                    "id",
                                    item.mediaId
                                )
                            }
                        } else {
                            navigateTo("/video/DynamicListActivity") {
                                it.putString("dynamicItem", GsonUtils.toJson(item))
                            }
                        }
                    }
                }
                2 -> {
                    holder.setGone(R.id.rv, false)

                    // Each picture URL goes through resolveUrl. For example, five URLs put three
                    // cells in the grid with photoCount 5, so the third cell shows "+2".
                    val list = parseStringList(article.picUrl)

                    // only the first three pictures are shown, the count covers all of them
                    val pictures = if (list.size > 3) {
                        list.subList(0, 3)
                    } else {
                        list
                    }
                    adapter.photoCount = list.size
                    adapter.setList(pictures.map {
                        resolveUrl(it)
                    } as MutableList)
                }
            }
        }
    }
}
