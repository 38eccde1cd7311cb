/*
 * Lists every category as a tappable image and name, and opens that category's video screen on
 * tap. initView asks the shared VideoListItemViewModel to load screen data, initData builds the
 * adapter with an empty view, and initListeners hands uiState and screenList to observer objects
 * that take this activity. The adapter is lateinit and initListeners reads it, so initData must
 * have run before initListeners. A tap sends the category's labelType and labelName as topicId and
 * title, with fixed videoType and type values.
 */
package com.welnero.module_shortvideo.screen

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.title
import com.welnero.module_shortvideo.databinding.ActivityAllScreenBinding
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel

class AllScreenActivity : BaseActivity<VideoListItemViewModel, ActivityAllScreenBinding>() {
    lateinit var adapter: AllScreenAdapter
    override fun initView() {
        viewModel.loadScreenData()
    }

    override fun getLayoutResId2(): Int = R.layout.activity_all_screen

    override fun initData() {
        adapter = AllScreenAdapter()
        mBinding.toolbarBinding.title.text = "All Categories"
        mBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(showEmptyView())
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, SwitchingObserver(this, 4))
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        adapter.setOnItemClickListener { _, _, position ->
            navigateTo("/video/AllScreenItemActivity") { b ->
                b.putInt("videoType", 1)
                // Type 0 makes the item screen use its three-column grid, the only layout there
                // with an item click handler.
                b.putInt("type", DEFAULT_POSITION)
                // labelType becomes the topicId that the item screen uses for loadVideoList and as
                // searchKey when opening the player list.
                b.putString("topicId", adapter.data[position].labelType)
                b.putString("title", adapter.data[position].labelName)
            }
        }


        viewModel.screenList.observe(this,DispatchObserver(this,7))
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
