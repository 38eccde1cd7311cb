/*
 * Binds selectable media items to album grid cells and keeps a numbered selection capped at
 * maxCount. convert draws the order badge, the check background, the thumbnail, the add marker for
 * type 1 and, for videos, a play icon and duration. toggleSelect flips one item, recounts the
 * checked items, and then either renumbers them or undoes the flip.
 */
package com.welnero.lib_common.dialog

import android.widget.ImageView
import format.DurationFormatter
import com.welnero.lib_common.R
import com.welnero.lib_common.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

class SendVideoDialogAdapter(val maxCount: Int) : BaseQuickAdapter<SendVideoDialogEntity, BaseViewHolder>(R.layout.item_album) {

    override fun convert(helper: BaseViewHolder, item: SendVideoDialogEntity) {
        // An order of "0" marks an unselected item, so its badge stays blank.
        helper.setText(R.id.tvNum, if (item.order != "0") item.order else "")
        helper.setVisible(R.id.ll_add, item.type == 1)
        helper.setBackgroundResource(
            R.id.tvNum,
            if (item.check) com.welnero.lib_resource.R.drawable.oval_white_stroke_check else com.welnero.lib_resource.R.drawable.oval_white_stroke_normal,
        )
        helper.getView<ImageView>(R.id.iv).loadImage(item.path)
        helper.setVisible(R.id.imgPlay, item.isVideo)
        helper.setVisible(R.id.tvTime, item.isVideo)
        // Duration is taken as milliseconds and truncated to whole seconds, e.g. 65 400 becomes
        // 65.
        helper.setText(R.id.tvTime, DurationFormatter.format((item.duration / 1000).toInt()))
    }

    /**
     * Toggles the selection of the item at [position] and renumbers the selection order;
     * the toggle is reverted when more than [maxCount] items would be selected.
     */
    fun toggleSelect(position: Int) {
        data[position].check = !data[position].check
        val list = data.filter { it.check }
        if (list.size <= maxCount) {
            // A newly checked item gets the checked count as its provisional order before sorting;
            // an unchecked one gets "0".
            data[position].order = if (data[position].check) list.size.toString() else "0"
            Collections.sort(list, SendVideoOrderComparator.PARSED_ORDER)
            // Numbers are reassigned 1..n by path, which closes gaps: orders 1 and 3 become 1 and
            // 2.
            list.indices.forEach {
                data.forEach { media ->
                    if (list[it].path == media.path) {
                        media.order = (it + 1).toString()
                    }
                }
            }
            // Every row is refreshed because any badge may have changed.
            data.indices.forEach { notifyItemChanged(it) }
        } else {
            // Only a check can exceed the limit, so reverting to false restores the old state
            // without a redraw.
            data[position].check = false
        }
    }

}
