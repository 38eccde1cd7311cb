/*
 * Binds each chat room row with its name, a preview of the last message and the room avatar,
 * joined onto SERVER without a doubled slash.
 */
package com.welnero.module_im.adapter

import kotlinx.coroutines.GlobalState
import android.widget.ImageView
import com.welnero.lib_common.loadImage
import com.welnero.module_im.R
import com.welnero.module_im.entity.RoomResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatRoomAdapter : BaseQuickAdapter<RoomResponse, BaseViewHolder>(R.layout.item_chat_room) {

    override fun convert(holder: BaseViewHolder, item: RoomResponse) {

        holder.setText(R.id.tv, item.roomName)

        // Only type 1 previews the message text; any other type shows the fixed "[picture]" label.
        // Either preview is prefixed with a full-width colon.
        val content = if (item.lastMessageType == 1) {
            item.lastMessage
        } else {
            "[picture]"
        }
        holder.setText(R.id.tv_content, "：$content")
        holder.getView<ImageView>(R.id.img)
            .loadImage(GlobalState.SERVER.removeSuffix("/") + item.roomAvatar)
    }
}
