/*
 * Binds tab items into rows whose background, icon and text colour all follow the item's check
 * flag: the checked tab gets rec_4_accent, checkIcon and txt_color, and the others get
 * rec_4_white_10, normalIcon and colorAccent. selectTab sets that flag, then redraws every row.
 */
package app.a.module_ai.adapter

import app.ai.module_ai.R
import com.welnero.lib_resource.R as LibResourceR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AiMainTabAdapter : BaseQuickAdapter<AiTabResponse, BaseViewHolder>(R.layout.item_ai_main_tab) {

    override fun convert(holder: BaseViewHolder, item: AiTabResponse) {
        holder.setText(R.id.tv, item.title)

        holder.setBackgroundResource(
            R.id.ll,
            if (item.check) LibResourceR.drawable.rec_4_accent else LibResourceR.drawable.rec_4_white_10
        )
        holder.setImageResource(
            R.id.img,
            if (item.check) item.checkIcon else item.normalIcon
        )
        holder.setTextColorRes(
            R.id.tv,
            if (item.check) LibResourceR.color.txt_color else LibResourceR.color.colorAccent
        )
    }

    /**
     * A position outside data.indices, such as -1, leaves no tab checked. The full redraw is
     * needed because convert reads check only when a row is bound.
     */
    fun selectTab(position: Int) {
        data.indices.forEach {
            data[it].check = it == position
        }
        notifyDataSetChanged()
    }

}
