/*
 * Binds each ActiveResponse to an item_active row, showing the title, text, cover, like count,
 * like icon and a status button whose text and color depend on activityStatus. Tapping the like
 * area flips liked and adjusts likes on the item at once, then calls squareRepository.activeLike
 * inside netLaunch. If the call throws, the same flip is undone on the main thread, the row is
 * redrawn and the exception is rethrown. If it succeeds, a MessageEvent with code 10023 carries
 * the server total, position, id and like flag, and the row is redrawn. The items in the adapter's
 * list are changed in place, so they are the state these paths share.
 */
package com.welnero.module_main.adapter

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.entity.ActiveResponse
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ActiveAdapter : BaseQuickAdapter<ActiveResponse, BaseViewHolder>(R.layout.item_active) {

    override fun convert(holder: BaseViewHolder, item: ActiveResponse) {

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.text)
        val img: ImageView = holder.getView(R.id.img)
        img.loadImage(item.cover, com.welnero.lib_resource.R.drawable.ic_empty_long_l, placeId = com.welnero.lib_resource.R.drawable.ic_empty_long_l)
        holder.setText(R.id.tvLikeCount, formatCount(item.likes))
        holder.setImageResource(R.id.img_like, if (item.liked) com.welnero.lib_resource.R.drawable.icon_video_play_like_on else com.welnero.lib_resource.R.drawable.ic_icon_thumbs_up_white)
        val txtBtn: TextView = holder.getView(R.id.tv_btn)
        // Status 2 means expired, 0 not started and 1 running. Any other value matches no branch,
        // so a recycled holder keeps its previous button text and color.
        when (item.activityStatus) {
            2 -> {
                txtBtn.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.txt_color3))
                txtBtn.setText("Activity has expired")
            }

            0 ->{
                txtBtn.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.txt_color3))
                txtBtn.setText("The event has not started")
            }
            1 -> {
                txtBtn.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
                if (item.joined) {
                    txtBtn.setText("Already participated")
                } else {
                    // A vipLevel of 0 gives "VIPcheck the details" with no number; a vipLevel of 3
                    // gives "VIP3check the details".
                    txtBtn.setText("VIP${if (item.vipLevel == 0) "" else item.vipLevel}check the details")
                }
            }
        }
        holder.getView<LinearLayout>(R.id.ll_like).setSingleClickListener {
            // Nothing is toggled or sent unless checkLogin(false) returns true.
            if (checkLogin(false)) {
                // The change shows before the server answers: liked false with likes 5 becomes
                // liked true with likes 6.
                item.liked = !item.liked
                if (item.liked) {
                    item.likes++
                } else {
                    item.likes--
                }
                // The position is captured here because the failure handler runs later, after the
                // holder may have been rebound to another item.
                val position = holder.absoluteAdapterPosition
                netLaunch {
                    val res = try {
                        squareRepository.activeLike(item.id, 0)
                    } catch (e: Exception) {
                        // The rollback flips the item again, so true/6 goes back to false/5. It is
                        // posted to the main looper because notifyItemChanged must run on the UI
                        // thread.
                        Handler(Looper.getMainLooper()).post {
                            item.liked = !item.liked
                            if (item.liked) {
                                item.likes++
                            } else {
                                item.likes--
                            }
                            notifyItemChanged(position)
                        }
                        // The exception is rethrown so it still leaves the netLaunch block after
                        // the rollback is queued.
                        throw e
                    }
                    // On success the item keeps its locally toggled values; res.total and res.like
                    // are passed on only through the event.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        val json = JSONObject()
                        json.put("likeNum", res.total)
                        // Here the position is read when the runnable runs. It is
                        // RecyclerView.NO_POSITION (-1) if the row has been removed by then.
                        json.put("position", holder.absoluteAdapterPosition)
                        json.put("id", item.id)
                        json.put("like", res.like)
                        EventBus.getDefault().post(MessageEvent(10023, json))
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    })

                }
            }

        }

    }


}
