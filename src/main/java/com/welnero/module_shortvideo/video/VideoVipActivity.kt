/*
 * Shows the VIP or gold coin video area by adding one VideoListItemFragment to the container. The
 * sort buttons switch it between SORT_NEW and SORT_VIEW and slide the sort label. The page size
 * and the title both depend on type. Type comes from the intent in initView, so initView must run
 * before initData for the page size to match the title.
 */
package com.welnero.module_shortvideo.video

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.ActivityVideoVipBinding
import com.welnero.module_shortvideo.video.item.VideoListItemFragment

class VideoVipActivity : BaseActivity<VideoViewModel, ActivityVideoVipBinding>() {

    override fun getLayoutResId2(): Int {
        return R.layout.activity_video_vip
    }
    /**
     * Defaults to TYPE_VIP until initView reads the "type" extra. Any value other than TYPE_VIP
     * means the gold coin area.
     */
    private var type = TYPE_VIP

    override fun initData() {
        adjustNavBarPadding(mBinding.viewBottom)
        val fragment = VideoListItemFragment()
        val bundle = Bundle()
        bundle.putString(fragment.argKey, "")
        fragment.arguments = bundle
        FragmentUtils.add(supportFragmentManager, fragment, R.id.container)
        // Set after the fragment is added. For example, TYPE_VIP gives 4, and any other type, such
        // as 1, gives 2.
        fragment.pageSize = if (type == TYPE_VIP) 4 else 2
        // The first load waits 500 ms after the add call instead of running straight away.
        runDelayed(500L) {
            fragment.refresh()
        }
        mBinding.tvNew.setSingleClickListener {
            // Acts only when the current sort is SORT_VIEW, so repeated taps do nothing. It then
            // reloads and slides the label left by dp_79.
            if (fragment.sortType == "SORT_VIEW") {
                fragment.sortType = "SORT_NEW"
                fragment.refresh()
                mBinding.tvSort.text="up to date"
                mBinding.tvSort.animate()
                    .translationX((-resources.getDimension(com.welnero.lib_resource.R.dimen.dp_79)))
                    .setDuration(300L).start()
            }
        }
        mBinding.tvHot.setSingleClickListener {
            // Mirrors the other button. It switches only from SORT_NEW, then reloads and moves the
            // label back to offset dp_0.
            if (fragment.sortType == "SORT_NEW") {
                mBinding.tvSort.text="hottest"
                fragment.sortType = "SORT_VIEW"
                fragment.refresh()
                mBinding.tvSort.animate()
                    .translationX((-resources.getDimension(com.welnero.lib_resource.R.dimen.dp_0)))
                    .setDuration(300L).start()
            }
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root);
        type = intent.getIntExtra("type",TYPE_VIP)
        mBinding.toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        if(type == TYPE_VIP){
            mBinding.ivRank.setImageResource(com.welnero.lib_resource.R.drawable.ic_vip_rank)
            mBinding.tvTitle.text="VIP area"
        }else{
            mBinding.tvTitle.text="Gold coin area"
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, MultiObserver(this, 11))
    }

    companion object {
        const val TYPE_VIP = 0
    }
}
