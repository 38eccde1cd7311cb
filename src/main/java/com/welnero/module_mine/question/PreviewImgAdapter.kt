/*
 * Shows each image path as a rounded thumbnail and, on tap, opens a full-screen XPopup image
 * viewer over the adapter's whole list, starting at the tapped position. When the user pages
 * inside the viewer, a source-view listener looks up the matching thumbnail in the RecyclerView,
 * so the viewer's source view follows the current page.
 */
package com.welnero.module_mine.question

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.PopupInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.lib_resource.R as CommonR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader

class PreviewImgAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_preview_img) {


    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item is cast to String, so adding any other type to this adapter throws
        // ClassCastException at bind time.
        val model = item as String
        val ivContent: ImageView = holder.getView(R.id.ivContent)
        ivContent.loadImage(model, 0, round = context.resources.getDimensionPixelOffset(CommonR.dimen.dp_8))
        holder.itemView.setSingleClickListener {
            val config = PopupInfo()
            config.isDestroyOnDismiss = true
            // The position is read when the click happens, not at bind time, so it still matches
            // the item if rows have moved since binding.
            val position = holder.absoluteAdapterPosition
            val popupView = ImageViewerPopupView(context)
            popupView.setSrcView(ivContent, position)
            popupView.setImageUrls(data as List<Any>)
            popupView.isInfinite(false)
            popupView.isShowPlaceholder(true)
            popupView.setPlaceholderColor(-1)
            popupView.setPlaceholderStrokeColor(-1)
            popupView.setPlaceholderRadius(-1)
            popupView.isShowSaveButton(true)
            popupView.setBgColor(Color.rgb(32, 36, 46))
            // The holder is looked up for the paged-to position; if that row is off-screen the
            // lookup returns null and the previous source view is kept.
            popupView.setSrcViewUpdateListener { popup: ImageViewerPopupView, position: Int ->
                val childView = recyclerView.findViewHolderForAdapterPosition(position)
                    ?.itemView?.findViewById<View>(R.id.ivContent) as? ImageView
                if (childView != null) popup.updateSrcView(childView)
            }
            popupView.setXPopupImageLoader(SmartGlideImageLoader())
            popupView.setLongPressListener(null)
            // The config sets destroy-on-dismiss, so each tap builds and discards a fresh viewer.
            popupView.popupInfo = config
            popupView.isShowSaveButton(false)
            popupView.show()
        }
    }



}
