/*
 * Binds VideoDialogEntity items to the album cell layout the same way as the selectable adapter:
 * badge, check background, thumbnail, add marker and video duration. It starts with no data and
 * has no selection logic, so callers must set order and check themselves.
 */
package com.welnero.lib_common.dialog

import android.widget.ImageView
import format.DurationFormatter
import com.welnero.lib_common.R
import com.welnero.lib_common.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SendVideoDialogAdapter2 protected constructor() : BaseQuickAdapter<VideoDialogEntity,BaseViewHolder>(R.layout.item_album, null) {

    override fun convert(holder: BaseViewHolder, item: VideoDialogEntity) {
        holder.setText(R.id.tvNum, if (item.order != "0") item.order else "")
        holder.setVisible(R.id.ll_add,item.type == 1)
        holder.setBackgroundResource(R.id.tvNum,if (item.check) com.welnero.lib_resource.R.drawable.oval_white_stroke_check else com.welnero.lib_resource.R.drawable.oval_white_stroke_normal)
        holder.getView<ImageView>(R.id.iv).loadImage(item.path)
        holder.setVisible(R.id.imgPlay, item.isVideo)
        holder.setVisible(R.id.tvTime, item.isVideo)
        // Duration is read as milliseconds and truncated to seconds.
        holder.setText(R.id.tvTime, DurationFormatter.format((item.duration / 1000).toInt()))
    }
}
