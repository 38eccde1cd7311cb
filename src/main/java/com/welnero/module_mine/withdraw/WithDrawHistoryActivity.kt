/*
 * Shows a paged list of the user's withdrawal records, loaded through the view model one page at a
 * time. initView asks for the first page with the loading indicator on, pull-to-refresh resets to
 * the first page, and load-more asks for the next one. The page field is shared state: the error
 * observer reads it to decide whether a refresh or a load-more has failed. Successful results go
 * to an ObserverDispatcher2 built with this activity and 6.
 */
package com.welnero.module_mine.withdraw

import android.graphics.Color
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.WithDrawHistoryResponse
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityWithDrawHistoryBinding
import com.welnero.module_mine.question.ObserverDispatcher2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout

class WithDrawHistoryActivity :
    BaseActivity<WithDrawViewModel, ActivityWithDrawHistoryBinding>(),
    OnRefreshLoadMoreListener {

    @JvmField
    var page = FIRST_PAGE
    lateinit var adapter: WithDrawHistoryAdapter

    companion object {
        const val FIRST_PAGE = 1
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so if that request fails the error observer sees
        // a value above FIRST_PAGE and finishes the load-more.
        page += 1
        viewModel.getWithDrawHistory(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to FIRST_PAGE makes a failed refresh end through finishRefresh rather than
        // finishLoadMore.
        page = FIRST_PAGE
        viewModel.getWithDrawHistory(page)
    }

    override fun initView() {
        // This indicator is switched off in the error observer.
        setLoading(true)
        viewModel.getWithDrawHistory(page)
    }

    override fun initData() {
        mBinding.toolbar.apply {
            imgBack.setSingleClickListener { finish() }
            tvTitle.text = "Withdrawals record"
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // The adapter is lateinit, so reading it before initData has run throws
        // UninitializedPropertyAccessException.
        adapter = WithDrawHistoryAdapter()
        mBinding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        // On the first page a failure ends the refresh. On later pages only the load-more
        // fails, so rows already shown stay.
        viewModel.errorState.observe(this) {
            setLoading(false)
            if (page == FIRST_PAGE) {
                mBinding.smartRefreshLayout.finishRefresh(false)
            } else {
                mBinding.smartRefreshLayout.finishLoadMore(false)
            }
        }
        viewModel.withdrawHistory.observe(this, ObserverDispatcher2(this, 6))
    }

    override fun getLayoutResId2(): Int = R.layout.activity_with_draw_history

    class WithDrawHistoryAdapter : BaseQuickAdapter<WithDrawHistoryResponse, BaseViewHolder>(
        R.layout.item_with_draw_history
    ) {
        override fun convert(
            holder: BaseViewHolder,
            item: WithDrawHistoryResponse
        ) {
            // Statuses 1 and 3 share the success title, and any status outside 0 to 3 gets an
            // empty title. Only status 2 changes the price: with amount 50, status 2 shows "+50"
            // in #f90067, and every other status shows "-50" in #30d158.
            item.run {
                holder.setText(R.id.tv_time, updateTime)
                holder.setText(
                    R.id.tv_title,
                    when (status) {
                        0 -> "Initiate withdrawal"
                        1 -> "Withdraw successfully"
                        2 -> "Withdrawal failed"
                        3 -> "Withdraw successfully"
                        else -> ""
                    }
                )
                holder.setTextColor(
                    R.id.tv_price,
                    Color.parseColor(
                        if (item.status == 2)
                            "#f90067"
                        else
                            "#30d158"
                    )
                )
                holder.setText(
                    R.id.tv_price,
                    "${if (item.status == 2) "+" else "-"}${item.amount}"
                )
            }
        }
    }

}
