/*
 * Binds ShortVideoItem rows into item_navigation views showing the name, icon and a corner tag
 * image, and hands a debounced tap on the row to productClick on the required activity.
 */
package com.sf.module_navigation.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.productClick
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sf.module_navigation.R

class NavigationAdapter(val activity: Activity) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_navigation, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as ShortVideoItem
        // With a null product nothing is bound, so a recycled row keeps the text, images and click
        // listener of an earlier item.
        data.product?.apply {
            holder.setText(R.id.tv,productName)
            val tag = holder.getView<ImageView>(R.id.img_tag)
            // The tag view is shown only when subscriptId is non-empty, but its image is still
            // loaded from subscript's URL in both cases.
            holder.setVisible(R.id.img_tag,!TextUtils.isEmpty(this.subscriptId))
            holder.getView<ImageView>(R.id.img).loadImage(productIcon)
            tag.loadImage(this.subscript?.subscriptUrl)
            holder.itemView.setSingleClickListener {
                activity.productClick(data)
            }
        }

    }
}
