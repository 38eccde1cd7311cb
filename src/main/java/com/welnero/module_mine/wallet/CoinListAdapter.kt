/*
 * Binds one transaction row with its title, time and a signed amount whose color depends on
 * transactionType.
 */
package com.welnero.module_mine.wallet

import android.graphics.Color
import com.welnero.lib_common.entity.CoinListResponse
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CoinListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_coinn_list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a CoinListResponse, or this cast throws ClassCastException.
        val itemData = item as CoinListResponse


        holder.setText(R.id.tv_title, itemData.categoryName)
        holder.setText(R.id.tv_time, itemData.createTime)
        R.id.tv_price.apply {
            holder.setTextColor(R.id.tv_price, if (itemData.transactionType == 1) Color.parseColor("#f90067") else Color.parseColor("#30d158"))

            holder.setText(R.id.tv_price,
                (if (itemData.transactionType== 1) "+" else if (itemData.transactionAmount.toDouble() >= 0) "-" else "")+itemData.transactionAmount
            )

        }
    }
}
