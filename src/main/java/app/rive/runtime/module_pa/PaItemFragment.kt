/*
 * Shows one pager page: a two-column grid with a banner header, filled page by page from the view
 * model. Its "id" argument chooses the request: an empty id uses followList, otherwise
 * postDynamicList for that category. Refresh goes back to page 1 with no filter, load-more moves
 * to the next page with the last filter, and a SearchPaEvent restarts from page 1 with new codes.
 * It also listens for PaItemScrollTopEvent and scrolls only when the event's index matches its own
 * "index" argument.
 */
package app.rive.runtime.module_pa

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.UiChangeObserver
import app.rive.runtime.module_pa.adapter.PaAdapter
import app.rive.runtime.module_pa.databinding.FragmentPaItemBinding
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_utils.event.PaItemScrollTopEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PaItemFragment : BaseFragment<PaViewModel, FragmentPaItemBinding>(),
    OnRefreshLoadMoreListener {

    private var categoryId: String = ""
    /**
     * Last codes from SearchPaEvent; null means unfiltered.
     */
    private var searchItems: List<String>? = null
    @JvmField
    var page = 1
    lateinit var headBanner: View
    /**
     * Updated each time the scroll state changes; scrollTo reads it.
     */
    private var firstVisiblePosition = 0
    lateinit var adapter: PaAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    override fun getLayoutResId(): Int {
        return R.layout.fragment_pa_item
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more keeps the current label filter; refresh passes none.
        page++
        loadData(searchItems)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        searchItems = null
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
        // The head banner, error, loading and page handlers live in the shared observers.
        viewModel.banners.observe(this, ChangeObserver(this, 8))
        viewModel.errorState.observe(this, UiChangeObserver(this, 7))
        viewModel.uiState.observe(this, ObserverDispatcher(this, 8))
        viewModel.videoPage.observe(this, ResultObserver(this, 8))
    }


    @Subscribe
    fun scrollTo(data: PaItemScrollTopEvent) {
        if (arguments?.getInt("index", 0) == data.index) {
            // When far down, jump to position 8 first so the smooth scroll covers at most eight
            // items. Example: at 40 it snaps to 8, then animates to 0.
            if (firstVisiblePosition > 8) {
                binding.recyclerView.scrollToPosition(8)
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }


    @Subscribe
    fun searchPa(data: SearchPaEvent) {
        page = 1
        searchItems = data.map
        loadData(data.map)
    }


    override fun initData() {}
    fun loadData(lsType: List<String>?) {
        // Read again on each call; the id is set by MediaLabelPagerAdapter.
        categoryId = arguments?.getString("id", "").toString()
        if (TextUtils.isEmpty(categoryId)) {
            // This path takes its page size from the "shortVideoLength" preference, default 10,
            // and does not use lsType.
            viewModel.followList("", 4, page, SPUtils.getInstance().getInt("shortVideoLength", 10), null, "SORT_NEW")
        } else viewModel.postDynamicList(
            categoryId,
            4,
            pageNo = page,
            pageSize = 10,
            payType = null,
            searchType = "",
            orderType = "SORT_NEW",
            userId = "",
            publishStatus = 1,
            searchItem = lsType ?: emptyList()
        )
    }

    companion object {
        const val initialCode = 0
    }

    override fun initListeners() {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this)
        headBanner = LayoutInflater.from(context).inflate(R.layout.layout_banner_head_qinglou, null)
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
            }
        })
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = PaAdapter()
        binding.recyclerView.adapter = adapter
        // The banner is inflated without a parent and becomes the adapter header.
        adapter.addHeaderView(headBanner)
    }

}
