/*
 * Binds each referral income record to a list row, showing the inviting user code, the order time,
 * the earned amount and a line describing the top-up.
 */
package com.welnero.module_mine.vip

import com.welnero.lib_common.entity.RecordInviteEarningResponse
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.NumberFormat

class ShareHistoryAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_share_history) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are untyped, so any list entry that is not a RecordInviteEarningResponse throws
        // ClassCastException here.
        with(item as RecordInviteEarningResponse) {
            holder.setText(
                R.id.tv_id,
                buildString {
                    append("User ID:")
                    append(inviteUserCode)
                })
            holder.setText(
                R.id.tv_time,
                payOrderTime.toString()
            )
            holder.setText(
                R.id.tv_price,
                buildString {
                    append("+")
                    append(incomMoney)
                })
            holder.setText(R.id.tv, buildString {
                // The payOrderType "coin" is labelled gold and any other type Member. The
                // incomeRate is formatted with the default-locale NumberFormat, so 12.50 prints as
                // 12.5 and 12.3456 as 12.346.
                append(if(payOrderType == "coin"){
                    "gold"
                }else{
                    "Member"
                })
                append("top up")
                append(payOrderAmount)
                append("yuan, income ratio")
                append(NumberFormat.getInstance().format(incomeRate.toDouble()))
                append("%")
            })
        }
    }
}
