/*
 * Supplies banner pages, one image URL each. When hasVideo is non-empty the first page acts as a
 * video entry: it shows a play icon and a tap opens the player with that URL and the page image as
 * cover. Taps on other pages open a full-screen viewer over the whole list at the tapped position.
 */
package app.rive.runtime.module_pa.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.youth.banner.adapter.BannerAdapter
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

class PaBannerTopAdapter(private val activity: Activity?, private val hasVideo: String, datas: ArrayList<String>?)
    : BannerAdapter<String, PaBannerTopAdapter.BannerViewHolder>(datas) {

    /**
     * Looks up the play icon and cover image once per holder from banner_top_layout.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playIcon: ImageView = itemView.findViewById(app.rive.runtime.module_pa.R.id.img_play)
        val coverImage: ImageView = itemView.findViewById(app.rive.runtime.module_pa.R.id.img)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(activity).inflate(app.rive.runtime.module_pa.R.layout.banner_top_layout, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        holder.coverImage.setSingleClickListener {
            // The first page plays the video when one is set; other pages open the image viewer
            if (position == 0 && !TextUtils.isEmpty(hasVideo)) {
                navigateTo("/square/PlayVideoActivity") {
                    it.putString("url", hasVideo)
                    it.putString("cover", data)
                }
                return@setSingleClickListener
            }
            val popupConfig = PopupInfo()
            val imageViewer = ImageViewerPopupView(activity)
            // The tapped view and its position make the viewer open on that page.
            imageViewer.setSrcView(holder.coverImage, position)
            // The viewer pages through every banner URL, not only the tapped one.
            imageViewer.urls = mDatas as List<Any>
            imageViewer.isInfinite = false
            imageViewer.isShowPlaceholder = true
            imageViewer.placeholderColor = -1
            imageViewer.placeholderStroke = -1
            imageViewer.placeholderRadius = -1
            imageViewer.isShowSaveBtn = true
            imageViewer.bgColor = Color.rgb(32, 36, 46)
            imageViewer.srcViewUpdateListener = OnSrcViewUpdateListener { popupView: ImageViewerPopupView, position: Int -> }
            imageViewer.imageLoader = SmartGlideImageLoader()
            imageViewer.longPressListener = null
            imageViewer.popupInfo = popupConfig
            // Of the two assignments to isShowSaveBtn this later one is what the viewer gets, so
            // no save button shows.
            imageViewer.isShowSaveBtn = false
            imageViewer.show()
        }
        // Same test as the click branch, so the icon appears only on the page that opens the
        // video; the explicit GONE clears it on recycled holders.
        holder.playIcon.setVisibility(
            if (!TextUtils.isEmpty(hasVideo) && position == 0) View.VISIBLE else View.GONE
        )
        // ic_empty_long_l is passed both positionally and as the placeholder id.
        holder.coverImage.loadImage(data, R.drawable.ic_empty_long_l, placeId = R.drawable.ic_empty_long_l)
    }

}
