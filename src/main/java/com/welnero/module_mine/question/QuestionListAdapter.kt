/*
 * Binds each QuestionResponse to a list row, showing its submit time and problem text, and shows a
 * red marker for unread state.
 */
package com.welnero.module_mine.question

import com.welnero.lib_common.entity.QuestionResponse
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class QuestionListAdapter : BaseQuickAdapter<QuestionResponse, BaseViewHolder>(
  R.layout.item_question_list
) {

  override fun convert(holder: BaseViewHolder, item: QuestionResponse) {
    holder.setText(R.id.tv_time, item.submitTime)
    holder.setText(R.id.tv_title, item.userProblem)
    // The marker is visible only when readStatus equals 2, and hidden for any other value.
    holder.setVisible(R.id.view_question_red, item.readStatus == 2)
  }
}
