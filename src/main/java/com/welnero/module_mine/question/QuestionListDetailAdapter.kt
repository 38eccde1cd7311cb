/*
 * Binds each QuestionDetailResponse as a row that shows the user's problem and the customer
 * service reply, each with its own grid of images. Names, times and texts are set on the row's
 * views. Two new PreviewImgAdapters are attached to the row's two RecyclerViews, then filled with
 * the user and customer image lists. A single spacing decoration is created lazily and shared by
 * both grids in every row.
 */
package com.welnero.module_mine.question

import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.QuestionDetailResponse
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class QuestionListDetailAdapter : BaseQuickAdapter<QuestionDetailResponse, BaseViewHolder>(
  R.layout.item_question_list_detail
) {

  /**
   * Null until the first convert call, then reused for all rows.
   */
  private var itemDecoration: GridSpaceItemDecoration? = null

  override fun convert(holder: BaseViewHolder, item: QuestionDetailResponse) {
    if (itemDecoration == null) {
      val dp_8 = com.welnero.lib_resource.R.dimen.dp_8
      // Builds a 3-column grid with dp_8 spacing, used for both spacing values.
      itemDecoration = GridSpaceItemDecoration(
        3,
        context.resources.getDimension(dp_8),
        context.resources.getDimension(dp_8)
      )
    }
    // A customerId of 0 hides the ll_customer section, and any other value shows it.
    holder.setGone(R.id.ll_customer, item.customerId == 0)
    holder.setText(R.id.tv_content, item.userProblem)
    holder.setText(R.id.tv_content2, item.customerProblem)
    holder.setText(R.id.tv_time, item.submitTime)
    holder.setText(R.id.tv_time2, item.replyTime)
    holder.setText(R.id.tv_name, item.nikeName)
    // Fixed label for the reply side, whatever the item holds.
    holder.setText(R.id.tv_name2, "Human customer service")
    holder.setTextColor(R.id.tv_name, context.resources.getColor(com.welnero.lib_resource.R.color.white))
    holder.setTextColor(R.id.tv_name2, context.resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
    // Fresh adapters on each bind replace whatever a recycled row held before.
    val userAdapter = PreviewImgAdapter()
    val customerAdapter = PreviewImgAdapter()
    val rv_images = holder.getView<RecyclerView>(R.id.rv)
    val rv_customer_images = holder.getView<RecyclerView>(R.id.rv2)
    // Removing before adding stops a recycled RecyclerView from getting the same decoration twice
    // and doubling its spacing.
    itemDecoration?.let {
      rv_images.removeItemDecoration(it)
      rv_customer_images.removeItemDecoration(it)
      rv_images.addItemDecoration(it)
      rv_customer_images.addItemDecoration(it)
    }
    rv_images.adapter = userAdapter
    rv_customer_images.adapter = customerAdapter
    userAdapter.setList(item.userImages as MutableList<String>)
    customerAdapter.setList(item.customerImages as MutableList<String>)
  }
}
