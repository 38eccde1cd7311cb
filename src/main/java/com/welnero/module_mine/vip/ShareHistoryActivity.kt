/*
 * Shows a paged list of referral income records with pull-to-refresh and load-more. A single page
 * counter starts at DEFAULT_INDEX + 1, goes up by one before each load-more request and is reset
 * on refresh, and every request goes through viewModel.getShareHistory. Results arrive on
 * inviteEarningPage and are handed to ObserverDispatcher2 with tag 2. On an error the counter is
 * stepped back, so a failed load-more can be retried for the same page.
 */
package com.welnero.module_mine.vip

import android.text.TextUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityShareHistoryBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShareHistoryActivity : BaseActivity<MineViewModel, ActivityShareHistoryBinding>(),
    OnRefreshLoadMoreListener {

    lateinit var adapter: ShareHistoryAdapter
    /**
     * The page number of the latest request, counted from 1 because DEFAULT_INDEX is 0.
     */
    @JvmField
    var page = DEFAULT_INDEX + 1

    override fun getLayoutResId2() = R.layout.activity_share_history

    // Loads the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.getShareHistory(page)
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = DEFAULT_INDEX + 1
        viewModel.getShareHistory(page)
    }

    override fun initView() {
        setLoading(true)
        viewModel.getShareHistory(page)
    }

    override fun initData() {
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbarBinding.tvTitle.setText("Promotional income details")
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = ShareHistoryAdapter()
        mBinding.recyclerView.adapter = adapter
        // An absent or empty invEarnPro extra shows 0%; otherwise the extra is printed as-is, so
        // "15" gives "Your current revenue ratio is:15%".
        if(TextUtils.isEmpty(intent.getStringExtra("invEarnPro"))){
            mBinding.firstText.text = "Your current revenue ratio is:0%"
        }else{
            mBinding.firstText.text = "Your current revenue ratio is:" +  intent.getStringExtra("invEarnPro") + "%"
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, LiveDataDispatcher(this, 1))
        viewModel.errorState.observe(this) {
            // Only a failed load-more past the first page undoes the increment. For example, if
            // loading page 3 fails, page returns to 2 and the next load-more asks for 3 again.
            // Both finish calls then run, so whichever spinner is active stops.
            if (mBinding.refreshLayout.isLoading && page > DEFAULT_INDEX + 1) {
                page--
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            showToast(it.msg)
        }
        viewModel.inviteEarningPage.observe(this, ObserverDispatcher2(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
