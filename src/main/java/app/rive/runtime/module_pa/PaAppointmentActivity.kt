/*
 * Shows the user's appointment list as a two-column grid with pull-to-refresh and load-more. The
 * refresh and load-more callbacks set the shared page counter, and loadData passes it to the view
 * model's appointment call. Results come back through videoPage, which replaces the grid on page 1
 * and appends on later pages. On error the message is shown, the counter steps back and the header
 * or footer is closed.
 */
package app.rive.runtime.module_pa

import app.rive.runtime.module_pa.adapter.PaAdapter
import app.rive.runtime.module_pa.databinding.ActivityPaAppointmentBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PaAppointmentActivity : BaseActivity<PaViewModel, ActivityPaAppointmentBinding>(), OnRefreshLoadMoreListener {
    lateinit var adapter: PaAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Current page, read when results arrive to decide between replacing and appending.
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
        viewModel.appointment(page)
    }

    override fun initView() {
        // The loading indicator is switched on only here, before the first request.
        setLoading(true)
        loadData()
    }

    override fun initData() {
        mBinding.toolbarLayout.tvTitle.text = "I like"
        mBinding.toolbarLayout.imgBack.setSingleClickListener { finish() }
        gridLayoutManager = GridLayoutManager(this, 2)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = PaAdapter()
        mBinding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        viewModel.errorState.observe(this) {
            it.msg.let { e ->
                ToastUtils.showShort(e)
                // Rolls back a failed load-more so the next one asks for the same page again. Page
                // 1 is never lowered.
                if (page > 1) --page
                mBinding.refreshLayout.closeHeaderOrFooter()
            }
        }
        // An "isRefresh" message repeats the request for the current page rather than page 1.
        viewModel.uiState.observe(this) {
            when (it.showMsg) {
                "isRefresh" -> loadData()
            }
        }
        viewModel.videoPage.observe(this) {
            mBinding.refreshLayout.closeHeaderOrFooter()
            val dataList = it?.dataList
            // Null data leaves the grid as it is.
            dataList?.let { data -> if (page == 1) adapter.setList(data) else adapter.addData(data) }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_pa_appointment
    }
}
