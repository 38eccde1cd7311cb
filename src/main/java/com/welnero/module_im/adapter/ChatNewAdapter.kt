/*
 * Binds chat messages to a two-sided bubble layout, where item type 1 is text and type 2 is an
 * image. Each bind parses the sender JSON and compares its member id with currentMemberInfo to
 * choose the right or left side. It then loads the avatar and decides from the previous item
 * whether to show the time label. Image binds first cancel any pending size-measuring BitmapTarget
 * left on either card of a reused holder. They then either size the card from cached dimensions or
 * start a BitmapTarget that measures the bitmap and caches its size on the item.
 */
package com.welnero.module_im.adapter

import kotlinx.coroutines.GlobalState
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.setViewSize
import com.welnero.module_im.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class ChatNewAdapter : BaseMultiItemQuickAdapter<WebSocketResponse.Data, BaseViewHolder>(null) {

    // Minimum gap between two messages (5 minutes) before the time label is shown
    private val messageTimeGap = 1000L * 60 * 5

    override fun convert(holder: BaseViewHolder, item: WebSocketResponse.Data) {
        // The sender arrives as a JSON string on each item and is parsed again on every bind.
        val sentMemberInfo =
            GsonUtils.fromJson(item.sentMemberInfo, WebSocketResponse.Data.SentMemberInfo::class.java)

        val llLeft = holder.getView<LinearLayout>(R.id.llLeft)
        val llRight = holder.getView<LinearLayout>(R.id.llRight)
        // While currentMemberInfo is null, a message counts as the current member's only if its
        // memberId is also null; otherwise it goes on the left.
        if (sentMemberInfo.memberId == currentMemberInfo?.memberId) {
            llLeft.visibility = View.GONE
            llRight.visibility = View.VISIBLE
        } else {
            llLeft.visibility = View.VISIBLE
            llRight.visibility = View.GONE
        }

        val ivHead = holder.getView<RoundedImageView>(R.id.ivHead)
        val ivHeadRight = holder.getView<RoundedImageView>(R.id.ivHeadRight)
        // A trailing slash on SERVER is dropped, so an avatar path that starts with a slash joins
        // with a single slash. Both sides load the avatar because only visibility tells them
        // apart.
        ivHead.loadImage(GlobalState.SERVER.removeSuffix("/") + sentMemberInfo.avatar)
        ivHeadRight.loadImage(GlobalState.SERVER.removeSuffix("/") + sentMemberInfo.avatar)

        holder.setText(R.id.tv_left_name, sentMemberInfo.nickName)
        holder.setText(R.id.tvTime, TimeUtils.millis2String(item.sentTime))

        // The label shows only when an item above exists and was sent more than messageTimeGap
        // later than this one. For example, previous at 10:10 and this at 10:00 gives 600000 ms,
        // which is over 300000 ms, so it shows. Position 0 never shows it.
        val needShowTime =
            if (holder.absoluteAdapterPosition > 0 && data[holder.absoluteAdapterPosition - 1].sentTime - item.sentTime > messageTimeGap) {
                true
            } else {
                false
            }
        holder.setGone(R.id.tvTime, !needShowTime)

        when (item.itemType) {
            1 -> {
                // Text goes into both bubbles, and each gets a long-press that copies the text and
                // shows a toast; returning true marks the long press as handled.
                holder.setText(R.id.tvLeftMsg, item.content)
                holder.setText(R.id.tvRightMsg, item.content)
                val left_text = holder.getView<TextView>(R.id.tvLeftMsg)
                val right_text = holder.getView<TextView>(R.id.tvRightMsg)
                left_text.setOnLongClickListener {
                    ClipboardUtils.copyText(item.content)
                    ToastUtils.showShort("复制成功")
                    return@setOnLongClickListener true
                }
                right_text.setOnLongClickListener {
                    ClipboardUtils.copyText(item.content)
                    ToastUtils.showShort("复制成功")
                    return@setOnLongClickListener true
                }
            }
            2 -> {
                val right_img = holder.getView<LinearLayout>(R.id.right_image)
                val left_img = holder.getView<LinearLayout>(R.id.left_image)
                // View and card are taken from the side matching the sender, using the same
                // comparison as the visibility check. The !! requires both side layouts to contain
                // iv_image and card.
                val imgView: ImageView = if (sentMemberInfo.memberId == currentMemberInfo?.memberId) {
                    right_img.findViewById(R.id.iv_image)!!
                } else {
                    left_img.findViewById(R.id.iv_image)!!
                }

                val cardView: CardView = if (sentMemberInfo.memberId == currentMemberInfo?.memberId) {
                    right_img.findViewById(R.id.card)!!
                } else {
                    left_img.findViewById(R.id.card)!!
                }
                val url = GlobalState.SERVER.removeSuffix("/") + item.content
                // Both cards are cleared, not just the chosen one, because a reused holder may
                // have left a pending target on the other side. A late bitmap from that target
                // would otherwise resize and fill a card for a different item.
                clearSizeTarget(right_img.findViewById(R.id.card))
                clearSizeTarget(left_img.findViewById(R.id.card))

                imgView.loadImage(url)

                // Tapping the card opens a full-screen viewer for this one image, starting from
                // imgView.
                cardView.setSingleClickListener {
                    val popupInfo = PopupInfo()
                    val imageViewer = ImageViewerPopupView(context)
                        .setSrcView(imgView, 0)
                        .setImageUrls(arrayListOf<Any>(url))
                        .isInfinite(false)
                        .isShowPlaceholder(true)
                        .setPlaceholderColor(-1)
                        .setPlaceholderStrokeColor(-1)
                        .setPlaceholderRadius(-1)
                        .isShowSaveButton(true)
                        .setBgColor(Color.rgb(32, 36, 46))
                        .setSrcViewUpdateListener { popupView, position ->
                            popupView.updateSrcView(
                                recyclerView.getChildAt(position).findViewById<View>(R.id.iv_image) as ImageView
                            )
                        }
                        .setXPopupImageLoader(SmartGlideImageLoader())
                        .setLongPressListener(null)
                    imageViewer.popupInfo = popupInfo
                    imageViewer.isShowSaveButton(false)
                    imageViewer.show()
                }

                // A zero width or height means no size is cached yet. The target is tagged on the
                // card so clearSizeTarget can cancel it on the next bind, and it writes the
                // measured size onto the item so later binds take the else branch.
                if (item.width == 0 || item.height == 0) {
                    val target = BitmapTarget(this, cardView, item, imgView)
                    cardView.setTag(R.id.card, target)
                    Glide.with(context).asBitmap().load(url)
                        .into(target)
                } else {
                    context.setViewSize(item.width, item.height, cardView)
                    imgView.loadImage(url)
                }
            }

        }
    }

    // Cancels a size-measuring load still attached to a recycled card.
    private fun clearSizeTarget(card: View?) {
        (card?.getTag(R.id.card) as? BitmapTarget)?.let { Glide.with(context).clear(it) }
        // Clearing the tag means only a target started by the current bind stays linked to the
        // card.
        card?.setTag(R.id.card, null)
    }

    /**
     * Read on every bind, so a new value affects only rows bound after it is set.
     */
    var currentMemberInfo: WebSocketResponse.Data.SentMemberInfo? = null
        set(value) {
            field = value
        }

    /**
     * These type numbers match the branches in convert: 1 for text, 2 for image.
     */
    init {
        addItemType(1, R.layout.msgtype_chat_text)
        addItemType(2, R.layout.msgtype_chat_image)
    }
}
