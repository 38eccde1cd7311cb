/*
 * Shows a list of image strings as rounded thumbnails. Tapping one builds a full-screen
 * ImageViewerPopupView over the adapter's whole data list, opened at the tapped index. The
 * viewer's source view is tied to the list cells, so the open and close animation uses the cell of
 * the image on screen. A new viewer is configured and shown on each tap.
 */
package com.welnero.module_main.adapter

import android.graphics.Color
import android.view.View
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class PicListAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_pic_list) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        val img = holder.getView<RoundedImageView>(R.id.img)
        img.loadImage(item)
        img.setSingleClickListener {
            val popupInfo = PopupInfo()
            // The popup is destroyed on dismiss, so no viewer instance carries over between taps.
            popupInfo.isDestroyOnDismiss = true
            // The index is read at tap time so it matches the cell's current position even after
            // list changes.
            val index = holder.absoluteAdapterPosition
            // moves the viewer's source view to the list cell of the shown image
            val srcViewUpdater = OnSrcViewUpdateListener { popupView, position ->
                val targetView =
                    recyclerView.getChildAt(position).findViewById<View>(
                        R.id.img
                    ) as RoundedImageView
                popupView.updateSrcView(targetView)
            }
            val imageLoader = SmartGlideImageLoader()
            // This dark backdrop, rgb(32, 36, 46), is applied through bgColor below.
            val bgColor = Color.rgb(32, 36, 46)
            // configure the image viewer and show it
            val viewerView = ImageViewerPopupView(context)
            viewerView.setSrcView(img, index)
            // The viewer receives the full data list, so the user can page through every
            // thumbnail, not only the tapped one.
            viewerView.urls = data
            // With isInfinite false, paging stops at the first and last image.
            viewerView.isInfinite = false
            viewerView.isShowPlaceholder = true
            viewerView.placeholderColor = -1
            viewerView.placeholderStroke = -1
            viewerView.placeholderRadius = -1
            viewerView.isShowSaveBtn = true
            viewerView.bgColor = bgColor
            viewerView.srcViewUpdateListener = srcViewUpdater
            viewerView.imageLoader = imageLoader
            viewerView.longPressListener = null
            viewerView.popupInfo = popupInfo
            // This later assignment wins, so the save button is hidden when the viewer opens.
            viewerView.isShowSaveBtn = false
            // show() is called only after every field is set, so the viewer opens with the final
            // configuration.
            viewerView.show()
        }
    }
}
