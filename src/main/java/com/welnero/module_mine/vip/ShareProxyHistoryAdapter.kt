/*
 * Binds each invited-user entry to a row showing the user's nickname, registration time and
 * avatar.
 */
package com.welnero.module_mine.vip

import com.welnero.lib_common.entity.ShareHistoryResponse
import com.welnero.lib_common.widget.HeadView
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareProxyHistoryAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_share_proxy_history) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are untyped, so anything other than ShareHistoryResponse.Data throws
        // ClassCastException here.
        val data = item as ShareHistoryResponse.Data
        holder.setText(R.id.tv_invite, data.toNickname)
        holder.setText(
            R.id.tv_time,
            data.toRegisterTime
        )
        val headView = holder.getView<HeadView>(R.id.headView)
        headView.loadAvatar(data.toHeadUrl, false)
    }
}
