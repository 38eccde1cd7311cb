/*
 * Binds each list item, cast to ShortVideoItem, into an item_main row with the product's name,
 * detail text and icon, and sends a debounced tap to productClick on the optional activity.
 */
package com.sf.module_navigation.adapter

import android.app.Activity
import android.widget.ImageView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.productClick
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sf.module_navigation.R

class NavBottomAdapter(val activity: Activity?):BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_main,null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a ShortVideoItem makes this cast throw.
        val data = item as ShortVideoItem
        holder.itemView.setSingleClickListener {
            // A null activity skips the call, and any exception it throws is caught and ignored.
            try {
                activity?.productClick(data)
            }catch (_:Exception){

            }
        }
        holder.setText(R.id.tv_title,data.product?.productName)
        holder.setText(R.id.tv_download_num,data.product?.productDetail)
        holder.getView<ImageView>(R.id.img).loadImage(data.product?.productIcon)
    }
}
