/*
 * Binds each OpenPrizeResponse to an item_winninng row, showing the time, the prize name, the user
 * code after a "User ID:" prefix, and the win count after an "x".
 */
package com.cl.module_lottery.record

import com.welnero.lib_common.entity.OpenPrizeResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cl.module_lottery.R

class WinningRecordAdapter :
    BaseQuickAdapter<OpenPrizeResponse, BaseViewHolder>(R.layout.item_winninng) {
    override fun convert(holder: BaseViewHolder, item: OpenPrizeResponse) {
        holder.setText(R.id.tv_time,item.createTime)
        holder.setText(R.id.tv_title,item.prizeName)
        holder.setText(R.id.tv_id,"User ID:${item.userCode}")
        // For example, winTimes 3 shows as x3.
        holder.setText(R.id.tv_num,"x${item.winTimes}")
    }
}
