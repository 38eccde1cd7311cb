package com.welnero.module_main.square.item

import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import com.welnero.lib_common.base.BaseFragment
import com.welnero.module_main.R
import com.welnero.module_main.databinding.FragmentDynamicTopicBinding
import com.welnero.module_main.square.SquareViewModel
import app.listener.LayoutCallback
import refresh.RefreshLayout

class DynamicTopicFragment : BaseFragment<SquareViewModel, FragmentDynamicTopicBinding>(),
    LayoutCallback {

    lateinit var adapter: DynamicAdapter

    /**
     * Pull-to-refresh reloads the same list as the first lazy load.
     */
    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        // A missing arguments bundle or id is sent as the text "null".
        viewModel.getRecommendList(arguments?.get("id").toString())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dynamic_topic
    }

    override fun onLazyScreen() {
        setLoading(true)
        viewModel.getRecommendList(arguments?.get("id").toString())
    }

    override fun initView() {
        viewModel.uiState.observe(this@DynamicTopicFragment, ObserverDispatcher(this, 17))
        viewModel.errorState.observe(this@DynamicTopicFragment, ResultObserver(this, 16))
        viewModel.recommendList.observe(this@DynamicTopicFragment, TaggedObserver(this, 16))
    }

    override fun initData() {
    }

    override fun initListeners() {
        // adapter is lateinit. Reading it before this runs throws
        // UninitializedPropertyAccessException.
        adapter = DynamicAdapter()
        binding.recyclerView.adapter = adapter
        // This fragment receives refresh callbacks through onLayoutAttached.
        binding.refreshLayout.refreshListener = this
    }
}
