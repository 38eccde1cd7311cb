package com.welnero.module_mine.vip

import android.text.TextUtils
import app.main.module_ai.fragment.FragmentStateObserver
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setOnClick
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityShareHistoryBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import app.listener.CompositeLayoutCallback
import refresh.RefreshLayout

class ShareHistoryActivity : BaseActivity<MineViewModel, ActivityShareHistoryBinding>(),
    CompositeLayoutCallback {

    lateinit var adapter: ShareHistoryAdapter
    private var page = DEFAULT_INDEX + 1

    override fun getLayoutResId2() = R.layout.activity_share_history

    // Loads the next page
    override fun onLayoutRemoved(refreshLayout: RefreshLayout) {
        page++
        viewModel.getShareHistory(page)
    }

    // Reloads from the first page
    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        page = DEFAULT_INDEX + 1
        viewModel.getShareHistory(page)
    }

    override fun initView() {
        setLoading(true)
        viewModel.getShareHistory(page)
    }

    override fun initData() {
        binding.toolbar.imgBack.setOnClick {
            finish()
        }
        binding.toolbar.titleText.setText("Promotional income details")
        binding.refreshLayout.setLayoutCallback(this)
        adapter = ShareHistoryAdapter()
        binding.recyclerView.adapter = adapter
        if(TextUtils.isEmpty(intent.getStringExtra("invEarnPro"))){
            binding.firstText.text = "Your current revenue ratio is:0%"
        }else{
            binding.firstText.text = "Your current revenue ratio is:" +  intent.getStringExtra("invEarnPro") + "%"
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, LiveDataDispatcher(this, 1))
        viewModel.errorState.observe(this, FragmentStateObserver(this, 27))
        viewModel.inviteEarningPage.observe(this, ObserverDispatcher2(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
