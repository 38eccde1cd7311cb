/*
 * Binds one picture cell of a post's preview grid; every cell shares the post item passed to the
 * constructor and the photoCount the parent sets before setList. When the post has more than three
 * pictures, the third cell (position 2) shows a "+N" overlay. Tapping that cell or its overlay
 * opens the post's detail page after an owner and checkVip gate. Other cells open the detail page
 * directly when canWatchVideo allows it, otherwise an image viewer over the first pictures. Taps
 * do nothing unless isSync == 1.
 */
package com.welnero.module_main.square.item

import android.graphics.Color
import android.view.View
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class PreviewImgBaoAdapter(private val videoItem: ShortVideoItem) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_preview_img_bao, null) {
    /**
     * Total number of pictures in the post. The grid itself holds at most three, so this count is
     * what drives the "+N" label.
     */
    var photoCount=0
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<View>(R.id.ll_more).setSingleClickListener{
            if (videoItem.isSync==1){
                // The post's owner skips the gate; anyone else continues only when checkVip
                // returns true. The lambda handed to checkVip sets preview to false, which turns
                // the !preview argument true on later calls.
                if (getUserInfo()?.userId != videoItem.userInfoPo?.userId) {
                    if (!checkVip(context,
                            if (videoItem.payType == 3) videoItem?.userLevel else (if (videoItem.payType == 2) videoItem.goldPayUnit else 0),
                            1, videoItem.payType, !videoItem.preview,videoItem.mediaId) {
                            videoItem.preview=false
                        }) {
                        return@setSingleClickListener
                    }
                }
                navigateTo("/square/BaoInfoActivity"){
                    it.putString("id",videoItem.mediaId)
                }
            }
        }
        // For example, photoCount 5 shows "+2" on the third cell only. The text is still written
        // on hidden cells, where it can be negative.
        holder.setVisible(R.id.ll_more,photoCount>3&&holder.absoluteAdapterPosition==2)
        holder.setText(R.id.tv_more,"+${photoCount-3}")
        val imageView=holder.getView<RoundedImageView>(R.id.ivContent)
        imageView.loadImage(item,placeId = com.welnero.lib_resource.R.drawable.ic_empty_bao)
        //点击浏览照片
        holder.itemView.setSingleClickListener {
            if (videoItem.isSync==1){
                // The third cell acts like the overlay and returns, so the image viewer below
                // never opens for it.
                if (holder.absoluteAdapterPosition==2){
                    if (getUserInfo()?.userId != videoItem.userInfoPo?.userId) {
                        if (!checkVip(context,
                                if (videoItem.payType == 3) videoItem?.userLevel else (if (videoItem.payType == 2) videoItem.goldPayUnit else 0),
                                1, videoItem.payType, !videoItem.preview,videoItem.mediaId) {
                                videoItem.preview=false
                            }) {
                            return@setSingleClickListener
                        }
                    }
                    navigateTo("/square/BaoInfoActivity"){
                        it.putString("id",videoItem.mediaId)
                    }
                    return@setSingleClickListener
                }
                // Content the user may already watch opens its detail page directly; locked
                // content only previews its first images below.
                if (canWatchVideo(videoItem)) {
                    navigateTo("/square/BaoInfoActivity"){
                        it.putString("id",videoItem.mediaId)
                    }
                    return@setSingleClickListener
                }
                // The viewer opens at the tapped position over the list trimmed to its first two
                // entries, unless it has only one. Its callback points srcView at the grid child
                // with the same position, so the viewer keeps tracking the matching thumbnail.
                XPopup.Builder(context).dismissOnTouchOutside(false).asImageViewer(
                    imageView, holder.absoluteAdapterPosition, if (data.size==1) data else data.subList(
                        0,
                        2
                    ), false, true, -1, -1, -1, true, Color.rgb(32, 36, 46),
                    { popupView, position ->
                        val imageLogo = recyclerView.getChildAt(position).findViewById<RoundedImageView>(
                            R.id.ivContent
                        )
                        popupView.updateSrcView(imageLogo)
                    }, SmartGlideImageLoader(), null
                ).isShowSaveButton(false).show()
            }
        }
    }

}
