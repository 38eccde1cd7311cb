/*
 * Shows the income balance and a paged income list, using the same paging as the coin page but
 * loading through getInComeList. pageNo starts at 1. Load-more increments it and sets loadingMore,
 * and an error while loadingMore undoes the increment. The list observer replaces the rows on page
 * 1 and appends them otherwise. The fragment also reloads page 1 when a RefreshInComeEvent is
 * posted on the default EventBus. It registers in initListeners and unregisters in onDestroy, so
 * it only receives events between those two calls. Rows reuse CoinListAdapter.
 */
package com.welnero.module_mine.wallet

import androidx.lifecycle.Observer
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_utils.event.RefreshInComeEvent
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentIncomeBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IncomeFragment : BaseFragment<MyWalletViewModel, FragmentIncomeBinding>(), OnRefreshLoadMoreListener {
    companion object {
        const val firstPage = 0
    }

    lateinit var adapter: CoinListAdapter
    @JvmField var pageNo = firstPage+1
    private var loadingMore = false
    override fun getLayoutResId(): Int = R.layout.fragment_income

    override fun lazyLoad() {
        setLoading(true)
        viewModel.getInComeList(pageNo)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.userWallet()
    }

    override fun initView() {
        viewModel.uiState.observe(this, Observer{
            parseUiResponse(it, object : BaseFragment<MyWalletViewModel, FragmentIncomeBinding>.UiCallBack() {
                override fun onLoading() {
                    setLoading(true)
                }

                override fun onError() {
                    refreshError()
                }

                override fun onFail(msg: String) {
                    refreshComplete(false)
                }

                override fun onComplete() {
                    refreshComplete(showEmptyView())
                }
                override fun onSuccess(isFirstPage: Boolean, isLastPage: Boolean) {
                    refreshComplete(isFirstPage)
                    binding.refresh.setEnableLoadMore(!isLastPage)
                }
            })
        })
        viewModel.userWalletLiveData.observe(this, Observer{
            // Shows balance, not coinBalance as the coin page does, and reads it from
            // getUserInfo() rather than from the emitted value.
            binding.tvCoin.text = getUserInfo()?.balance
        })
        viewModel.errorState.observe(this, Observer {
            if (loadingMore) {
                // A failed load-more for page 4 leaves pageNo at 3, so the next swipe asks for
                // page 4 again.
                pageNo--
                loadingMore = false
            }
        })
        viewModel.coinListLiveData.observe(this, Observer { pageData ->
            pageData?.apply {
                loadingMore = false
                if (pageNo == firstPage+1) {
                    adapter.setList(pageData.dataList)
                } else {
                    adapter.addData(pageData.dataList)
                }
                // Load-more stays enabled only while current * size is below total. For example,
                // current 1, size 20 and total 20 gives 20 < 20, which turns it off.
                binding.refresh.setEnableLoadMore(pageData.current * pageData.size < pageData.total)
            }
        })
    }

    @Subscribe
    fun refresh(data: RefreshInComeEvent) {
        pageNo = firstPage+1
        loadingMore = false
        viewModel.getInComeList(pageNo)
    }

    override fun initData() {
        binding.tvCoin.text = getUserInfo()?.balance
        binding.tvWithdraw.setSingleClickListener {
            navigateTo("/mine/WithDrawActivity")
        }

    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        adapter = CoinListAdapter()
        binding.rv.adapter = adapter
        binding.refresh.setOnRefreshLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = firstPage+1
        loadingMore = false
        // Reloads the balance together with page 1.
        viewModel.userWallet()
        viewModel.getInComeList(pageNo)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        loadingMore = true
        viewModel.getInComeList(pageNo)

    }

}
