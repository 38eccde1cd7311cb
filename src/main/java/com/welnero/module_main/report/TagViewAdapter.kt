/*
 * Binds each TagBean as one tag view in the report screen's reason grid, showing its content text
 * and styling it by its selected flag. ReportActivity flips selected and refreshes the list, and
 * convert redraws each row to match.
 */
package com.welnero.module_main.report

import androidx.core.content.ContextCompat
import com.welnero.lib_common.entity.TagBean
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 标签，适配器
 */
class TagViewAdapter : BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_selecte_tag) {

    override fun convert(helper: BaseViewHolder, item: TagBean) {
        helper.setText(
            R.id.tagView, item.content
        )
        // A null selected counts as unselected. A selected tag gets accent text and the 25dp line
        // drawable; any other tag gets white text and the gray drawable.
        helper.setTextColor(
            R.id.tagView,
            if (item.selected == true) ContextCompat.getColor(context, com.welnero.lib_resource.R.color.colorAccent) else ContextCompat.getColor(
                context,
                com.welnero.lib_resource.R.color.white
            )
        )
        helper.setBackgroundResource(
            R.id.tagView,
            if (item.selected == true) com.welnero.lib_resource.R.drawable.selector_custom_button_line_25dp else com.welnero.lib_resource.R.drawable.selector_custom_gray_line_25dp
        )
    }

}
