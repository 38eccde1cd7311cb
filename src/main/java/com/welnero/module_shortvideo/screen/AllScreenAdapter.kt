/*
 * Binds each category to a square image sized so that two fit across the screen, plus its title
 * text.
 */
package com.welnero.module_shortvideo.screen

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.entity.AllScreenResponse
import com.welnero.lib_common.loadImage
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AllScreenAdapter : BaseQuickAdapter<AllScreenResponse, BaseViewHolder>(R.layout.item_all_screen) {
    override fun convert(holder: BaseViewHolder, item: AllScreenResponse) {
        // Screen width minus the dp_36 margin, halved with integer division: a 1080 px screen and
        // a 108 px dimension give 486 px.
        val width = (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_36)) / 2
        val img = holder.getView<ImageView>(R.id.img)
        val layoutParams = img.layoutParams
        layoutParams.width = width
        // Height copies the width so the image is square whatever the layout file declares.
        layoutParams.height = layoutParams.width
        img.layoutParams = layoutParams
        img.loadImage(item.labelUrl)
        holder.setText(R.id.tv_title, item.labelName)

    }
}
