/*
 * Binds AI face-generation records into list rows, with mode choosing how a row behaves. In mode 1
 * the thumbnail is an 80dp square and a tap opens a full-screen image viewer. In mode 2 a video
 * badge shows and a tap opens the player screen. Finished records (aiStatus 2) show their result
 * along with the delete and download actions, while all other records show the user's face image
 * and a status text. The date label reads the previous item in the adapter's data list, so whether
 * it appears depends on list order.
 */
package app.a.module_ai.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.ai.module_ai.R
import com.welnero.lib_common.entity.AiFaceResponse
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.formatTime
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

class AiFaceListAdapter(val mode: Int) :
    BaseQuickAdapter<AiFaceResponse, BaseViewHolder>(R.layout.item_ai_face_list) {

    override fun convert(holder: BaseViewHolder, item: AiFaceResponse) {
        val img = holder.getView<ImageView>(R.id.img)
        // These are captured by the click lambda and only get a value in the finished branch
        // below.
        var imgUrl = ""
        var videoUrl = ""
        // Only mode 1 forces the square size. In other modes the layout's own size is kept, and a
        // recycled row is not reset here.
        if (mode == 1) {
            val para = img.layoutParams
            val size = context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_80)
            para.width = size
            para.height = size
            img.layoutParams = para
        }
        holder.setVisible(R.id.img_video, mode == 2)
        if (item.aiStatus == 2) {
            // In mode 1 the generated content is itself the image to show. Otherwise it is the URL
            // handed to the player, and the face image becomes the thumbnail and cover.
            imgUrl = resolveUrl(if (mode == 1) item.generateContent else item.userFaceImg)
            videoUrl = resolveUrl(item.generateContent)
            img.loadImage(imgUrl)
            img.setSingleClickListener {
                if (mode == 1) {
                    // full-screen image preview that animates from the tapped view
                    val popupConfig = PopupInfo()
                    val urls = arrayListOf<Any>(imgUrl)
                    // The viewer holds one URL, so its page index is the position handed to this
                    // listener.
                    val srcViewUpdateListener = OnSrcViewUpdateListener { viewer, position ->
                        (recyclerView.getChildAt(position).findViewById<View>(R.id.img) as ImageView).let {
                            viewer.updateSrcView(it)
                        }
                    }
                    val imageLoader = SmartGlideImageLoader()
                    val bgColor = Color.rgb(32, 36, 46)
                    // Each property takes its last assignment, so the viewer ends with placeholder
                    // color and stroke 0, placeholder radius -1, no save button and no long-press
                    // action.
                    val popupView = ImageViewerPopupView(context)
                    popupView.setSrcView(img, 0)
                    popupView.urls = urls
                    popupView.isInfinite = false
                    popupView.isShowPlaceholder = true
                    popupView.placeholderColor = -1
                    popupView.placeholderStroke = -1
                    popupView.placeholderRadius = -1
                    popupView.isShowSaveBtn = true
                    popupView.bgColor = bgColor
                    popupView.srcViewUpdateListener = srcViewUpdateListener
                    popupView.imageLoader = imageLoader
                    popupView.longPressListener = null
                    popupView.popupInfo = popupConfig
                    popupView.placeholderColor = 0
                    popupView.placeholderStroke = 0
                    popupView.isShowSaveBtn = false
                    popupView.show()
                } else {
                    // The player receives the content URL as "url" and the thumbnail URL as
                    // "cover".
                    navigateTo("/square/PlayVideoActivity") {
                        it.putString("url", videoUrl)
                        it.putString("cover", imgUrl)
                    }
                }
            }
        } else {
            // Records that are not finished show the uploaded face and open it in the same viewer
            // setup as mode 1.
            img.loadImage(resolveUrl(item.userFaceImg))
            img.setSingleClickListener {
                val popupConfig = PopupInfo()
                val urls = arrayListOf<Any>(resolveUrl(item.userFaceImg))
                val srcViewUpdateListener = OnSrcViewUpdateListener { viewer, position ->
                    (recyclerView.getChildAt(position).findViewById<View>(R.id.img) as ImageView).let {
                        viewer.updateSrcView(it)
                    }
                }
                val imageLoader = SmartGlideImageLoader()
                val bgColor = Color.rgb(32, 36, 46)
                val popupView = ImageViewerPopupView(context)
                popupView.setSrcView(img, 0)
                popupView.urls = urls
                popupView.isInfinite = false
                popupView.isShowPlaceholder = true
                popupView.placeholderColor = -1
                popupView.placeholderStroke = -1
                popupView.placeholderRadius = -1
                popupView.isShowSaveBtn = true
                popupView.bgColor = bgColor
                popupView.srcViewUpdateListener = srcViewUpdateListener
                popupView.imageLoader = imageLoader
                popupView.longPressListener = null
                popupView.popupInfo = popupConfig
                popupView.placeholderColor = 0
                popupView.placeholderStroke = 0
                popupView.isShowSaveBtn = false
                popupView.show()
            }
        }
        holder.setText(R.id.tv_time, item.createTime.formatTime())
        // Delete and download appear only for finished records, the status label only for
        // unfinished ones, and retry is always hidden.
        holder.setGone(R.id.tv_delete, item.aiStatus != 2)
        holder.setGone(R.id.tv_download, item.aiStatus != 2)
        holder.setGone(R.id.tv_status, item.aiStatus == 2)
        holder.setGone(R.id.tv_retry, true)
        holder.setText(
            R.id.tv_status,
            when (item.aiStatus) {
                0 -> {
                    "in the line"
                }

                1 -> {
                    "Processing"
                }

                3 -> {
                    "Build failed:${item.failReason}"
                }

                4 -> {
                    "abnormal"
                }

                5 -> {
                    "Violation:${item.failReason}"
                }

                else -> ""
            }
        )
        //判断当前布局下的第一个条目的发布时间是否与上一个相同,相同则不显示,否则显示
        if (holder.absoluteAdapterPosition == 0) {
            // Both branches set the visibility explicitly because view holders are reused. For
            // example, if rows 2 and 3 format to the same date, row 3 hides its label, while row 0
            // always shows it.
            holder.setVisible(R.id.tv_time, true)
        } else {
            holder.setGone(
                R.id.tv_time,
                data[holder.absoluteAdapterPosition - 1].createTime.formatTime() == item.createTime.formatTime()
            )
        }
    }
}
