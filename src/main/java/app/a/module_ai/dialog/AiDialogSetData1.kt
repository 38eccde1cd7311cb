package app.a.module_ai.dialog

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.imageUrl
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.case__2

// Shows the cover image of the item in a full-screen image viewer.
internal class AiDialogSetData1(
    private val dialog: AiDialog,
    private val item: AiConfigResponse
) : (View) -> Unit {

    override fun invoke(it: View) {
        val context = dialog.context
        val popupInfo = c4.try__2()
        popupInfo.break__3 = false
        val imgCover = dialog.img_cover
        // There is one URL, so the viewer opens at index 0 below.
        val urls = arrayListOf<Any>(imageUrl(item.aiCover))
        // Rebinds the viewer to the dialog's current cover view each time it asks for its source
        // view.
        val srcViewUpdateListener = e4.try__2 { popupView, _ ->
            popupView.static__3(dialog.img_cover as ImageView, popupView.synchronized__3)
            popupView.return__3()
        }
        val imageLoader = case__2()
        val bgColor = Color.rgb(32, 36, 46)
        val viewer = ImageViewerPopupView(context)
        viewer.static__3(imgCover, 0)
        viewer.transient__3 = urls
        viewer.j = false
        viewer.d = true
        viewer.e = -1
        viewer.f = -1
        viewer.g = -1
        viewer.h = true
        viewer.l = bgColor
        viewer.instanceof__3 = srcViewUpdateListener
        viewer.implements__3 = imageLoader
        viewer.m = null
        viewer.catch__3 = popupInfo
        // These later writes replace the -1, -1 and true set above, so the viewer ends up with e =
        // 0, f = 0 and h = false.
        viewer.e = 0
        viewer.f = 0
        viewer.h = false
        viewer.import__3()
    }

}
