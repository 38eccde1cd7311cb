/*
 * Shows a paged, pull-to-refresh list of AI configs for the type passed under "param1". Refresh
 * sets page to 1 and load-more raises it; both request that page from loadFaceConfig. The
 * configPage observer replaces the list for page 1 and appends for later pages, and the errorState
 * observer moves page back after a failure. A tap on an item, or on the custom image shown only
 * for type 1, opens AiFaceUploadActivity with a type and a JSON config. initData uses the lateinit
 * adapter, which is created only in initListeners, so initListeners must run first.
 */
package app.a.module_ai.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.ai.module_ai.AIViewModel
import app.ai.module_ai.R
import app.a.module_ai.adapter.AiConfigAdapter
import app.a.module_ai.databinding.FragmentAiVideoPicBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AiVideoPicFragment : BaseFragment<AIViewModel,FragmentAiVideoPicBinding>(), OnRefreshLoadMoreListener,
    OnItemClickListener {

    companion object {
        @JvmField
        val DEFAULT_PAGE = 0
    }

    /**
     * Set from the arguments in initListeners before the adapter is created, and sent with every
     * config request.
     */
    private var type: Int = DEFAULT_PAGE


    private val argKey = "param1"

    override fun getLayoutResId(): Int = R.layout.fragment_ai_video_pic

    lateinit var adapter: AiConfigAdapter

    @JvmField
    var page = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.loadFaceConfig(page, type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.loadFaceConfig(page, type)
    }


    override fun onItemClick(
        adapters: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The screen gets this fragment's type and the tapped config as JSON.
        navigateTo("/ai/AiFaceUploadActivity") {
            it.putInt("type",type)
            it.putString("data", GsonUtils.toJson(adapter.getItem(position)))
        }
    }

    override fun initView() {
        viewModel.run {
            // The loading state only shows the loading view: reloading on it would request the
            // list again on every load, without end.
            uiState.observe(this@AiVideoPicFragment, Observer {
                setLoading(it.loading)
            })
            // An error ends the refresh or load-more; the next pull requests the same page number again.
            errorState.observe(this@AiVideoPicFragment, Observer {
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                // For example, a failed load of page 3 drops page back to 2, so the next load-more
                // asks for page 3 again; page 1 is never lowered.
                if (page > 1) page--
            })
            configPage.observe(this@AiVideoPicFragment, Observer { data ->
                data.run {
                    binding.refreshLayout.run {
                        finishRefresh()
                        finishLoadMore()
                        if (page != 1) {
                            // On a page after the first, equal current and size mark the list
                            // complete and end load-more.
                            if (current == size) {
                                finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }
                // Page 1 replaces the rows, which clears old rows on refresh; later pages are
                // added after them.
                if (page == 1) adapter.setList(data.dataList) else adapter.addData(data.dataList)
            })
        }
    }

    override fun lazyLoad() {
        viewModel.loadFaceConfig(page, type)
    }

    override fun initData() {
        adapter.setOnItemClickListener(this@AiVideoPicFragment)
        // The custom entry button is shown only for type 1.
        if (type == 1) {
            binding.imgCustom.visibility = View.VISIBLE
        } else {
            binding.imgCustom.visibility = View.GONE
        }
        binding.imgCustom.setSingleClickListener {
            navigateTo("/ai/AiFaceUploadActivity") {
                // Custom content is always sent as type 3, with a config that has only a template
                // name.
                it.putInt("type",3)
                it.putString("data", GsonUtils.toJson(AiConfigResponse(templateName = "Custom content")))
            }
        }
    }

    override fun initListeners() {
        arguments?.let {
            type = it.getInt(argKey)
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // Up to 200 off-screen item views are kept, so scrolling back does not rebind them.
            setItemViewCacheSize(200)
        }

        // The adapter takes the type, so it is created only after the arguments are read above.
        adapter = AiConfigAdapter(type)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this@AiVideoPicFragment)
    }
}
