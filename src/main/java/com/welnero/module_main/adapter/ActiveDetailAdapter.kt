/*
 * Binds a two-type RecyclerView list for an activity detail screen. Item type 0 renders the
 * activity itself: cover, status button, title, text, like count, and either a picture grid or a
 * video cover. Item type 1 renders one comment with its author, likes and media. Both types choose
 * their media area by showing one of the rv grid or the rl_video container, and both share one
 * GridSpaceItemDecoration built on the first bind. Like taps change the bound entity in place,
 * call squareRepository.activeLike inside netLaunch, then post to the main looper to rebind the
 * row. Video cover taps go to the listener given through setOnVideoClickListener.
 */
package com.welnero.module_main.adapter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.welnero.lib_common.disableItemAnimations
import com.welnero.lib_common.entity.ActiveInfoEntity
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_common.widget.HeadView
import com.welnero.lib_common.widget.VipView
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.R
import com.welnero.module_main.square.item.PreviewImgAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnero.module_main.viewutil.setIcon
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.welnero.lib_resource.R as ResR

/**
 * Passing null starts the adapter with no data, and the item type each entity reports selects one
 * of the two layouts registered in init.
 */
class ActiveDetailAdapter : BaseMultiItemQuickAdapter<ActiveInfoEntity, BaseViewHolder>(null) {
    /**
     * One decoration instance is reused by every picture grid this adapter binds; it stays null
     * until convert first runs and builds it from context dimensions.
     */
    private var itemDecoration: GridSpaceItemDecoration? = null

