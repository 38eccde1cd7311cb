/*
 * Renders each StreamScreenResponse as a filter chip whose label depends on its check flag:
 * checked entries show name and unchecked ones show key. The color, background and arrow icon
 * resources are the same in both branches, so only the label changes with check.
 */
package app.a.syronex.adapter

import app.a.syronex.R
import com.welnero.lib_common.entity.StreamScreenResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StreamScreenAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_stream_screen, null
) {
    override fun convert(holder: BaseViewHolder, any: Any) {
        // The cast throws for any other entry type.
        val item = any as StreamScreenResponse
        holder.setText(
            R.id.tv, if (item.check) {
            item.name
        } else item.key
        )

        holder.setTextColorRes(R.id.tv, if (item.check) com.welnero.lib_resource.R.color.color_bbb else com.welnero.lib_resource.R.color.color_bbb)

        holder.setBackgroundResource(
            R.id.ll, if (item.check) {
                com.welnero.lib_resource.R.drawable.rec_4_white_5
            } else com.welnero.lib_resource.R.drawable.rec_4_white_5
        )

        holder.setImageResource(
            R.id.img, if (item.check) {
                com.welnero.lib_resource.R.drawable.ic_icon_down3
            } else com.welnero.lib_resource.R.drawable.ic_icon_down3
        )
    }
}
