/*
 * Shows each String entry as an image loaded into ivCover of item_image, one cell per entry.
 */
package com.welnero.module_main.adapter

import android.widget.ImageView
import com.welnero.lib_common.loadImage
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<ImageView>(R.id.ivCover).loadImage(item)
    }
}