    init {
        // Type 0 is the activity layout and type 1 the comment layout; entities must report one of
        // these two values to get a layout.
        addItemType(0, R.layout.item_active_detail)
        addItemType(1, R.layout.item_active_show)
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so texts, visibility and click
     * listeners set here replace whatever an earlier item bound into the same holder.
     */
    override fun convert(holder: BaseViewHolder, item: ActiveInfoEntity) {
        // 初始化 GridSpaceItemDecoration
        if (itemDecoration == null) {
            // The column count 3 matches the three-column GridLayoutManager used by both picture
            // grids, and the dp_8 dimension is passed for both spacings.
            itemDecoration = GridSpaceItemDecoration(
                3,
                context.resources.getDimension(ResR.dimen.dp_8),
                context.resources.getDimension(ResR.dimen.dp_8)
            )
        }

        when (holder.itemViewType) {

            0 -> {
                // A type-0 row without activityResponse binds nothing, so its views keep what the
                // holder showed before.
                var active = item.activeResponse
                if (active != null) {
                    //活动图片
                    var img = holder.getView<ImageView>(R.id.img)
                    img.loadImage(active.cover)

                    var tvbtn = holder.getView<TextView>(R.id.tv_btn)
                    // Status 0 gives a muted "not started" button, and status 2 gives a muted
                    // "expired" one. Status 1 gives white text with either the muted "Already
                    // participated" label or the highlighted participate label with the join
                    // count. Any other value leaves the button as last bound.
                    when (active.activityStatus) {
                        0 -> {
                            tvbtn.setTextColor(context.resources.getColor(ResR.color.txt_color2))
                            tvbtn.setBackgroundResource(ResR.drawable.rec_bottom_4_txt_color4)
                            tvbtn.text = "The event has not started"
                        }

                        1 -> {
                            tvbtn.setTextColor(context.resources.getColor(ResR.color.white))
                            if (active.joined) {
                                tvbtn.setBackgroundResource(ResR.drawable.rec_bottom_4_txt_color4)
                                tvbtn.text = "Already participated"
                            } else {
                                tvbtn.setBackgroundResource(ResR.drawable.rec_active_btn)
                                // With joins = 12 this reads "participate(12people have
                                // participated)", since no space is inserted before the word.
                                tvbtn.text = "participate(" + active.joins + "people have participated)"
                            }
                        }

                        2 -> {
                            tvbtn.setTextColor(context.resources.getColor(ResR.color.txt_color2))
                            tvbtn.setBackgroundResource(ResR.drawable.rec_bottom_4_txt_color4)
                            tvbtn.text = "Activity has expired"
                        }

                    }
                    //活动标题
                    holder.setText(R.id.tv_title, active.title)
                    holder.setText(R.id.tv_content, active.text)
                    holder.setText(R.id.tvLikeCount, formatCount(active.likes))
                    // The number shown is the size of active.list, passed through formatCount.
                    holder.setText(R.id.tv_comment_num,"Post orders ("+formatCount(active.list.size)+"）")
                    var likeres = if (active.liked) {
                        ResR.drawable.icon_video_play_like_on
                    } else {
                        ResR.drawable.icon_video_play_like
                    }
                    holder.setImageResource(R.id.img_like, likeres)
                    // contentType 0 hides both media areas, 1 shows only the picture grid, and 2
                    // shows only the video cover; other values leave both areas as last bound.
                    when (active.contentType) {

                        0->{
                            holder.setGone(R.id.rv,true)
                            holder.setGone(R.id.rl_video,true)
                        }

                        1 -> {
                            // A new PreviewImgAdapter carrying the activity's vipLevel is created
                            // on each bind; unlike the comment grid, these pictures are not passed
                            // through resolveUrl.
                            var picsAdapter = PreviewImgAdapter(false,"",active.vipLevel)
                            holder.setGone(R.id.rv,false)
                            holder.setGone(R.id.rl_video,true)

                            val rvPics = holder.getView<RecyclerView>(R.id.rv).apply {
                                isNestedScrollingEnabled = false
                            }

                            rvPics.layoutManager = GridLayoutManager(context, 3)
                            rvPics.disableItemAnimations()
                            rvPics.adapter = picsAdapter

                            // Removing before adding keeps the shared decoration attached once
                            // when the same RecyclerView is rebound; attaching it twice would
                            // apply its offsets twice.
                            itemDecoration?.let {
                                rvPics.removeItemDecoration(it)
                                rvPics.addItemDecoration(it)
                            }
                            // 设置图片列表

                            val list: MutableList<String?> =
                                active.contentPics?.filter { !TextUtils.isEmpty(it) } as MutableList<String?>
                            // Null and empty entries are dropped first, so ["a", "", null, "b"]
                            // becomes ["a", "b"].
                            picsAdapter.setList(list)
                        }

                        2 -> {
                            holder.setGone(R.id.rv,true)
                            holder.setGone(R.id.rl_video,false)
                            // Only the first entry of contentVideos is used, both for the cover
                            // and for the click.
                            val coverurl = holder.getView<ImageView>(R.id.img_cover)
                            coverurl.loadImage(
                                active.contentVideos[0].video?.videoCoverImg,
                                round = context.resources.getDimensionPixelOffset(
                                    ResR.dimen.dp_12
                                )
                            )
                            holder.getView<ImageView>(R.id.img_cover)
                                .setSingleClickListener {
                                    // The video URL is logged before being passed on. If video is
                                    // null, the safe call yields null and toString turns it into
                                    // the text "null", which is what the listener receives.
                                    videoClickListener?.onVideoClick(
                                        active.contentVideos[0].video?.run { videoUrl.also { LogUtils.d(it) } }.toString(),
                                        active.contentVideos[0].video?.videoCoverImg.toString()
                                    )
                                }

                        }
                    }
                    // The toggle is applied locally before the request: liked false with likes 5
                    // becomes liked true with likes 6, and a second tap returns it to false and 5.
                    holder.getView<LinearLayout>(R.id.ll_like).setSingleClickListener {
                        active.liked = !active.liked
                        if (active.liked) {
                            active.likes = active.likes + 1
                        } else {
                            active.likes = active.likes - 1
                        }
                        // The request result is not written back into active; the rebind below
                        // redraws from the locally toggled liked and likes.
                        netLaunch {
                            var likeRes = squareRepository.activeLike(active.id, 0)
                            val handler = Handler(Looper.getMainLooper())
                            // Posting to the main looper runs the EventBus post and
                            // notifyItemChanged on the main thread, whichever thread netLaunch
                            // runs this block on.
                            handler.post {
                                val jsonObject = JSONObject()
                                // Subscribers of event code 10023 receive the server's total and
                                // like flag along with the row position and activity id.
                                jsonObject.put("likeNum", likeRes.total)
                                // The position is read when the posted block runs, so it reflects
                                // where the holder sits at that moment.
                                jsonObject.put("position", holder.absoluteAdapterPosition)
                                jsonObject.put("id", active.id)
                                jsonObject.put("like",likeRes.like)
                                EventBus.getDefault().post(MessageEvent(10023, jsonObject))
                                notifyItemChanged(holder.absoluteAdapterPosition)
                            }
                        }
                    }
                }
            }

            1-> {
                // setVisible with false makes this view invisible but keeps its space, unlike
                // setGone, which removes it from layout.
                holder.setVisible(R.id.view,false)
                var commentItem = item.comment
                if (commentItem != null) {
                    holder.setText(R.id.tvTime,commentItem.createdDate)
                    holder.setText(R.id.tvContent,commentItem.text)
                    var head = holder.getView<HeadView>(R.id.ivHead)
                    // Nickname, level, avatar and the avatar click that opens
                    // /square/UserCenterActivity with the userId as a string are bound only when
                    // userInfo is present. Without it, those views and the listener keep what the
                    // holder last had.
                    if (commentItem.userInfo!=null) {
                        var vipView= holder.getView<VipView>(R.id.vipView)
                        vipView.setVipLevel(commentItem.userInfo.expLevel)
                        head.loadAvatar(commentItem.userInfo.headUrl, commentItem.userInfo.vipFlag)
                        holder.setText(R.id.tvNick,commentItem.userInfo.nickName)
                        head.setSingleClickListener {
                            navigateTo("/square/UserCenterActivity") {
                                it.putString("userId", commentItem.userInfo.userId.toString())
                            } // 点击进入用户主页
                        }
                    }

                    // This TextView serves as both the like button and the like label; its text
                    // and its icon are set below from the comment's likes and liked.
                    holder.getView<TextView>(R.id.tvLikeCount)
                        .setSingleClickListener {
                            // 点赞/取消点赞
                            commentItem.liked = !commentItem.liked
                            if (commentItem.liked) {
                                commentItem.likes = commentItem.likes + 1
                            } else {
                                commentItem.likes =  commentItem.likes - 1
                            }
                            // Passing 1 here versus 0 for the activity is the only difference in
                            // the request; its result is ignored, and no event is posted for
                            // comment likes.
                            netLaunch {
                                squareRepository.activeLike(
                                    commentItem.id,
                                    1
                                )
                                val handler = Handler(Looper.getMainLooper())
                                handler.post {
                                    notifyItemChanged(holder.absoluteAdapterPosition)
                                }
                            }
                        }
                    // The formatted count is joined to the phrase with no space between them.
                    holder.setText(R.id.tvLikeCount, "${formatCount(commentItem.likes)}"+"People find it useful")

                    //点赞
                    var likeres = if (commentItem.liked) {
                        ResR.drawable.icon_video_play_like_on
                    } else {
                        ResR.drawable.ic_icon_thumbs_up
                    }
                    setIcon(
                        holder.getView<TextView>(R.id.tvLikeCount),
                        likeres
                    )
                    //判断足迹类型，1 为短视频
                    when(commentItem.fileType){
                        // fileType 1 shows the video cover and hides the grid; every other value
                        // takes the picture path below.
                        1->{
                            holder.setGone(R.id.rv,true)
                            holder.setVisible(R.id.rl_video,true)
                            val coverurl = holder.getView<ImageView>(R.id.img_cover)
                            val video = commentItem.video.video
                            holder.getView<ImageView>(R.id.img_cover)
                                .setSingleClickListener {
                                    videoClickListener?.onVideoClick(
                                        video?.run { videoUrl.also { LogUtils.d(it) } }.toString(),
                                        video?.videoCoverImg.toString()
                                    )
                                }
                            coverurl.loadImage(
                                video?.videoCoverImg,
                                round = context.resources.getDimensionPixelOffset(ResR.dimen.dp_12),
                                errorId = ResR.drawable.ic_empty_bao
                            )

                        }
                        else->{
                            holder.setGone(R.id.rl_video,true)
                            // A comment with no pictures hides the grid instead of showing an
                            // empty one.
                            if (commentItem.pics.isNotEmpty()) {
                                holder.setVisible(R.id.rv,true)
                                // vipLevel is fixed at 0 here. Each non-empty picture is mapped
                                // through resolveUrl, so ["x", ""] yields one entry,
                                // resolveUrl("x").
                                val picsAdapter = PreviewImgAdapter(false,"",0)

                                val rvPics = holder.getView<RecyclerView>(R.id.rv).apply {
                                    isNestedScrollingEnabled = false
                                }

                                rvPics.layoutManager = GridLayoutManager(context, 3)
                                rvPics.disableItemAnimations()
                                rvPics.adapter = picsAdapter

                                itemDecoration?.let {
                                    rvPics.removeItemDecoration(it)
                                    rvPics.addItemDecoration(it)
                                }
                                // 设置图片列表

                                val list: MutableList<String?> = commentItem.pics?.filter { !TextUtils.isEmpty(it) }
                                    ?.map { resolveUrl(it) } as MutableList<String?>
                                picsAdapter.setList(list)
                            } else {
                                holder.setGone(R.id.rv,true)
                            }
                        }
                    }
                }

            }

        }

    }

    /** 视频点击回调 */
    private var videoClickListener: OnVideoClickListener? = null
    /**
     * Passing null clears the listener, after which cover taps do nothing.
     */
    fun setOnVideoClickListener(listener: OnVideoClickListener?) {
        videoClickListener = listener
    }

    /**
     * Receives the video URL and cover URL as strings; either may be the text "null" when the
     * entity carries no video object.
     */
    interface OnVideoClickListener {
        fun onVideoClick(videoUrl: String, coverUrl: String)
    }

}
