/*
 * Binds a reply to a comment into an item_comment_reply row inside the nested list built by
 * CommentAdapter. The avatar's VIP badge is shrunk to a square of dp_14 pixels, then the avatar,
 * nickname, content, date and level badge are filled in. A tap on the avatar opens that replier's
 * user centre.
 */
package com.welnero.lib_common.adapter

import com.welnero.lib_common.R
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.widget.HeadView
import com.welnero.lib_common.widget.VipView
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 评论的回复
 */
class CommentReplayAdapter(val useDarkTheme: Boolean) :
    BaseQuickAdapter<CommentResponse, BaseViewHolder>(R.layout.item_comment_reply) {

    override fun convert(holder: BaseViewHolder, item: CommentResponse) {
        // toString() hands setText a String even when nickName's type is nullable.
        holder.setText(R.id.tvNick, item.userInfoPo.nickName.toString())
        val mHeadView = holder.getView<HeadView>(R.id.headView)
        // The safe call skips resizing when the HeadView has no img_vip.
        mHeadView.img_vip?.apply {
            val lp = this.layoutParams
            lp.width = this@CommentReplayAdapter.context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_14)
            lp.height = this@CommentReplayAdapter.context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_14)
            // Setting layoutParams back makes the view take the new size.
            this.layoutParams = lp;
        }
        mHeadView.loadAvatar(item.userInfoPo.headUrl, item.userInfoPo.vipFlag)
        // Applied only in dark mode; the flag is fixed per adapter, so rows never need restoring.
        if (useDarkTheme){
            holder.setTextColor(R.id.tvNick, context.resources.getColor(com.welnero.lib_resource.R.color.txt_color2))
            holder.setTextColor(R.id.tvContent, context.resources.getColor(com.welnero.lib_resource.R.color.color_d4d4d4))
        }
        holder.setText(R.id.tvContent, item.content)
        holder.setText(R.id.tv_date, item.createTime)
        holder.getView<VipView>(R.id.vipView).setVipLevel(item.userInfoPo.expLevel)
        // The listener captures this bind's item, so a recycled row opens the current replier's
        // user centre.
        mHeadView.setSingleClickListener {
            navigateTo("/square/UserCenterActivity") {
                it.putString("userId", item.userInfoPo.userId)
            }
        }
    }
}
