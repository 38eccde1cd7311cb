/*
 * Hosts two tabs, "Phone number" and "account", over a pager whose pages come from BindVpAdapter.
 * TabLayoutMediator keeps the tabs and the pager in step and labels each tab from its position.
 * The toolbar shows the bind-account title, and its back button closes the screen.
 */
package com.welnero.module_mine.pwd

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityBindAccountBinding
import com.welnero.module_mine.mine.MineViewModel
import com.google.android.material.tabs.TabLayoutMediator

class BindAccountActivity : BaseActivity<MineViewModel, ActivityBindAccountBinding>() {

    override fun getLayoutResId2() = R.layout.activity_bind_account
    override fun initView() {
        // ViewPager2 draws its pages in an inner RecyclerView, which is its first child. Turning
        // off overscroll there removes the edge glow when swiping past the first or last page.
        val firstChild: View = mBinding.vp.getChildAt(0)
        if (firstChild is RecyclerView) {
            firstChild.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Tab titles are read by page position, so this list needs an entry for every page the
        // adapter provides.
        val tabTitles = arrayListOf("Phone number","account")
        // A limit of 2 keeps the neighbouring page built while the other one is shown.
        mBinding.vp.offscreenPageLimit = 2
        mBinding.vp.adapter = BindVpAdapter(supportFragmentManager, lifecycle)
        TabLayoutMediator(mBinding.tabs, mBinding.vp) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun initData() {
        mBinding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_bind_accent)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
    }

    override fun initListeners() {

    }

    companion object{
        const val DEFAULT_TAB = 0
    }
}
