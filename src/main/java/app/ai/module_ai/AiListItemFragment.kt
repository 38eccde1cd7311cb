package app.ai.module_ai

import android.view.View
import app.a.module_ai.adapter.AiListAdapter
import app.a.module_ai.databinding.FragmentAiListItemBinding
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.loadBitmap
import com.welnero.lib_common.resolveUrl
import com.welnero.module_main.bitmap.BitmapStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AiListItemFragment : BaseFragment<AIViewModel, FragmentAiListItemBinding>(), OnRefreshLoadMoreListener, OnItemChildClickListener {
    private var type: Int = 0
     private val argKey="param1"
    @JvmField
    var page=1

    lateinit var adapter: AiListAdapter
    override fun getLayoutResId(): Int  = R.layout.fragment_ai_list_item

    override fun initView() {
        viewModel.uiState.observe(this, emit@{ state ->
            if (state.loading) {
                setLoading(true)
                return@emit
            } else {
                setLoading(false)
            }

        })
        viewModel.errorState.observe(this) { errorUiModel ->
            showToast(errorUiModel.msg)
        }
        viewModel.aiPage.observe(this) {
            adapter.run {
                if (it.current == 1) {
                    setList(it.dataList)
                } else addData(it.dataList)
                binding.refreshLayout.finishRefresh()
                if (it.current * it.size >= it.total) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else binding.refreshLayout.finishLoadMore()
                setEmptyView(showEmptyView())
            }
        }
    }

    override fun initData() {

    }

    override fun initListeners() {
        arguments?.let {
            type = it.getInt(argKey)
        }
        adapter = AiListAdapter()
        binding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_download)
        adapter.addChildClickViewIds(R.id.tv_retry)
        adapter.setOnItemChildClickListener(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data=this.adapter.data[position]
        if (view.id==R.id.tv_download){
           setLoading(true)
           data.generateImg.split(",").forEachIndexed { index, it ->
               val imgName=System.currentTimeMillis().toString()+"_"+index+"_pic.png"
               resolveUrl(it)
                   .loadBitmap(requireContext(),{ exception->
                       showToast("download failed")
                       setLoading(false)
                   },{bitmap->
                       BitmapStore.saveBitmap(imgName,bitmap,requireContext())
                       showToast("download successful")
                       setLoading(false)
                   })
           }

        }else if (view.id==R.id.tv_retry){
            data.aiStatus=1
            this.adapter.notifyItemChanged(position)
            viewModel.aiRetry(data.recordCode)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.loadAiPageData(page, type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        viewModel.loadAiPageData(page, type)
    }

    override fun lazyLoad() {
        setLoading(true)
        viewModel.loadAiPageData(page, type)
    }
}
