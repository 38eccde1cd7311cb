/*
 * Binds each pay record row to its price with a yuan sign, a line with the member days and a time,
 * and the product name.
 */
package com.welnero.module_mine.history

import com.welnero.lib_common.entity.TransRecordBean
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PayHistoryAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_pay_history) {
  override fun convert(holder: BaseViewHolder, item: Any) {
    item as TransRecordBean
    holder.apply {
      setText(R.id.tv_price, """¥${item.realAmount}""")
      // notifyTime is shown when set, otherwise createTime.
      setText(
        R.id.tv_msg,
        "get${item.vipDays}day member${if (item.notifyTime == null) item.createTime else item.notifyTime}"
      )
      setText(R.id.tv_title, item.productName)
    }
  }
}
