/*
 * Binds each VipItemResponse perk to an item_vip_item row, putting its title into tv and its
 * drawable id into img.
 */
package com.welnero.module_mine.vip

import com.welnero.lib_common.entity.VipItemResponse
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VipItemAdapter :

    BaseQuickAdapter<VipItemResponse, BaseViewHolder>(R.layout.item_vip_item) {

    override fun convert(holder: BaseViewHolder, item: VipItemResponse) {

        holder.setText(R.id.tv, item.title)
        holder.setImageResource(R.id.img, item.icon)

    }
}
