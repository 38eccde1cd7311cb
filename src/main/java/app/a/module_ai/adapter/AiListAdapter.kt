/*
 * Binds AI image jobs into list rows. For a finished job (aiStatus 2), generateImg holds
 * comma-separated paths: the first fills img and a second, if present, fills img2, and each opens
 * a full-screen viewer holding just that image. Jobs that are not finished show uploadImg directly
 * with a status text instead. As in the other lists, a row's date label is hidden when the
 * previous item in data formats to the same time.
 */
package app.a.module_ai.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.ai.module_ai.R
import com.welnero.lib_common.entity.AiResponse
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.formatTime
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

class AiListAdapter :
    BaseQuickAdapter<AiResponse, BaseViewHolder>(R.layout.item_ai_list) {

    override fun convert(holder: BaseViewHolder, item: AiResponse) {
        val img = holder.getView<ImageView>(R.id.img)
        // Every branch sets img2 to visible or gone, because a reused holder could otherwise keep
        // the second image from an earlier row.
        val img2 = holder.getView<ImageView>(R.id.img2)
        if (item.aiStatus == 2 ) {
            // Kotlin's split always returns at least one element, so listMap[0] exists. For
            // example, "a.jpg,b.jpg" yields two entries, and any entries after the second are not
            // shown.
            val listMap = item.generateImg.split(",")
            if (listMap.isNotEmpty()) {
                // A second path turns on img2, and its viewer shows only that second URL.
                if (listMap.size >= 2) {
                    img2.visibility = View.VISIBLE
                    img2.loadImage(resolveUrl(listMap[1]))
                    img2.setSingleClickListener {
                        // full-screen image preview that animates from the tapped view
                        val popupConfig = PopupInfo()
                        val urls = arrayListOf<Any>(resolveUrl(listMap[1]))
                        val srcViewUpdateListener = OnSrcViewUpdateListener { viewer, position ->
                            (recyclerView.getChildAt(position).findViewById<View>(R.id.img2) as ImageView).let {
                                viewer.updateSrcView(it)
                            }
                        }
                        val imageLoader = SmartGlideImageLoader()
                        val bgColor = Color.rgb(32, 36, 46)
                        // Each property takes its last assignment, so the viewer ends with
                        // placeholder color and stroke 0, placeholder radius -1, no save button
                        // and no long-press action.
                        val popupView = ImageViewerPopupView(context)
                        popupView.setSrcView(img2, 0)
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
                } else {
                    img2.visibility = View.GONE
                }
                // The first path always goes to the main image, whether or not a second one
                // exists.
                img.loadImage(resolveUrl(listMap[0]))
                img.setSingleClickListener {
                    val popupConfig = PopupInfo()
                    val urls = arrayListOf<Any>(resolveUrl(listMap[0]))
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
        } else {
            img2.visibility = View.GONE
            // Here uploadImg goes to the loader and the viewer as it is, without passing through
            // resolveUrl.
            img.loadImage(item.uploadImg)
            img.setSingleClickListener {
                val popupConfig = PopupInfo()
                val urls = arrayListOf<Any>(item.uploadImg)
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
        holder.setText(R.id.tv_time, item.uploadTime.formatTime())
        // This row has no delete action: download shows only for finished jobs, the status label
        // only for unfinished ones, and retry is always hidden.
        holder.setGone(R.id.tv_download, item.aiStatus != 2)
        holder.setGone(R.id.tv_status, item.aiStatus == 2)
        holder.setGone(R.id.tv_retry, true)
        holder.setText(
            R.id.tv_status,
            when (item.aiStatus) {
                1 -> {
                    "in the line"
                }

                3 -> {
                    "Build failed"
                }

                4 -> {
                    "abnormal"
                }

                5 -> {
                    "Violation:${item.pythonImg}"
                }

                else -> ""
            }
        )
        //判断当前布局下的第一个条目的发布时间是否与上一个相同,相同则不显示,否则显示
        if (holder.absoluteAdapterPosition == 0) {
            // Row 0 always shows its date. Later rows hide it when the previous item's uploadTime
            // formats the same, and both branches reset the visibility for reused holders.
            holder.setVisible(R.id.tv_time, true)
        } else {
            holder.setGone(
                R.id.tv_time,
                data[holder.absoluteAdapterPosition - 1].uploadTime.formatTime() == item.uploadTime.formatTime()
            )
        }
    }
}
