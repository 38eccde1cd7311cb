package app.rive.runtime.module_pa.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.launch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setOnClick
import com.welnero.lib_resource.R
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.case__2
import com.youth.banner.adapter.BannerAdapter
import listener.SrcViewUpdateListener
import popup.PopupConfig

/**
 * An empty hasVideo means there is no video. Otherwise it is the video URL, and the first page
 * acts as its cover.
 */
class PaBannerTopAdapter(private val activity: Activity?, private val hasVideo: String, datas: ArrayList<String>?)
    : BannerAdapter<String, PaBannerTopAdapter.BannerViewHolder>(datas) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playIcon: ImageView = itemView.findViewById(app.rive.runtime.module_pa.R.id.img_play)
        val coverImage: ImageView = itemView.findViewById(app.rive.runtime.module_pa.R.id.img)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(activity).inflate(app.rive.runtime.module_pa.R.layout.banner_top_layout, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        holder.coverImage.setOnClick {
            // The first page plays the video when one is set; other pages open the image viewer
            if (position == 0 && !TextUtils.isEmpty(hasVideo)) {
                launch("/square/PlayVideoActivity") {
                    putString("url", hasVideo)
                    putString("cover", data)
                }
                // Returning here keeps the image viewer from opening over the player.
                return@setOnClick
            }
            val popupConfig = PopupConfig().apply {
                isReverseRule = false
            }
            val imageViewer = ImageViewerPopupView(activity)
            imageViewer.static__3(holder.coverImage, position)
            // The viewer gets every banner image, so it can page past the tapped one.
            imageViewer.transient__3 = mDatas as List<Any>
            imageViewer.j = false
            imageViewer.d = true
            imageViewer.e = -1
            imageViewer.f = -1
            imageViewer.g = -1
            imageViewer.h = true
            imageViewer.l = Color.rgb(32, 36, 46)
            // An empty listener, so the viewer does nothing when the page changes.
            imageViewer.instanceof__3 = SrcViewUpdateListener { popupView: ImageViewerPopupView, position: Int -> }
            imageViewer.implements__3 = case__2()
            imageViewer.m = null
            imageViewer.catch__3 = popupConfig
            imageViewer.h = false
            imageViewer.import__3()
        }
        holder.playIcon.setVisibility(
            if (!TextUtils.isEmpty(hasVideo) && position == 0) View.VISIBLE else View.GONE
        )
        // The same drawable covers both loading and a failed load.
        holder.coverImage.loadImage(data, R.drawable.ic_empty_long_l, error = R.drawable.ic_empty_long_l)
    }

}
