/*
 * Shows the recommendation sections for one category, loading them by the "id" argument on the
 * first lazy load and again on pull-to-refresh. initView connects the view model's UI, error and
 * list LiveData to observer objects. initListeners creates the DynamicAdapter and registers this
 * fragment as the refresh listener.
 */
package com.welnero.module_main.square.item

import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import com.welnero.lib_common.base.BaseFragment
import com.welnero.module_main.R
import com.welnero.module_main.databinding.FragmentDynamicTopicBinding
import com.welnero.module_main.square.SquareViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DynamicTopicFragment : BaseFragment<SquareViewModel, FragmentDynamicTopicBinding>(),
    OnRefreshListener {

    lateinit var adapter: DynamicAdapter

    companion object {
        /** Read by TaggedObserver's case for this screen, like the other screens' constants. */
        const val defaultValue = 0
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // If arguments or the "id" entry is missing, Kotlin's toString on null sends the string
        // "null".
        viewModel.getRecommendList(arguments?.get("id").toString())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dynamic_topic
    }

    override fun lazyLoad() {
        // Only the first load turns on the loading state, and refreshes go straight to the
        // request.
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
        // The adapter is lateinit, so reading it before this runs throws
        // UninitializedPropertyAccessException.
        adapter = DynamicAdapter()
        binding.recyclerView.adapter = adapter
        // This fragment receives refresh callbacks through onRefresh.
        binding.refreshLayout.setOnRefreshListener(this)
    }
}
