/*
 * Binds each list entry, cast to ShortVideoItem, to a stream card that shows either a banner or an
 * anchor. Banner entries hide the status, price and location views and open the banner when
 * tapped. Anchor entries show an image, online status, name, location and a price label chosen by
 * payType, and a tap first passes the gate values to checkVip. When checkVip returns false,
 * navigation is left to its purchase callback; otherwise the tap opens the stream screen directly.
 * With finishOnJump set, the host activity is finished after either jump.
 */
package app.a.syronex.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.a.syronex.R
import app.image.ViewHelper
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.videoRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.GsonUtils

/**
 * activity opens banners and is finished after a jump when finishOnJump is true; if it is null,
 * those calls are skipped.
 */
class StreamAdapter(val activity: Activity?, val finishOnJump: Boolean = false) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_stream, null) {
    override fun convert(holder: BaseViewHolder, data: Any) {
        // The cast throws for any entry that is not a ShortVideoItem, so the list must hold only
        // that type.
        val item = data as ShortVideoItem
        // setGone hides a view when its second argument is true, so these three views show only
        // for anchor entries.
        holder.setGone(R.id.tv_line, item.bannerBean != null)
        holder.setGone(R.id.tv_coin, item.bannerBean != null)
        holder.setGone(R.id.tv_city, item.bannerBean != null)
        if (item.bannerBean != null) {
            holder.setText(R.id.tv_nickname, item.bannerBean?.bannerName)
            holder.getView<ImageView>(R.id.img)
                .loadImage(
                    item.bannerBean?.bannerImageUrl,
                    com.welnero.lib_resource.R.drawable.ic_empty_long_s,
                    placeId = com.welnero.lib_resource.R.drawable.ic_empty_long_s
                )

            holder.itemView.setSingleClickListener {
                activity?.openBanner(item.bannerBean!!)
            }
        } else {
            // Offline anchors show their avatar; otherwise the first available preview image is used
            holder.getView<ImageView>(R.id.img)
                .loadImage(if (item.anchor != null && !item.anchor!!.isOnline) item.anchor?.avatarUrl else if (TextUtils.isEmpty(
                        item.anchor?.previewUrlThumbBig
                    )
                ) {
                    // For online or missing anchors the fallback order is big thumbnail, small
                    // thumbnail, avatar, full preview URL, then an empty string; for example, a
                    // blank big thumbnail with a set small one loads the small one.
                    if (TextUtils.isEmpty(
                            item.anchor?.previewUrlThumbSmall
                        )
                    ) {
                        if (TextUtils.isEmpty(
                                item.anchor?.avatarUrl
                            )
                        ) {
                            if (TextUtils.isEmpty(item.anchor?.previewUrl)) ""
                            else item.anchor?.previewUrl
                        } else item.anchor?.avatarUrl
                    } else item.anchor?.previewUrlThumbSmall
                } else item.anchor?.previewUrlThumbBig)
            val tvLine = holder.getView<TextView>(R.id.tv_line)
            // Holders are recycled, so the drawable is cleared first; without this an offline row
            // could keep the online icon from an earlier binding.
            tvLine.setCompoundDrawables(null, null, null, null)
            if (item.anchor != null && item.anchor!!.isOnline) {
                tvLine.setText("Live broadcast")
                ViewHelper.setLeftDrawable(context, tvLine, R.drawable.ic_stream_online)
            } else tvLine.setText("Offline")

            // Uses username when name is null or empty.
            holder.setText(
                R.id.tv_nickname, if (TextUtils.isEmpty(
                        item.anchor?.name
                    )
                ) item.anchor?.username else item.anchor?.name
            )
            // Shows region only when country is null or empty.
            holder.setText(
                R.id.tv_city, if (TextUtils.isEmpty(
                        item.anchor?.country
                    )
                ) item.anchor?.region else item.anchor?.country
            )
            // Label by payType: 1 is free, 2 is a gold price, 3 is a level, 4 is VIP, and anything
            // else is free. A zero price or level also reads FREE; for example, type 2 with
            // goldPayUnit 5 shows "5gold coins/field".
            holder.setText(R.id.tv_coin, when (item.payType) {
                1 -> {
                    "FREE"
                }

                2 -> {
                    if (item.goldPayUnit != 0) "" + item.goldPayUnit + "gold coins/field" else "FREE"
                }

                3 -> {
                    if (item.userLevel != 0) "Lv" + item.userLevel else "FREE"
                }

                4 -> "VIP"
                else -> "FREE"
            })
            holder.itemView.setSingleClickListener {
                // This value goes to checkVip: the level for type 3, the gold price for type
                // 2, and 0 otherwise.
                val level = if (item.payType == 3) {
                    item.userLevel
                } else if (item.payType == 2) {
                    item.goldPayUnit
                } else {
                    0
                }
                // A false result ends the click here. The action callback buys the stream and
                // does its own navigation.
                if (!checkVip(
                        context, level, 7, item.payType, !item.preview, action = {
                            netLaunch {
                                // buyStream's Boolean result becomes this inside apply, and
                                // runDelayed defers the handling. On true, preview is cleared and
                                // the row is re-bound before the stream screen opens.
                                videoRepository.buyStream(item.mediaId, 1,context).apply {
                                    runDelayed {
                                        if (this) {
                                            item.preview = false
                                            // The position is read when the delayed block runs, so
                                            // it reflects where the row is at that moment.
                                            notifyItemChanged(holder.absoluteAdapterPosition)
                                            navigateTo("/stream/StreamActivity") {
                                                it.putString("id", item.mediaId)
                                                it.putString("url", item.anchor?.streamUrls)
                                            }
                                            if (finishOnJump) {
                                                activity?.finish()
                                            }
                                        }
                                    }
                                }
                            }
                        })
                ) return@setSingleClickListener

                navigateTo("/stream/StreamActivity") {
                    // Without a mediaId, the whole item is sent as JSON under "data" instead of
                    // "id".
                    if (TextUtils.isEmpty(item.mediaId)) it.putString(
                        "data",
                        GsonUtils.toJson(item)
                    ) else it.putString("id", item.mediaId)
                    it.putString("url", item.anchor?.streamUrls)
                }

                if (finishOnJump) activity?.finish()
            }
        }
    }
}
