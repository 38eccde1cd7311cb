/*
 * Binds each CommentMessage into the item_message_like row layout: VIP level, avatar, cover image,
 * nickname, text and time. It also sets two click targets that open routes by path.
 */
package com.welnero.module_im.message

import com.welnero.lib_common.entity.CommentMessage
import com.welnero.lib_common.widget.VipView
import com.welnero.lib_common.loadAvatar
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_im.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class MessageCommentAdapter : BaseQuickAdapter<CommentMessage, BaseViewHolder>(R.layout.item_message_like) {

    override fun convert(helper: BaseViewHolder, item: CommentMessage) {
        val ivHead: RoundedImageView = helper.getView(R.id.ivHead)
        val ivCover: RoundedImageView = helper.getView(R.id.ivCover)
        val vipView: VipView = helper.getView(R.id.vipView)
        vipView.setVipLevel(item.expLevel)
        ivHead.loadAvatar(item.headUrl)
        ivCover.loadImage(item.contentImg)
        helper.setText(R.id.tvNick,item.nickname)
        helper.setText(R.id.tvContent,item.contentText)
        helper.setText(R.id.tvTime,item.createTime)
        // Tapping the avatar opens the user center for the comment's sender, passing fromUserId as
        // userId; the row listener below handles taps elsewhere on the item.
        ivHead.setSingleClickListener {
            navigateTo("/square/UserCenterActivity"){
                it.putString("userId",item.fromUserId)
            }
        }
        helper.itemView.setSingleClickListener {
            // The rest of the row opens the detail route, with referId passed as id.
            navigateTo("/square/BaoInfoActivity"){
                it.putString("id",item.referId)
            }
        }
    }
}
