/*
 * Shows one category page whose bottom list carries a header that holds a top list. The first
 * getData loads the square post list and the category's labels. It then uses the first label to
 * pick the top list's layout and adapter, attaches a fresh bottom adapter with the header, caches
 * the third-level category id and requests the page. Later calls go straight to the view model
 * with that id. Results come back through view-model streams passed to dispatcher objects built
 * with this fragment and an integer.
 */
package com.sf.module_navigation

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.repository.squareRepository
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.wallet.SwitchingObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sf.module_navigation.adapter.NavBottomAdapter
import com.sf.module_navigation.adapter.NavigationAdapter
import com.sf.module_navigation.adapter.NavigationType2Adapter
import com.sf.module_navigation.databinding.FragmentNavigationItemType2Binding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class NavigationItemType2Fragment : BaseFragment<NavigationViewModel, FragmentNavigationItemType2Binding>(),
    OnRefreshLoadMoreListener {
    private var categoryId = ""
    /**
     * Stays empty until a lookup finds labels. It is set inside the runDelayed block, so any
     * getData call made before that block runs takes the lookup branch again.
     */
    var thirdCategoryId = ""
    @JvmField
    var page = 1
    /**
     * Inflated in initListeners only when arguments are set, and read by getData's lookup branch,
     * so it must exist before the first load.
     */
    lateinit var headBanner: View
    /**
     * The same size is used for the square list request and every getData call.
     */
    @JvmField
    var pageSize = 1000
    @JvmField
    var adapter: BaseQuickAdapter<Any, BaseViewHolder>? = null

    @JvmField
    var bottomAdapter: NavBottomAdapter? = null
    lateinit var dataList: MutableList<ShortVideoItem>
    val argParam1 = "param1"
    val argParam2 = "param2"

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navigation_item_type2
    }

    override fun lazyLoad() {
        setLoading(true)
        getData()
        viewModel.getBannerTop("appad")
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, SwitchingObserver(this, 14))
        viewModel.errorState.observe(this, ObserverDispatcher2(this, 18))
        viewModel.bannerTopLiveData.observe(this, DispatchObserver(this, 16))
        viewModel.videoListLiveData.observe(this, ObserverDispatcher(this, 20))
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
        if (TextUtils.isEmpty(thirdCategoryId)) {
            netLaunch {
                // Always asks for page 1 of this list, whatever the current page value is.
                val data = squareRepository.postDynamicList(
                    null,
                    type = 6,
                    pageNo = 1,
                    pageSize = pageSize,
                    searchType = "RECOMMEND",
                    orderType = "SORT_NEW"
                )

                dataList = data.dataList
                // The labels are selected by 3 and the category id from the arguments; only the
                // first entry is used.
                val mediaLabels = mineRepository.mediaListAllByParentId(3, categoryId)
                if (mediaLabels.isNotEmpty()) {
                    runDelayed {
                        val recyclerView: RecyclerView = headBanner.findViewById(R.id.rv_top)
                        // A layout value of 10 gives a single-column list with wider side padding
                        // plus top padding; any other value gives a four-column grid with narrow
                        // side padding.
                        if (mediaLabels[0].layout == 10) {
                            recyclerView.setPadding(
                                requireContext().resources.getDimensionPixelOffset(com.welnero.lib_jzvideo.R.dimen.dp_16),
                                requireContext().resources.getDimensionPixelOffset(com.welnero.lib_jzvideo.R.dimen.dp_8),
                                requireContext().resources.getDimensionPixelOffset(com.welnero.lib_jzvideo.R.dimen.dp_16),
                                0
                            )
                            recyclerView.setLayoutManager(LinearLayoutManager(context))
                            adapter = NavigationType2Adapter()
                        } else {
                            recyclerView.setPadding(requireContext().resources.getDimensionPixelOffset(com.welnero.lib_jzvideo.R.dimen.dp_4), 0, requireContext().resources.getDimensionPixelOffset(com.welnero.lib_jzvideo.R.dimen.dp_4), 0)
                            recyclerView.setLayoutManager(GridLayoutManager(context, 4))
                            adapter = NavigationAdapter(requireActivity())
                        }

                        recyclerView.setAdapter(adapter)

                        bottomAdapter = NavBottomAdapter(requireActivity())

                        binding.bottomRecyclerView.adapter = bottomAdapter
                        //添加头部广告

                        bottomAdapter?.addHeaderView(headBanner)
                        // The id is cached only after the header is attached, so the next getData
                        // skips the lookup and the header is not added a second time.
                        thirdCategoryId = mediaLabels[0].thirdCategoryId
                        viewModel.getData(page, thirdCategoryId, pageSize = pageSize, chargeType = null, orderType = "SORT_NEW", searchType = "")
                    }
                } else {
                    runDelayed {
                        // With no labels found, the bottom list gets an adapter of its own so the
                        // empty view can be shown; a refresh reuses it.
                        if (bottomAdapter == null) {
                            bottomAdapter = NavBottomAdapter(requireActivity())
                            binding.bottomRecyclerView.adapter = bottomAdapter
                        }
                        bottomAdapter?.setEmptyView(showEmptyView())
                        setLoading(false)
                    }
                }
            }
        } else {
            // In the cached branch, the current page is requested for the stored id, with the same
            // size as in the lookup branch.
            viewModel.getData(page, thirdCategoryId, pageSize = pageSize, chargeType = null, orderType = "SORT_NEW", searchType = "")
        }
    }

    override fun initData() {
    }

    override fun initListeners() {
        arguments?.let {
            headBanner = LayoutInflater.from(context).inflate(R.layout.layout_banner_head_navigation, null)
            categoryId = it.getString(argParam1).toString()
            val position: Int = it.getInt(argParam2)
            binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
        /** First page of the list; read by the shared observers before they handle this screen. */
        const val DEFAULT_PAGE = 1
    }
}
