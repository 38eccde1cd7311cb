/*
 * Renders each coin package as a grid cell showing its amount and its price in yuan. A checked
 * item gets the accent outline and white text, and an unchecked one gets the plain background with
 * a red amount; setCheckedPosition keeps the selection to one item.
 */
package com.welnero.module_mine.coin

import android.graphics.Color
import com.welnero.lib_common.entity.BuyCoinResponse
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BuyCoinAdapter : BaseQuickAdapter<BuyCoinResponse, BaseViewHolder>(R.layout.item_buy_coin) {
    override fun convert(holder: BaseViewHolder, item: BuyCoinResponse) {
        holder.setBackgroundResource(R.id.ll, if (item.check) com.welnero.lib_resource.R.drawable.rec_8_stroke_accent else com.welnero.lib_resource.R.drawable.rec_4_white_5)
        holder.setTextColor(R.id.tv_coin, if (item.check)context.resources.getColor(com.welnero.lib_resource.R.color.white) else Color.parseColor("#d92514"))
        holder.setTextColor(R.id.tv_price, context.resources.getColor(if (item.check)com.welnero.lib_resource.R.color.white else com.welnero.lib_resource.R.color.txt_color))
        holder.setText(R.id.tv_coin, item.goldNum.toString())
        holder.setText(R.id.tv_price, "${item.goldPrice}元")
    }

    /**
     * Single selection: a position of 2 in six items checks only index 2, and a position outside
     * the range clears every item; all rows are then rebound.
     */
    fun setCheckedPosition(position:Int){
        for (index in 0 until data.size){
            data[index].check = index == position
        }
        notifyDataSetChanged()
    }

}
