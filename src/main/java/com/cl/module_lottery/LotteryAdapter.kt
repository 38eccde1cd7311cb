/*
 * Shows each PrizeResponse as a radio button that is checked when the item's check flag is set and
 * is labelled with its pool price followed by "gold".
 */
package com.cl.module_lottery

import android.widget.RadioButton
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.scaleLayoutParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LotteryAdapter :
    BaseQuickAdapter<PrizeResponse, BaseViewHolder>(R.layout.item_lottery) {

    override fun convert(holder: BaseViewHolder, item: PrizeResponse) {
        val radioButton = holder.getView<RadioButton>(R.id.rb)
        radioButton.scaleLayoutParams(104, 32, 16, 0, 0, 0)
        radioButton.isChecked = item.check
        radioButton.text = item.poolPrice + "gold"
    }

    /**
     * Marks the item at selectedPosition as checked and clears every other item, so at most one
     * stays checked. A position outside the list, such as -1, leaves none checked.
     */
    fun updateSelection(selectedPosition: Int) {
        data.indices.forEach { index ->
            data[index].check = (selectedPosition == index)
        }
        // Every item's flag may have changed, so the whole list is rebound instead of one row.
        notifyDataSetChanged()
    }

    /** The name the shared observers use for [updateSelection]. */
    fun setSelectedIndex(position: Int) = updateSelection(position)
}
