package app.rive.runtime.module_pa

import app.listener.else__2
import app.rive.runtime.module_pa.adapter.PaAdapter
import app.rive.runtime.module_pa.databinding.ActivityPaAppointmentBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.onClick
import y4.case__2

class PaAppointmentActivity : BaseActivity<PaViewModel, ActivityPaAppointmentBinding>(), else__2 {
    lateinit var adapter: PaAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    private var page = 1

    // Loads the next page
    override fun catch__3(refreshLayout: case__2) {
        // Raised before the request; the error observer lowers it again if the request fails.
        page++
        loadData()
    }

    // Reloads from the first page
    override fun else__3(refreshLayout: case__2) {
        page = 1
        loadData()
    }

    private fun loadData() {
        viewModel.appointment(page)
    }

    override fun initView() {
        // The loading state is set only for the initial load, not for pull actions.
        setLoading(true)
        loadData()
    }

    override fun initData() {
        mBinding.toolbar.tvTitle.text = "I like"
        mBinding.toolbar.imgBack.onClick { finish() }
        // Items are laid out two per row.
        gridLayoutManager = GridLayoutManager(this, 2)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.refreshLayout.public__3(this)
        adapter = PaAdapter()
        mBinding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        viewModel.errorState.observe(this) {
            it.errorMsg()?.let { e ->
                ToastUtils.showShort(e)
                // Undo the load-more step so the failed page is requested again; page 1 never
                // drops below 1.
                if (page > 1) --page
                mBinding.refreshLayout.finish()
            }
        }
        viewModel.uiState.observe(this) {
            // what is compared as a string, so a null what triggers no reload.
            when (it.what?.toString()) {
                "isRefresh" -> loadData()
            }
        }
        viewModel.videoPage.observe(this) {
            // Stops the indicator even when the page is null; null data adds nothing.
            mBinding.refreshLayout.finish()
            val dataList = it?.data
            dataList?.let { data -> adapter.addData(data) }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_pa_appointment
    }
}
