/*
 * Shows one BaoDynamicItemFragment under a toolbar whose title comes from the intent; the fragment
 * is given the id as its third category before it is asked to load.
 */
package com.welnero.module_main.square.detail

import com.blankj.utilcode.util.FragmentUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import com.welnero.module_main.databinding.ActivityThirdDynamicBinding
import com.welnero.module_main.square.item.BaoDynamicItemFragment

class ThirdDynamicActivity: BaseActivity<DynamicInfoViewModel, ActivityThirdDynamicBinding>() {
    override fun getLayoutResId2(): Int = R.layout.activity_third_dynamic

    override fun initView() {
        // The string templates turn a missing extra into the text "null" rather than a null value.
        val id = "${intent.getStringExtra("id")}"
        val title = "${intent.getStringExtra("title")}"
        mBinding.toolbar.tvTitle.text = title
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }

        val fragment = BaoDynamicItemFragment.newInstanceById(title, id)
        FragmentUtils.add(supportFragmentManager, fragment, R.id.container)

        fragment.thirdCategoryId = id
        // The first load runs 300 ms later, after the fragment has been added and its category id
        // set.
        runDelayed(300L) {
            fragment.loadData(true)
        }
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

}
