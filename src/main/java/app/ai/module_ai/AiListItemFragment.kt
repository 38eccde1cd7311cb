package app.ai.module_ai

import android.view.View
import app.a.module_ai.adapter.AiListAdapter
import app.a.module_ai.databinding.FragmentAiListItemBinding
import clicklistener.OnItemChildClickListener
import com.welnero.lib_common.ImageSaver
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.downloadBitmap
import com.welnero.lib_common.resolveUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import refreshlayout.RefreshLayout
import refreshlistener.OnRefreshLoadMoreListener

class AiListItemFragment : BaseFragment<AIViewModel, FragmentAiListItemBinding>(), OnRefreshLoadMoreListener, OnItemChildClickListener {
    private var type: Int = 0
     private val argKey="param1"
    private var page=1

    lateinit var adapter: AiListAdapter
    override fun getLayoutResId(): Int  = R.layout.fragment_ai_list_item

    override fun initView() {
        viewModel.uiState.observe(this, emit@{ state ->
            if (state.isShowLoading) {
                setLoading(true)
                return@emit
            } else {
                setLoading(false)
            }

        })
        viewModel.errorState.observe(this) { errorUiModel ->
            when (errorUiModel) {
                is NetworkError -> showError(errorUiModel.message)
                is ParseError -> showError("json parse {${errorUiModel.rawData}}")
            }
        }
        viewModel.aiPage.observe(this) {
            adapter.run {
                if (it.current == 1) {
                    setList(it.records)
                } else addData(it.records)
                mBinding.refreshLayout.finishRefresh()
                if (it.current >= it.pages) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                else mBinding.refreshLayout.finishLoadMore()
                setEmptyView()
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
        mBinding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_download)
        adapter.addChildClickViewIds(R.id.tv_retry)
        adapter.setOnItemChildClickListener(this)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data=this.adapter.data[position]
        if (view.id==R.id.tv_download){
           setLoading(true)
           data.generateImg.split(",").forEach {
               val imgName=System.currentTimeMillis().toString()+"_pic.png"
               it.resolveUrl()
                   .downloadBitmap(requireContext(),{ exception->
                       showToast("download failed")
                       setLoading(false)
                   },{bitmap->
                       ImageSaver.saveImage(bitmap,requireContext(),imgName)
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
        viewModel.loadAiPage(page, type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        viewModel.loadAiPage(page, type)
    }

    override fun reload() {
        setLoading(true)
        viewModel.loadAiPage(page, type)
    }
}
