package com.welnero.lib_common.dialog

import com.welnero.lib_common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectLabelsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_select_labels) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a String, or this cast throws.
        helper.setText(R.id.tv,item as String)
    }
}
