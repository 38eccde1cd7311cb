/*
 * Binds AI template configs into grid rows. Each cover is sized to half the usable screen width,
 * with its height kept to the cover's aspect ratio. The row then shows the name, the cover, a hot
 * badge when aiHot is 1, and a play icon only when mode is 2.
 */
package app.a.module_ai.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import app.ai.module_ai.R
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.ScreenUtils

class AiConfigAdapter(val mode: Int) :
    BaseQuickAdapter<AiConfigResponse, BaseViewHolder>(R.layout.item_ai_config) {

    override fun convert(holder: BaseViewHolder, item: AiConfigResponse) {
        val img = holder.getView<ImageView>(R.id.img)
        val set = ConstraintSet()
        // Covers without a positive width and height keep the size the layout gives them, and this
        // also avoids dividing by zero.
        if (item.coverWidth > 0 && item.coverHeight > 0) {
            val para = img.layoutParams
            // two columns: half of the screen width minus the side margins
            val minWidth =
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_48)) / 2
            para.width = minWidth
            // Multiplying before dividing keeps integer rounding small. For example, a 1080 px
            // screen with a 144 px margin gives a width of 468, and a 600x800 cover then gets a
            // height of 468*800/600 = 624.
            para.height = minWidth * item.coverHeight / item.coverWidth
            img.layoutParams = para
        }
        holder.setText(R.id.tv_name, item.templateName)
        img.loadImage(resolveUrl(item.aiCover))
        holder.setVisible(R.id.tv_hot, item.aiHot == 1)
        holder.setVisible(R.id.img_play, mode == 2)
    }
}
