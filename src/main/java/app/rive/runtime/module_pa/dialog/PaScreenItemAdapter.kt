/*
 * Renders one filter option as a text label. Its background drawable switches between two rounded
 * shapes according to the option's check flag.
 */
package app.rive.runtime.module_pa.dialog

import app.rive.runtime.module_pa.R
import com.welnero.lib_common.entity.PaLabelResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PaScreenItemAdapter(val city: Boolean) :
    BaseQuickAdapter<PaLabelResponse.ItemListData, BaseViewHolder>(R.layout.item_pa_screen_item) {
    override fun convert(holder: BaseViewHolder, item: PaLabelResponse.ItemListData) {
        holder.setText(R.id.tv, item.name)
        holder.setTextColor(
            R.id.tv,
            if (item.check) context.resources.getColor(com.welnero.lib_resource.R.color.txt_color) else context.resources.getColor(
                com.welnero.lib_resource.R.color.txt_color
            )
        )
        // The background is chosen from item.check on every bind, so notifyItemChanged after a
        // toggle is enough to redraw it.
        holder.setBackgroundResource(
            R.id.ll,
            if (item.check) com.welnero.lib_resource.R.drawable.rec_28_accent else com.welnero.lib_resource.R.drawable.rec_25_g2
        )
    }
}
