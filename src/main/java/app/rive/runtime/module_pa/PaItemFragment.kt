package app.rive.runtime.module_pa

import app.listener.OnRefreshLoadMoreListener
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rive.runtime.module_pa.adapter.PaAdapter
import app.rive.runtime.module_pa.databinding.FragmentPaItemBinding
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_utils.event.PaItemScrollTopEvent
import q6.EventBus
import q6.Subscribe
import y4.RefreshLayout

class PaItemFragment : BaseFragment<PaViewModel, FragmentPaItemBinding>(),
    OnRefreshLoadMoreListener {

    private var categoryId: String = ""
    private var page = 1
    private lateinit var headBanner: View
    private var firstVisiblePosition = 0
    lateinit var adapter: PaAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    override fun getLayoutResId(): Int {
        return R.layout.fragment_pa_item
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more and refresh pass no label filter.
        page++
        loadData(null)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts paging from page 1.
        page = 1
        loadData(null)
    }

    override fun lazyLoad() {
        setLoading(true)
        viewModel.getBanner("nakead")
        loadData(null)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun startObserve() {
        viewModel.banners.observe(this) {
            stateChanged(it, ::onBannerResponse)
        }
        viewModel.errorState.observe(this) {
            listChange(it, ::isError)
        }
        viewModel.uiState.observe(this) {
            stateChange(it, ::loadingView, ::loadingClose, ::loadingError)
        }
        viewModel.videoPage.observe(this) {
            resultState(it, ::onVideoPageResponse)
        }
    }


    @Subscribe
    fun scrollTo(data: PaItemScrollTopEvent) {
        // A missing "index" argument reads as 0, so that page answers index 0.
        if (arguments?.getInt("index", 0) == data.index) {
            // From far down, it jumps to 8 first so the smooth scroll covers at most eight items.
            if (firstVisiblePosition > 8) {
                mBinding.recyclerView.scrollToPosition(8)
            }
            mBinding.recyclerView.smoothScrollToPosition(0)
        }
    }


    /**
     * Every registered PaItemFragment receives this event and reloads from page 1 with the codes.
     */
    @Subscribe
    fun searchPa(data: SearchPaEvent) {
        page = 1
        loadData(data.map)
    }


    override fun initData() {}
    fun loadData(lsType: List<String>?) {
        // A missing "id" gives "", which loads followList with the page size from
        // "shortVideoLength" (default 10). Otherwise the category list loads 10 per page, newest
        // first.
        categoryId = arguments?.getString("id", "").toString()
        if (TextUtils.isEmpty(categoryId)) {
            viewModel.followList(4, pageSum = SPUtils.getInstance().getInt("shortVideoLength", 10), page)
        } else viewModel.postDynamicList(
            categoryId,
            4,
            pageSum = 10,
            page,
            type = "SORT_NEW",
            lsType = lsType
        )
    }

    private fun onBannerResponse(list: List<IndexListResponse>, code: String) {
        // Only the first banner's image is used.
        adapter.setHeaderImgUrl(list[0].imageUrl)
    }

    companion object {
        const val initialCode = 0
    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        headBanner = LayoutInflater.from(context).inflate(R.layout.layout_banner_head_qinglou, null)
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Updated whenever the scroll state changes and read by scrollTo.
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
            }
        })
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = PaAdapter()
        mBinding.recyclerView.adapter = adapter
        adapter.addHeaderView(headBanner)
        adapter.loadMoreEnabled = true
    }

    private fun isError(b: Boolean) {
    }

    private fun onVideoPageResponse(hotListResponse: HotListResponse) {
        when (adapter.loadMoreStatus) {
            FIRST -> adapter.setEmpty(loadService)
            LOADING -> adapter.setList(hotListResponse.items?.toMutableList())
            else -> adapter.loadMoreComplete(hotListResponse.items.isNullOrEmpty())
        }
    }

}
