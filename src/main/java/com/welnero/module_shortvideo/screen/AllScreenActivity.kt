package com.welnero.module_shortvideo.screen

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigate
import com.welnero.lib_common.onClick
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.ActivityAllScreenBinding
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel

/**
 * Lists all categories; tapping one opens AllScreenItemActivity filtered by that category.
 */
class AllScreenActivity : BaseActivity<VideoListItemViewModel, ActivityAllScreenBinding>() {
    lateinit var adapter: AllScreenAdapter
    override fun initView() {
        viewModel.loadScreenData()
    }

    override fun getLayoutResId(): Int = R.layout.activity_all_screen

    override fun initData() {
        // adapter is lateinit and initListeners reads it, so it must be assigned before
        // initListeners runs.
        adapter = AllScreenAdapter()
        binding.toolbarBinding.title.text = "All Categories"
        binding.recyclerView.adapter = adapter
        adapter.abstract__3(showEmptyView())
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, SwitchingObserver(this, 4))
        binding.toolbarBinding.imgBack.onClick {
            finish()
        }
        adapter.setOnItemClickListener { _, _, position ->
            navigate("/video/AllScreenItemActivity") {
                putInt("videoType", 1)
                // Type 0 makes AllScreenItemActivity use its three-column grid, the only layout
                // there with item clicks.
                putInt("type", DEFAULT_POSITION)
                // The category's labelType is sent as topicId, which AllScreenItemActivity uses as
                // the list filter.
                putString("topicId", adapter.data[position].labelType)
                putString("title", adapter.data[position].labelName)
            }
        }


        viewModel.screenList.observe(this,DispatchObserver(this,7))
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
