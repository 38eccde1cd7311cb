/*
 * Binds ShortVideoItem rows into item_navigation_type2 views showing the name and icon. A
 * debounced tap opens the /navigation/NavigationDetailActivity route and passes only the item's
 * mediaId, not the whole item.
 */
package com.sf.module_navigation.adapter

import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sf.module_navigation.R
import android.widget.ImageView

class NavigationType2Adapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_navigation_type2, null){
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as ShortVideoItem
        // A null product leaves the row unbound, including any click listener left from an earlier
        // item.
        data.product?.apply {
            holder.setText(R.id.tv,productName)
            holder.getView<ImageView>(R.id.img).loadImage(productIcon)
            holder.itemView.setSingleClickListener {
                navigateTo("/navigation/NavigationDetailActivity"){
                    // NavigationDetailActivity reads this extra only when its "data" JSON extra is
                    // missing or empty.
                    it.putString("id",data.mediaId)
                }
            }
        }
    }
}
