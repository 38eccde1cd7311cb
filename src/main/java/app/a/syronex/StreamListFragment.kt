/*
 * Shows a paged list of streams for the parent category passed in as secondId, with a row of
 * filter chips above it. The setup callbacks build both adapters and the chips, register observers
 * on the view model's LiveData, and lazyLoad asks the view model for banners and filter options. A
 * pull-to-refresh first posts a stored stream id to a stored URL. It saves the reply and
 * broadcasts it over EventBus as a StreamEvents when it parses, then loads the list whether or not
 * that request succeeded. loadData looks up and caches the third-level category id on first use,
 * then requests the page numbered by refreshState with the current sort and filter values.
 */
package app.a.syronex

import androidx.core.os.bundleOf
import android.text.TextUtils
import app.a.module_ai.fragment.LiveDataDispatcher
import app.a.syronex.adapter.StreamAdapter
import app.a.syronex.adapter.StreamScreenAdapter
import app.a.syronex.databinding.FragmentStreamListBinding
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ClickObserver
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import http.OkHttpUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.StreamEvents
import com.welnero.lib_common.entity.StreamScreenResponse
import org.greenrobot.eventbus.EventBus
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.runDelayed
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 直播列表
 */
class StreamListFragment() : BaseFragment<StreamViewModel, FragmentStreamListBinding>(),
    OnRefreshLoadMoreListener {

    // Kept in the arguments, which the system hands back when it rebuilds the page.
    constructor(secondId: String) : this() {
        arguments = bundleOf("secondId" to secondId)
    }

    /**
     * requireArguments() throws IllegalStateException if the no-argument constructor was used and
     * no arguments were set; with arguments but no such key, this yields an empty string.
     */
    private val secondId: String get() = requireArguments().getString("secondId", "")

    companion object {
        private const val INITIAL_PAGE = 0
    }

    lateinit var adapter: StreamAdapter
    lateinit var streamScreenAdapter: StreamScreenAdapter

    var page: Int = INITIAL_PAGE
    /**
     * This is the page number actually sent to getData: onRefresh resets it to 1 and each
     * load-more adds one, and the value 1 also turns on the loading state in loadData.
     */
    var refreshState = 1

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stream_list
    }

    /**
     * Passed to getData as isLive after toInt(), so it must be null or a numeric string; the
     * default "1" sends isLive = 1.
     */
    var sortType: String? = "1"

    val banners = ArrayList<BannerBean>()

    override fun initListeners() {
        streamScreenAdapter = StreamScreenAdapter()
        binding.rvTab.adapter = streamScreenAdapter
        adapter = StreamAdapter(requireActivity())
        binding.rv.adapter = adapter
        adapter.animationEnable = true
        binding.refresh.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        val options = mutableListOf(
            StreamScreenResponse("Online/Offline", "online", true),
            StreamScreenResponse("body shape", ""),
            StreamScreenResponse("feature", "")
        )
        streamScreenAdapter.setList(options)

        // 处理点击事件: a chip opens StreamDialog with its option list
        streamScreenAdapter.setOnItemClickListener(StreamItemClickListener(this, 0))
    }


    override fun initView() {

        // 监听错误状态
        viewModel.errorState.observe(this, ResultObserver(this, 3))
        // 监听UI状态
        viewModel.uiState.observe(this, TaggedObserver(this, 4))

        // 监听所有Banner数据
        viewModel.banners.observe(this, ClickObserver(this, 4))
        viewModel.streamBanners.observe(this, LiveDataDispatcher(this, 2))

        viewModel.streamPage.observe(this, ChangeObserver(this, 3))

    }

    override fun lazyLoad() {
        viewModel.getBannerStream()

        viewModel.categoryOptions.value = mutableListOf(
            StreamScreenResponse("1", "online", true),
            StreamScreenResponse("0", "Offline")
        )

        viewModel.loadBodyTypeOptions()

        viewModel.loadEyeColorOptions()

        viewModel.getBanner("STREAM_ad")

        viewModel.loadHairColorOptions()

        viewModel.loadSpecificsOptions()
        viewModel.loadGenderOptions()
    }

    /**
     * 加载数据
     */
    fun loadData() {

        // Only the first page turns on the loading state; later pages do not.
        if (refreshState == 1) {
            setLoading(true)
        }

        // The category id is looked up only while it is still empty; the first entry of the list
        // for type 3 and secondId supplies it, and later calls reuse the cached value.
        if (TextUtils.isEmpty(thirdCategoryId)) {
            netLaunch {
                val mediaListAllEntities = mineRepository.mediaListAllByParentId(3, secondId)
                if (mediaListAllEntities.size > 0) {
                    thirdCategoryId = mediaListAllEntities[INITIAL_PAGE].thirdCategoryId

                    viewModel.getData(
                        pageNo = refreshState,
                        categoryId = thirdCategoryId,
                        orderType = "SORT_NEW",
                        isLive = sortType?.toInt(),
                        specifics = labelId,
                        bodyType = tagId
                    )
                } else {
                    // 没有分类时显示空视图
                    runDelayed {
                        // thirdCategoryId stays empty on this path, so the next loadData call
                        // repeats the lookup.
                        setLoading(false)
                        adapter.setEmptyView(showEmptyView())
                    }
                }
            }
        } else {
            viewModel.getData(
                pageNo = refreshState,
                categoryId = thirdCategoryId,
                orderType = "SORT_NEW",
                isLive = sortType?.toInt(),
                specifics = labelId,
                bodyType = tagId
            )
        }
    }

    var tagId: String? = null
    var labelId: String? = null


    private var thirdCategoryId: String = ""


    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshState = 1
        page = INITIAL_PAGE
        // These fallback values apply when nothing has been stored under these keys.
        val streamUrl = SPUtils.getInstance().getString("stream_url", "http://wwwdas")
        val streamId = SPUtils.getInstance().getString("stream_id", "111")

        val params = HashMap<String, String>()
        params["id"] = streamId

        OkHttpUtils.post(
            streamUrl,
            params,
            object : Callback {
                // A failed stream request still reloads the list, so the list refreshes whether or
                // not that request succeeds.
                override fun onFailure(call: Call, e: IOException) {
                    runDelayed {
                        loadData()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read here, on OkHttp's thread, as reading it is network I/O.
                    var urlapi = response.body!!.string()
                    runDelayed {
                        // The key "streamUrl" differs from "stream_url" read above, so saving the
                        // reply does not change the URL posted on the next refresh.
                        SPUtils.getInstance().put("streamUrl", urlapi)
                        // An open live room without an id picks the stored stream up (StreamActivity).
                        runCatching { GsonUtils.fromJson(urlapi, StreamEvents::class.java) }.getOrNull()
                            ?.let { EventBus.getDefault().post(it) }
                        // This runs even when the reply fails to parse, because runCatching turns
                        // a parse error into null and only the EventBus post is skipped.
                        loadData()
                    }
                }
            }
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, after a refresh (refreshState 1, page 0), two load-mores give refreshState
        // 3 and page 2, and the request asks for pageNo 3.
        page++
        this.refreshState++
        loadData()
    }
}
