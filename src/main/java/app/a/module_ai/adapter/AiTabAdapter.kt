/*
 * Binds text-only tabs, colouring the checked title colorAccent and the others txt_color, which is
 * the reverse of AiMainTabAdapter's text colours. selectTab checks one position and redraws all
 * rows.
 */
package app.a.module_ai.adapter

import app.ai.module_ai.R
import com.welnero.lib_resource.R as LibResourceR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AiTabAdapter : BaseQuickAdapter<AiTabResponse, BaseViewHolder>(R.layout.item_ai_tab) {

    override fun convert(holder: BaseViewHolder, item: AiTabResponse) {
        holder.setText(R.id.tv, item.title)

        holder.setTextColorRes(
            R.id.tv,
            if (item.check) LibResourceR.color.colorAccent else LibResourceR.color.txt_color
        )
    }

    fun selectTab(position: Int) {
        data.indices.forEach {
            data[it].check = it == position
        }
        notifyDataSetChanged()
    }

}
