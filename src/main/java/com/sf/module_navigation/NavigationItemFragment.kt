/*
 * Shows one category's video list with pull-to-refresh and load-more paging. The first getData
 * resolves the third-level category id from the category id in the arguments and caches it. After
 * that, getData requests pages directly. Results come back through view-model streams that are
 * passed to dispatcher objects built with this fragment and an integer.
 */
package com.sf.module_navigation

import android.text.TextUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.runDelayed
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.lib_common.repository.mineRepository
import com.sf.module_navigation.adapter.NavigationAdapter
import com.sf.module_navigation.databinding.FragmentNavigationItemBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class NavigationItemFragment : BaseFragment<NavigationViewModel, FragmentNavigationItemBinding>(),
    OnRefreshLoadMoreListener {
    private var categoryId = ""
    /**
     * Stays empty until a label lookup succeeds; while it is empty, every getData call repeats the
     * lookup.
     */
    var thirdCategoryId = ""
    @JvmField
    var page = 1

    lateinit var adapter: NavigationAdapter

    val argParam1 = "param1"
    val argParam2 = "param2"

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navigation_item
    }

    override fun lazyLoad() {
        setLoading(true)
        getData()
        viewModel.getBannerTop("appad")
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, ObserverDispatcher(this, 19))
        viewModel.errorState.observe(this, MultiObserver(this, 17))
        viewModel.bannerTopLiveData.observe(this, DetailObserver(this, 14))
        viewModel.videoListLiveData.observe(this, LiveDataDispatcher(this, 16))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before getData, so a load-more while the id is still unresolved runs
        // the lookup and then requests this raised page.
        page++
        getData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //重置到首页
        page = 1
        getData()
    }

    private fun getData() {
        // In the lookup branch, the first label's id is cached and its page requested when labels
        // exist; with none, the list shows the empty view and the loading state is cleared.
        if (TextUtils.isEmpty(thirdCategoryId)) {
            netLaunch {
                val mediaLabels = mineRepository.mediaListAllByParentId(3, categoryId)
                if (mediaLabels.isNotEmpty()) {
                    thirdCategoryId = mediaLabels[0].thirdCategoryId
                    viewModel.getData(page, thirdCategoryId, chargeType = null, orderType = "SORT_NEW", searchType = "")
                } else {
                    runDelayed {
                        adapter.setEmptyView(showEmptyView())
                        setLoading(false)
                    }
                }
            }
        } else {
            viewModel.getData(page, thirdCategoryId, chargeType = null, orderType = "SORT_NEW", searchType = "")
        }
    }

    override fun initData() {
    }

    override fun initListeners() {
        arguments?.let {
            // A missing key gives null, and toString turns it into the text "null", which is then
            // used as the category id.
            categoryId = it.getString(argParam1).toString()
            val position: Int = it.getInt(argParam2)
            // The adapter is created only when arguments are set, and getData's empty branch
            // relies on it existing.
            adapter = NavigationAdapter(requireActivity())
            binding.recyclerView.adapter = adapter
            binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
        /** First page of the list; read by the shared observers before they handle this screen. */
        const val DEFAULT_PAGE = 1
    }
}
