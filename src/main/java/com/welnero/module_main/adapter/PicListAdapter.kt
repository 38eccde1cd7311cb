package com.welnero.module_main.adapter

import android.graphics.Color
import android.view.View
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setDebounceClick
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.case__2
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Thumbnails; tapping one opens a full-screen viewer over all images in data, starting at the
 * tapped one.
 */
class PicListAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_pic_list) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        val img = holder.getView<RoundedImageView>(R.id.img)
        img.loadImage(item)
        img.setDebounceClick {
            val popupInfo = c4.try__2()
            popupInfo.super__3 = true
            // Read at tap time, so it matches the row's current position even after recycling.
            val index = holder.absoluteAdapterPosition
            // moves the viewer's source view to the list cell of the shown image
            val srcViewUpdater = e4.try__2 { popupView, position ->
                val targetView =
                    recyclerView.getChildAt(position).findViewById<View>(
                        R.id.img
                    ) as RoundedImageView
                popupView.static__3(targetView, popupView.synchronized__3)
                popupView.return__3()
            }
            val imageLoader = case__2()
            // Viewer background colour, RGB (32, 36, 46).
            val bgColor = Color.rgb(32, 36, 46)
            // configure the image viewer and show it
            val viewerView = ImageViewerPopupView(context)
            viewerView.static__3(img, index)
            viewerView.transient__3 = data
            viewerView.j = false
            viewerView.d = true
            viewerView.e = -1
            viewerView.f = -1
            viewerView.g = -1
            viewerView.h = true
            viewerView.l = bgColor
            viewerView.instanceof__3 = srcViewUpdater
            viewerView.implements__3 = imageLoader
            viewerView.m = null
            viewerView.catch__3 = popupInfo
            // This later assignment wins, so h is false when the viewer opens.
            viewerView.h = false
            viewerView.import__3()
        }
    }
}
