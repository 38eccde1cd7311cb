/*
 * Shows category tags above a ViewPager2 holding one video page per tag. lazyLoad requests the
 * level-2 labels under the shared parent id, and the label observer rebuilds both tags and pages
 * from that one list, which keeps their positions aligned. Swiping is off, so only a tag click
 * changes page. A RefreshShortVideoEvent, received between initView's register and onDestroy's
 * unregister, reloads the visible page from its first page.
 */
package com.welnero.module_shortvideo.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.RefreshShortVideoEvent
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.FragmentMainHomeBinding
import kotlinx.coroutines.GlobalState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainHomeFragment : BaseFragment<MainHomeViewModel, FragmentMainHomeBinding>() {
    /**
     * Assigned in initView, and startObserve uses it, so initView must have run first or the
     * lateinit access throws.
     */
    lateinit var adapter: ShortTagAdapter
    @JvmField
    val fragmentList = ArrayList<Fragment>()

    init {
        listOf("recommend")
    }

    override fun getLayoutResId() = R.layout.fragment_main_home

    override fun lazyLoad() {
        viewModel.mediaListAllByParentId(2, GlobalState.shortVideoParentId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun initData() {

    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
        }

        viewModel.respMediaLabels.observe(this) {
            // Cleared first so that a repeated label response replaces the pages rather than
            // appending to them.
            fragmentList.clear()
            adapter.setList(it)


            for (i in it.indices) {
                // One page per label, so tag position i and pager page i always match. Each page
                // loads the related videos (type 10) of its label's category.
                fragmentList.add(V4HomeFragment.newInstance(1, 10, it[i].secondCategoryId, 0, ""))
            }

            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.isUserInputEnabled = false

            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment = fragmentList[position]

                override fun getItemCount(): Int = fragmentList.size
            }

            binding.viewPager.apply {
                // Posted so the jump runs after the pager has taken the new adapter; with
                // initialTabIndex 0 it opens on the first tag without animation.
                post {
                    setCurrentItem(initialTabIndex, false)
                    adapter?.notifyDataSetChanged()
                }
            }

        }

        adapter.run {
            setOnItemClickListener { _, _, position ->
                adapter.checkItem(position)
                binding.viewPager.setCurrentItem(position, false)
            }
        }

        binding.imgSearch.setSingleClickListener {
            navigateTo("/video/SearchActivity") { b ->
                b.putInt("index", 1)
            }
        }


    }

    override fun initView() {
        EventBus.getDefault().register(this)

        adapter = ShortTagAdapter()
        binding.tagRecycler.adapter = adapter

        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {


            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    //停止滚轮视频
                    Jzvd.releaseAllVideos()
                }
            }

        })

    }

    /**
     * 回调刷新视频
     */
    @Subscribe
    fun refreshVideo(data: RefreshShortVideoEvent) {
        try {
            // Guards against a list shorter than the current index: with no labels yet, size 0 is
            // not above currentItem 0, so nothing runs.
            if (fragmentList.size > binding.viewPager.currentItem) {
                val fragment = fragmentList[binding.viewPager.currentItem]
                if (fragment is V4HomeFragment) {
                    fragment.setLoading(true)
                    // Resets the page's paging state to its starting values so that getData
                    // fetches the first page again.
                    fragment.pageNumber = 1
                    fragment.lastLoadedPosition = 0
                    fragment.min = 0
                    fragment.m = 0
                    fragment.currentPosition = 0
                    fragment.getData()
                }
            }
        } catch (e: Exception) {
            // Any failure is printed and dropped, so the event handler returns normally.
            e.printStackTrace()
        }
    }

    companion object {
        const val initialTabIndex = 0
    }
}
