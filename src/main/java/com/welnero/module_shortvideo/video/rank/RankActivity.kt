/*
 * Hosts a one-page ViewPager2 whose single RankItemFragment shows a ranked list, and reacts to
 * scroll-driven title events from that fragment. The intent's "type" extra is copied into the
 * fragment's arguments and also picks the toolbar title text. The activity registers with EventBus
 * in initData and unregisters in onDestroy. While registered, ShowHideTitleEvent switches the
 * toolbar between an opaque titled state and a transparent blank one.
 */
package com.welnero.module_shortvideo.video.rank

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.ShowHideTitleEvent
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.container
import com.welnero.module_shortvideo.title
import com.welnero.module_shortvideo.databinding.ActivityRankBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RankActivity:BaseActivity<CustomViewModel, ActivityRankBinding>() {

    companion object{
        /**
         * Type 0 selects the "Ranking list" title, and any other value selects the alternative
         * title.
         */
        private const val DEFAULT_TYPE = 0
    }
    /**
     * TabLayoutMediator reads tab labels from this list by page index, so it needs at least as
     * many entries as getItemCount returns.
     */
    private val tabTitles = arrayListOf("Daily list")

    private var type = DEFAULT_TYPE

    override fun getLayoutResId2() = R.layout.activity_rank


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        //隐藏底部分割线
        adjustNavBarPadding(mBinding.bottomView)

        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val fragment = RankItemFragment()
                fragment.arguments = Bundle().apply {
                    // The value of type is read when the fragment is created, not when the adapter
                    // is built.
                    putInt(fragment.keyType, this@RankActivity.type)
                    putInt(fragment.keyTitle, position)
                }
                return fragment
            }

            // There is only one page, so only tabTitles[0] is ever used.
            override fun getItemCount() = 1
        }

        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, index -> tab.text = tabTitles[index] }.attach()


    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // If the extra is missing, type falls back to 0, which gives the default ranking list.
        type = intent.getIntExtra("type", DEFAULT_TYPE)
        // The first child of a ViewPager2 is its internal RecyclerView. The safe cast makes this a
        // no-op if it is anything else.
        val child = mBinding.viewPager.getChildAt(0)
        (child as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        // Swiping is disabled, so the page only changes through code or tab taps.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.container)

        mBinding.toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
        mBinding.toolbar.title.setTextColor(Color.WHITE)

    }

    /**
     * With the default thread mode, this runs on the posting thread. The fragment posts from a
     * RecyclerView scroll callback on the main thread, so touching views here is allowed.
     */
    @Subscribe
    fun showHideTitle(data:ShowHideTitleEvent){
        // Shown state: the bar gets an opaque background and a type-dependent title. Hidden state:
        // the background is transparent and the title is empty.
        if(data.show){
            mBinding.relativeLayout.setBackgroundColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color))
            mBinding.toolbar.title.text = if(type == DEFAULT_TYPE) "Ranking list" else "Wolf friend's favorite"
        }else{
            mBinding.relativeLayout.setBackgroundColor(resources.getColor(com.welnero.lib_resource.R.color.transparent))
            mBinding.toolbar.title.text = ""
        }
    }

    override fun initListeners() {

    }


}
