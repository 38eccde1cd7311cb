/*
 * Shows a paged list of favorite-user records in a pull-to-refresh list. The refresh layout's
 * callbacks change the shared page counter and call loadData, which asks the view model for that
 * page, ten records at a time. Results arrive through the streamPage observer, which replaces the
 * list on page 1 and appends on later pages. A failure shows the message and steps the counter
 * back, so a retry asks for the same page again.
 */
package app.a.syronex.user

import app.a.syronex.R
import app.a.syronex.StreamViewModel
import app.a.syronex.adapter.StreamColUserAdapter
import app.a.syronex.databinding.ActivityStreamColBinding
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class StreamColActivity : BaseActivity<StreamViewModel, ActivityStreamColBinding>(), OnRefreshLoadMoreListener {
    lateinit var adapter: StreamColUserAdapter

    /**
     * One-based page index. It must still hold the requested page when results arrive, because the
     * streamPage observer reads it to decide between replacing and appending.
     */
    @JvmField
    var page = 1

    // Loads the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    private fun loadData() {
        viewModel.getData(
            page, 10,
            searchType = "USER_COLLECT_RECORD"
        )
    }

    override fun initView() {
        loadData()
    }

    override fun initData() {
        mBinding.toolbar.tvTitle.text = "Favorite anchor"
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.refresh.setOnRefreshLoadMoreListener(this)
        adapter = StreamColUserAdapter()
        mBinding.rv.adapter = adapter
    }

    override fun initListeners() {
        viewModel.errorState.observe(this) {
            it.msg.let { e ->
                ToastUtils.showShort(e)
                // Undoes the increment from onLoadMore: if page 3 fails, page returns to 2, so the
                // next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) --page
                mBinding.refresh.closeHeaderOrFooter()
            }
        }
        viewModel.uiState.observe(this) {
            // An "isRefresh" message reloads whatever page is current; it does not reset to page
            // 1.
            when (it.showMsg) {
                "isRefresh" -> loadData()
            }
        }
        viewModel.streamPage.observe(this) {
            mBinding.refresh.closeHeaderOrFooter()
            val dataList = it?.dataList
            // A null page or list leaves the adapter unchanged, though the header or footer above
            // is still closed.
            dataList?.let { data -> if (page == 1) adapter.setList(data) else adapter.addData(data) }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_stream_col
    }
}
