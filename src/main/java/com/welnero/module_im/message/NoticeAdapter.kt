/*
 * Fills each notice row with the title, time and message text of a CommentMessage; any other item
 * type fails the cast during binding.
 */
package com.welnero.module_im.message

import com.welnero.lib_common.entity.CommentMessage
import com.welnero.module_im.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoticeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_notice) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as CommentMessage

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_msg, item.contentText)
    }

}
