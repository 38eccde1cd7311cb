/*
 * Binds each label string to the tv text view in an item_select_labels row.
 */
package com.welnero.lib_common.dialog

import com.welnero.lib_common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectLabelsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_labels) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv,item as String)
    }
}
