/*
 * Handles a click on a banner dialog's image: it opens the banner at the activity's current
 * bannerIndex and dismisses the dialog unless that banner's jumpType is 2.
 */
package sellazo.fa88976u3n.aggg

import android.view.View
import com.welnero.lib_common.dialog.BannerDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.openBanner

// 横幅弹窗的点击处理
class BannerClickHandler(
    private val activity: MainActivity,
    private val banners: List<BannerBean>,
    private val bannerDialog: BannerDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.openBanner(banners[activity.bannerIndex])
        if (banners[activity.bannerIndex].jumpType != 2)
            bannerDialog.dismiss()
    }

}
