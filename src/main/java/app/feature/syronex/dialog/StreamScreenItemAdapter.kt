/*
 * Binds each screening option's name and sets its row background from the item's check flag: the
 * accent drawable when checked, the plain one otherwise. A full data refresh therefore redraws the
 * current selection.
 */
package app.feature.syronex.dialog

import app.a.syronex.R
import com.welnero.lib_common.entity.StreamScreenResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StreamScreenItemAdapter : BaseQuickAdapter<StreamScreenResponse, BaseViewHolder>(R.layout.item_stream_screen_item, null) {

    override fun convert(holder: BaseViewHolder, item: StreamScreenResponse) {
        holder.setText(R.id.tv, item.name)
        holder.setBackgroundResource(
            R.id.ll,
            if (item.check) com.welnero.lib_resource.R.drawable.rec_28_accent else com.welnero.lib_resource.R.drawable.rec_25_g2
        )
    }
}
