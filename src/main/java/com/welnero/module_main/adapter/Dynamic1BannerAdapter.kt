/*
 * Backs a banner whose pages each hold one list of ShortVideoItem. onCreateHolder inflates
 * fragment_d1, and its RecyclerView rv is kept in the holder. onBindView gives that RecyclerView a
 * new D1Adapter filled with the page's list, so each page renders its items as D1Adapter cards.
 */
package com.welnero.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter

class Dynamic1BannerAdapter(val context: Context?, val dataList: List<List<ShortVideoItem>>) :
    BannerAdapter<List<ShortVideoItem>, Dynamic1BannerAdapter.BannerViewHolder>(dataList) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var recyclerView: RecyclerView = view.findViewById(R.id.rv)
    }


    override fun onBindView(
        holder: BannerViewHolder,
        data: List<ShortVideoItem>?,
        position: Int,
        size: Int
    ) {
        // A new D1Adapter is made on every bind, so a reused page never shows the previous page's
        // items or adapter state.
        val adapter: BaseQuickAdapter<ShortVideoItem, BaseViewHolder> = D1Adapter()
        holder.recyclerView.adapter = adapter
        adapter.setList(data)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): Dynamic1BannerAdapter.BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_d1, parent, false)
        return BannerViewHolder(view)
    }


}
