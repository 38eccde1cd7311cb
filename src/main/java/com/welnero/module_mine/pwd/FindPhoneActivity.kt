/*
 * Hosts the phone and account recovery pages in a ViewPager2 with linked tabs. initView builds the
 * pager and its tabs, while initData sets the toolbar title and makes the back icon finish the
 * activity.
 */
package com.welnero.module_mine.pwd

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityFindPhoneBinding
import com.welnero.module_mine.mine.MineViewModel
import com.google.android.material.tabs.TabLayoutMediator

class FindPhoneActivity : BaseActivity<MineViewModel, ActivityFindPhoneBinding>() {
    override fun getLayoutResId2(): Int = R.layout.activity_find_phone
    override fun initView() {
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0. Turning off its
        // overscroll mode removes the edge effect when swiping past the first or last page.
        val childAt: View = mBinding.viewPager.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        //tabLayout和viewpager2联动
        val tabList = arrayListOf("Phone number", "account")
        // With only two pages, a limit of 2 keeps both fragments created, so input typed on one
        // page remains after switching tabs.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.adapter = FindVpAdapter(supportFragmentManager, lifecycle)
        // Tab titles are picked by position, so tabList must stay in the order FindVpAdapter
        // creates pages: phone at 0, account at 1. The tabs are linked to the pager only after
        // attach().
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = tabList[position]
        }.attach()
    }

    override fun initData() {
        mBinding.toolbarBinding.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_find_accent)
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
    }

    override fun initListeners() {

    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
