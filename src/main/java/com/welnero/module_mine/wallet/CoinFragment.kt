/*
 * Shows the coin balance and a paged list of coin transactions, driving MyWalletViewModel from
 * pull-to-refresh and load-more. pageNo holds the page last requested and starts at 1, since
 * firstPage is 0. Refresh resets it to 1, while load-more advances it and sets loadingMore. The
 * list observer replaces the rows when pageNo is 1 and appends them otherwise. The balance is
 * reloaded through userWallet() on every resume and on each refresh.
 */
package com.welnero.module_mine.wallet

import androidx.lifecycle.Observer
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.getUserInfo
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentCoinBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CoinFragment : BaseFragment<MyWalletViewModel, FragmentCoinBinding>(), OnRefreshLoadMoreListener {
    companion object {
        const val firstPage = 0
    }

    lateinit var adapter: CoinListAdapter
    var pageNo = firstPage+1
    private var loadingMore = false
    override fun getLayoutResId(): Int = R.layout.fragment_coin

    override fun lazyLoad() {
        setLoading(true)
        viewModel.getCoinList(pageNo)
    }

    override fun onResume() {
        super.onResume()
        viewModel.userWallet()
    }

    override fun initView() {
        binding.tvWithdraw.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
        }


        viewModel.uiState.observe(this, Observer{
            parseUiResponse(it, object : BaseFragment<MyWalletViewModel, FragmentCoinBinding>.UiCallBack() {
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
                    refreshComplete(binding.includeNoData.container)
                }
                override fun onSuccess(isFirstPage: Boolean, isLastPage: Boolean) {
                    refreshComplete(isFirstPage)
                    binding.refreshLayout.setEnableLoadMore(!isLastPage)
                }
            })
        })

        // Takes the balance from getUserInfo() rather than from the emitted value, so this
        // observer only triggers a redraw.
        viewModel.userWalletLiveData.observe(this, Observer{
            binding.tvBalance.text = getUserInfo()?.coinBalance.toString()
        })
        viewModel.errorState.observe(this, Observer {
            // Undoes the increment from onLoadMore, so a failed request for page 3 leaves pageNo
            // at 2. The list observer clears loadingMore on success, so a later error emission
            // leaves pageNo alone.
            if (loadingMore) {
                pageNo--
                loadingMore = false
            }
        })
        viewModel.coinListLiveData.observe(this, Observer { pageData ->
            pageData?.apply {
                loadingMore = false
                // Page 1 replaces the whole list and any later page is appended.
                if (pageNo == firstPage+1) {
                    adapter.setList(pageData.dataList)
                } else {
                    adapter.addData(pageData.dataList)
                }
                // Load-more stays on while the items fetched fall short of total. With size 10 and
                // total 25, current 2 gives 20 < 25 and stays enabled, while current 3 gives 30
                // and turns it off.
                binding.refreshLayout.setEnableLoadMore(pageData.current * pageData.size < pageData.total)
            }
        })
    }

    override fun initData() {
        binding.tvBalance.text = getUserInfo()?.coinBalance
    }

    override fun initListeners() {
        adapter = CoinListAdapter()
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Starts over from page 1 and reloads the balance along with it.
        pageNo = firstPage+1
        loadingMore = false
        viewModel.userWallet()
        viewModel.getCoinList(pageNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        loadingMore = true
        viewModel.getCoinList(pageNo)
    }

}
