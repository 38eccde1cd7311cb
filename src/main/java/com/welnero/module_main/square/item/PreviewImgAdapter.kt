/*
 * Binds a list of image URLs into ivContent cells and opens a full-screen XPopup viewer on tap.
 * The when picks a branch from the row position, the current user's vipFlag and expLevel against
 * requiredExpLevel, and restrictToAuthor with authorId. The click handler reads the user again and
 * passes the adapter's whole data list to the viewer, so swiping moves between the images.
 */
package com.welnero.module_main.square.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View

import com.welnero.lib_common.checkVip
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

/**
 * restrictToAuthor and authorId decide whether a non-author must pass checkVip before viewing, and
 * requiredExpLevel is the level handed to that check.
 */
class PreviewImgAdapter(
    private val restrictToAuthor: Boolean,
    private val authorId: String?,
    private val requiredExpLevel: Int
): BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_preview_img, null) {

    @SuppressLint("NewApi")
    override fun convert(holder: BaseViewHolder, item: String?) {
        val imageView = holder.getView<RoundedImageView>(R.id.ivContent)
        when {
            // The first cell takes this branch whatever the user's state.
            holder.absoluteAdapterPosition == 0 -> {
                imageView.loadImage(item, placeId = com.welnero.lib_resource.R.drawable.ic_empty_bao)
            }
            // Example: with vipFlag true and expLevel 2, a requiredExpLevel of 3 fails here. A
            // missing user counts as level 0.
            getUserInfo()?.vipFlag == true && requiredExpLevel <= (getUserInfo()?.expLevel ?: 0) -> {
                imageView.loadImage(item, placeId = com.welnero.lib_resource.R.drawable.ic_empty_bao)
            }
            // 检查当前用户是否是作者
            restrictToAuthor -> {
                if ( getUserInfo()?.userId != authorId ) {
                    imageView.loadImage(item, placeId = com.welnero.lib_resource.R.drawable.ic_empty_bao)
                }else{
                    imageView.loadImage(item, placeId = com.welnero.lib_resource.R.drawable.ic_empty_bao)
                }
            }
            else -> {
                imageView.loadImage(item, placeId = com.welnero.lib_resource.R.drawable.ic_empty_bao)
            }
        }
        // getUserInfo is read at click time, so a login or VIP change made after binding applies
        // without rebinding.
        holder.itemView.setSingleClickListener {
            // The viewer opens when the list is unrestricted, the viewer is the author, or
            // checkVip passes. Otherwise the click does nothing here.
            if (!restrictToAuthor || getUserInfo()?.userId == authorId || checkVip(context, requiredExpLevel, 1)) {
                // The viewer starts at the tapped row with saving hidden and a dark background. On
                // each page change, its callback takes the RecyclerView child at that index, so
                // the closing animation returns to the matching cell.
                XPopup.Builder(context)
                    .hasShadowBg(false)
                    .asImageViewer(
                        imageView,
                        holder.absoluteAdapterPosition,
                        data as List<Any>,
                        false,
                        true,
                        -1,
                        -1,
                        -1,
                        true,
                        Color.rgb(32, 36, 46),
                        { popupView, position ->
                            val targetView = recyclerView.getChildAt(position).findViewById<View>(R.id.ivContent) as RoundedImageView
                            // 更新动画的起始ImageView
                            popupView.updateSrcView(targetView)
                        },
                        SmartGlideImageLoader(),
                        null
                    )
                    .isShowSaveButton(false)
                    .show()
            }
        }
    }
}
