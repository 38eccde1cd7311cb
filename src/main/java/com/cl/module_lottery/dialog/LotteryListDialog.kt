/*
 * Shows a bottom sheet that lists prize records. onCreate binds a LotteryListAdapter to the
 * layout's RecyclerView and hands it the list passed to the constructor, and the adapter fills one
 * row per record.
 */
package com.cl.module_lottery.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cl.module_lottery.R
import com.lxj.xpopup.core.BottomPopupView

class LotteryListDialog(context: Context,val data:List<OpenPrizeResponse>?):BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lottery
    }

    override fun onCreate() {
        findViewById<RecyclerView>(R.id.rv).apply {
            val lotteryListAdapter = LotteryListAdapter()
            adapter = lotteryListAdapter
            lotteryListAdapter.setList(data)
        }
    }

    class LotteryListAdapter: BaseQuickAdapter<OpenPrizeResponse, BaseViewHolder>(
        R.layout.item_lottery_list
    ) {
        /**
         * Each row shows the prize name after "get", the creation time as given, and the win count
         * after "x", so a winTimes of 3 renders "x3".
         */
        override fun convert(holder: BaseViewHolder, item: OpenPrizeResponse) {
            holder.setText(R.id.tv,"get"+item.prizeName)
            holder.setText(R.id.tv_time,item.createTime)
            holder.setText(R.id.tv_num,"x"+item.winTimes)
        }

    }
}
