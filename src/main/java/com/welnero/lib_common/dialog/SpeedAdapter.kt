/*
 * Lists speed options, showing the checked row in the accent color and the rest in white.
 * selectSpeed leaves one row checked and redraws the whole list.
 */
package com.welnero.lib_common.dialog

import com.welnero.lib_common.R
import com.welnero.lib_common.entity.SpeedResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpeedAdapter : BaseQuickAdapter<SpeedResponse, BaseViewHolder>(R.layout.item_speed) {
    override fun convert(holder: BaseViewHolder, item: SpeedResponse) {
        holder.setText(R.id.tv, item.title)
            .setTextColorRes(
                R.id.tv, if (item.check) com.welnero.lib_resource.R.color.colorAccent
                else com.welnero.lib_resource.R.color.white
            )
    }

    /**
     * An index outside the data range clears every check.
     */
    fun selectSpeed(index: Int) {
        data.indices.forEach {
            data[it].check = it == index
        }
        notifyDataSetChanged()
    }
}
