/*
 * Banner adapter whose pages are each a list of VIP items. onCreateHolder inflates a page layout
 * that holds a nested RecyclerView. onBindView then gives that RecyclerView a fresh icon-and-title
 * list adapter filled with the page's items.
 */
package com.welnero.module_mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.VipItemResponse
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter

/**
 * 会员-VIP
 */
class VipBannerAdapter(val context: Context,list2:List<List<VipItemResponse>> ) :
    BannerAdapter<List<VipItemResponse>, VipBannerAdapter.BannerViewHolder>(list2) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: List<VipItemResponse>,
        position: Int,
        size: Int,
    ) {
        // A new inner adapter is built on every bind, so a reused page holder always shows the
        // items of the page it is bound to now.
        val value =
            object : BaseQuickAdapter<VipItemResponse, BaseViewHolder>(R.layout.item_vip_item, null
            ) {
                override fun convert(holder: BaseViewHolder, item: VipItemResponse) {
                    // item.icon is used directly as a drawable resource id.
                    holder.setImageResource(R.id.img, item.icon)
                    holder.setText(R.id.tv, item.title)
                }
            }
        holder.recyclerView.adapter = value
        // The adapter starts empty because null was passed as its data, and setList replaces that
        // with this page's items.
        value.setList(data)

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.vip_banner, parent,
            false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The vip_banner layout must contain a RecyclerView with id rv, because this non-null
         * field is read when the holder is created.
         */
        val recyclerView: RecyclerView=itemView.findViewById(R.id.rv)

    }
}
