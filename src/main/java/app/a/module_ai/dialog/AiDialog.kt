/*
 * Bottom popup that inflates dialog_ai and caches its child views in public nullable fields, so
 * other code, such as AiDialogSetData1 reading img_cover, can fill and wire them. These fields
 * stay null until onCreate runs, so callers must reach them only after the popup has been created.
 * Dismissing stops video playback before the popup closes, and the popup's height is capped.
 */
package app.a.module_ai.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ai.module_ai.R
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.welnero.lib_common.entity.AiConfigResponse
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.makeramen.roundedimageview.RoundedImageView

class AiDialog(context: Context) : BottomPopupView(context) {

    var img_custom: RoundedImageView? = null
    var tvPost: TextView? = null
    var tv: TextView? = null
    var img: RoundedImageView? = null
    var img_cover: RoundedImageView? = null
    var tv_title: TextView? = null
    var img_close: ImageView? = null
    var imgAdd: ImageView? = null
    var imgDelete: ImageView? = null
    var constraint: ConstraintLayout? = null
    var card: CardView? = null
    var player: JzvdStd? = null
    var rl_custom: RelativeLayout? = null
    var img_add_custom: ImageView? = null
    var img_delete_custom: ImageView? = null
    var tv_add: TextView? = null

    var findLast: AiConfigResponse? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_ai

    /**
     * The lookups must run here, after the layout is inflated; any id missing from dialog_ai
     * leaves its field null.
     */
    override fun onCreate() {
        img_custom = findViewById(R.id.img_custom)
        tvPost = findViewById(R.id.tv_post)
        tv = findViewById(R.id.tv)
        img = findViewById(R.id.img)
        img_cover = findViewById(R.id.img_cover)
        tv_title = findViewById(R.id.tv_title)
        img_close = findViewById(R.id.img_close)
        imgAdd = findViewById(R.id.img_add)
        imgDelete = findViewById(R.id.img_delete)
        constraint = findViewById(R.id.constraint)
        card = findViewById(R.id.card)
        player = findViewById(R.id.player)
        rl_custom = findViewById(R.id.rl_custom)
        img_add_custom = findViewById(R.id.img_add_custom)
        img_delete_custom = findViewById(R.id.img_delete_custom)
        tv_add = findViewById(R.id.tv_add)
    }

    override fun dismiss() {
        // Releases every Jzvd player, not only this dialog's player, before the base dismiss runs.
        Jzvd.releaseAllVideos()
        super.dismiss()
    }

    /**
     * Caps the height at 80% of what XPopupUtils.getAppHeight returns for this context, e.g. 2000
     * becomes 1600.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getAppHeight(context) * 0.8f).toInt()

}
