/*
 * Binds each like message to a list row that shows the sender's avatar, VIP level, cover image,
 * nickname, time and text. Tapping the avatar opens the sender's user center, and tapping the
 * cover opens the referenced item by its referId.
 */
package com.welnero.module_im.message

import android.text.TextUtils
import com.welnero.lib_common.entity.CommentMessage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.widget.VipView
import com.welnero.module_im.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class MessageLikeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_message_like) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Rows are declared as Any, so the cast is the only type check; any item that is not a
        // CommentMessage throws a ClassCastException when its row is bound.
        item as CommentMessage

        var headView = holder.getView<RoundedImageView>(R.id.ivHead)
        var coverView = holder.getView<RoundedImageView>(R.id.ivCover)
        var vipView = holder.getView<VipView>(R.id.vipView)


        vipView.setVipLevel(item.expLevel)
        headView.loadImage(item.headUrl)
        coverView.loadImage(item.contentImg)

        holder.setText(R.id.tvNick, item.nickname)
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(R.id.tvs, item.contentText)

        // The text line is visible only when contentImg is null or empty, so a row with an image
        // shows the cover without the text.
        holder.setVisible(R.id.tvs, TextUtils.isEmpty(item.contentImg))

        headView.setSingleClickListener {
            navigateTo("/square/UserCenterActivity") {
                it.putString("userId", item.fromUserId)
            }
        }

        coverView.setSingleClickListener {
            navigateTo("/square/BaoInfoActivity") {
                it.putString("id", item.referId)
            }
        }
    }

}
