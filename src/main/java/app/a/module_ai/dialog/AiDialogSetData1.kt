/*
 * Works as a View click handler bound to one AiDialog and one config item. When invoked, it opens
 * an ImageViewerPopupView anchored on the dialog's img_cover, with a single URL built by
 * resolveUrl from item.aiCover, loaded by SmartGlideImageLoader over a dark background. The dialog
 * must already have run onCreate so that img_cover is set.
 */
package app.a.module_ai.dialog

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.resolveUrl
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader

// Shows the cover image of the item in a full-screen image viewer.
internal class AiDialogSetData1(
    private val dialog: AiDialog,
    private val item: AiConfigResponse
) : (View) -> Unit {

    override fun invoke(it: View) {
        val context = dialog.context
        val popupInfo = PopupInfo()
        val imgCover = dialog.img_cover
        // There is only one entry, so the viewer shows one page, and position 0 passed to
        // setSrcView matches it.
        val urls = arrayListOf<Any>(resolveUrl(item.aiCover))
        // Keeps the viewer's source view on img_cover for the enter and exit animation. The cast
        // throws if img_cover is still null.
        val srcViewUpdateListener = OnSrcViewUpdateListener { popupView, _ ->
            popupView.updateSrcView(dialog.img_cover as ImageView)
        }
        val imageLoader = SmartGlideImageLoader()
        val bgColor = Color.rgb(32, 36, 46)
        val viewer = ImageViewerPopupView(context)
        viewer.setSrcView(imgCover, 0)
        viewer.urls = urls
        // With one URL and no wrap-around, paging cannot leave the single image.
        viewer.isInfinite = false
        viewer.isShowPlaceholder = true
        viewer.placeholderColor = -1
        viewer.placeholderStroke = -1
        viewer.placeholderRadius = -1
        viewer.isShowSaveBtn = true
        viewer.bgColor = bgColor
        viewer.srcViewUpdateListener = srcViewUpdateListener
        viewer.imageLoader = imageLoader
        viewer.longPressListener = null
        viewer.popupInfo = popupInfo
        // These later writes replace the -1, -1 and true set above, so the viewer ends up with placeholder
        // colour 0, stroke 0 and no save button.
        viewer.placeholderColor = 0
        viewer.placeholderStroke = 0
        viewer.isShowSaveBtn = false
        viewer.show()
    }

}
