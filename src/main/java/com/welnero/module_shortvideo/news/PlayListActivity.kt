/*
 * Hosts V4HomeFragment as a playlist player. initData reads page number, type, search key, start
 * position and a video list string from the intent. It adds the fragment to R.id.container only
 * when that string is non-empty; otherwise the container stays empty. The toolbar arrow and the
 * system back both go through onBackPressed, which gives Jzvd the first chance to handle the
 * press.
 */
package com.welnero.module_shortvideo.news

import android.text.TextUtils
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.toolbar
import com.welnero.module_shortvideo.databinding.ActivityPlayListBinding
import com.welnero.module_shortvideo.home.V4HomeFragment
import com.welnero.module_shortvideo.search.SearchViewModel

class PlayListActivity : BaseActivity<SearchViewModel, ActivityPlayListBinding>() {

    private var currentPosition = 0
    private var pageNum: Int = 1 // 页码
    private var searchKey: String = ""
    private val adapter = ArrayList<ShortVideoItem>()
    private var type: Int = 2

    override fun initView() {
    }

    override fun initData() {
        adjustNavBarPadding(mBinding.bottomView)
        // Pushes the toolbar down by the status bar height so it is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbarBinding.toolbar)
        mBinding.toolbarBinding.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            onBackPressed()
        }

        pageNum = intent.getIntExtra("pageNum", 1)
        // A missing extra yields 0 here, not the field's initial 2.
        type = intent.getIntExtra("type", 0)
        searchKey = intent.getStringExtra("searchKey") ?: ""
        currentPosition = intent.getIntExtra("currentPosition", 0)
        val videoListStr = intent.getStringExtra("videoList")
        // TextUtils.isEmpty is true for both null and "", so the !! below cannot fail.
        if (!TextUtils.isEmpty(videoListStr)) {
            FragmentUtils.add(
                supportFragmentManager,
                V4HomeFragment.newInstance(pageNum, type, searchKey, currentPosition, videoListStr!!),
                R.id.container
            )
        }
    }

    override fun initListeners() {

    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when it consumed the press, and then the activity stays
        // open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_play_list
    }


}
