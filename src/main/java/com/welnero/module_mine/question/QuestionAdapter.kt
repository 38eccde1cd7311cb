/*
 * Binds QuestionEntity items into the question row, clearing the tv text and giving it a
 * transparent background and 60%-white text color.
 */
package com.welnero.module_mine.question

import com.welnero.module_mine.R
import com.welnero.lib_resource.R as CommonR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuestionAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_question) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a QuestionEntity throws ClassCastException here.
        val entity = item as QuestionEntity
        holder.setText(R.id.tv, null)
        holder.setBackgroundResource(R.id.tv, CommonR.drawable.trans)
        holder.setTextColor(R.id.tv, context.resources.getColor(CommonR.color.white_60))
    }
}
