package com.welnero.module_mine.withdraw

import android.graphics.Color
import app.listener.CompositeLayoutCallback
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.WithDrawHistoryResponse
import com.welnero.lib_common.onSafeClick
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityWithDrawHistoryBinding
import com.welnero.module_mine.question.ObserverDispatcher2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import refresh.RefreshLayout

class WithDrawHistoryActivity :
    BaseActivity<WithDrawViewModel, ActivityWithDrawHistoryBinding>(),
    CompositeLayoutCallback {

    var page = FIRST_PAGE
    lateinit var adapter: WithDrawHistoryAdapter

    companion object {
        private const val FIRST_PAGE = 1
    }

    /**
     * Advances page before requesting, so the result observer treats the response as a later page
     * and appends it.
     */
    override fun onLayoutRemoved(refreshLayout: RefreshLayout) {
        page += 1
        viewModel.getWithDrawHistory(page)
    }

    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        // Resetting to FIRST_PAGE makes the next result replace the list through setList.
        page = FIRST_PAGE
        viewModel.getWithDrawHistory(page)
    }

    override fun initView() {
        // Both observers below clear this loading state, on success or on error.
        setLoading(true)
        viewModel.getWithDrawHistory(page)
    }

    override fun initData() {
        binding.toolbar.apply {
            imgBack.onSafeClick { finish() }
            tvTitle.text = "Withdrawals record"
        }
        binding.smartRefreshLayout.setLayoutCallback(this)
        adapter = WithDrawHistoryAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        viewModel.withdrawHistory.observe(this) { result ->
            setLoading(false)
            result.run {
                // Passes true only when the result belongs to the first page.
                finishRefresh(page == FIRST_PAGE)
                // A null or empty result shows the error state on any page.
                if (isNullOrEmpty()) {
                    showError()
                } else {
                    showContent()
                    if (page == FIRST_PAGE) {
                        adapter.setList(this)
                    } else {
                        adapter.addData(this)
                    }
                    finishLoadMoreSuccess(this, 10)
                }
            }
        }
        // On the first page a failure shows the error state. On later pages only the load-more
        // fails, so rows already shown stay.
        viewModel.errorState.observe(this) { result ->
            setLoading(false)
            result.run {
                if (page == FIRST_PAGE) {
                    showError()
                } else {
                    finishLoadMoreFail()
                }
            }
        }
        viewModel.loadState.observe(this, ObserverDispatcher2(this, 6))
    }

    override fun getLayoutResId2(): Int = R.layout.activity_with_draw_history

    class WithDrawHistoryAdapter : BaseQuickAdapter<WithDrawHistoryResponse, BaseViewHolder>(
        R.layout.item_with_draw_history
    ) {
        override fun convert(
            holder: BaseViewHolder,
            item: WithDrawHistoryResponse
        ) {
            item.run {
                holder.setText(R.id.tv_time, updateTime)
                holder.setText(
                    R.id.tv_title,
                    when (status) {
                        // Statuses 1 and 3 show the same title. Any status outside 0..3 leaves the
                        // title empty.
                        0 -> "Initiate withdrawal"
                        1 -> "Withdraw successfully"
                        2 -> "Withdrawal failed"
                        3 -> "Withdraw successfully"
                        else -> ""
                    }
                )
                // Status 2 alone gets this colour and a "+" prefix. Every other status gets the
                // other colour and "-".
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
