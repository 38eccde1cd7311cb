package app.a.syronex.user

import app.listener.else__2
import app.a.syronex.R
import app.a.syronex.StreamViewModel
import app.a.syronex.adapter.StreamColUserAdapter
import app.a.syronex.databinding.ActivityStreamColBinding
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.onClick
import y4.case__2

class StreamColActivity : BaseActivity<StreamViewModel, ActivityStreamColBinding>(), else__2 {
    lateinit var adapter: StreamColUserAdapter

    private var page = 1

    // Loads the next page
    override fun catch__3(refreshLayout: case__2) {
        // Incremented before the request; the error observer rolls it back if the request fails.
        page++
        loadData()
    }

    // Reloads from the first page
    override fun else__3(refreshLayout: case__2) {
        page = 1
        loadData()
    }

    private fun loadData() {
        // Requests 10 items per page from the user collection records.
        viewModel.getData(
            page, 10,
            collectType = "USER_COLLECT_RECORD"
        )
    }

    override fun initView() {
        loadData()
    }

    override fun initData() {
        mBinding.toolbar.tvTitle.text = "Favorite anchor"
        mBinding.toolbar.imgBack.onClick { finish() }
        mBinding.refresh.public__3(this)
        adapter = StreamColUserAdapter()
        mBinding.rv.adapter = adapter
    }

    override fun initListeners() {
        viewModel.errorState.observe(this) {
            it.errorMsg()?.let { e ->
                ToastUtils.showShort(e)
                // Step back from the failed next page so the next load retries it; page 1 stays at
                // 1.
                if (page > 1) --page
                mBinding.refresh.finish()
            }
        }
        viewModel.uiState.observe(this) {
            when (it.name) {
                "isRefresh" -> loadData()
            }
        }
        viewModel.streamPage.observe(this) {
            // Ends the refresh indicator even when the page is null; null data adds nothing.
            mBinding.refresh.finish()
            val dataList = it?.data
            dataList?.let { data -> adapter.addData(data) }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_stream_col
    }
}
