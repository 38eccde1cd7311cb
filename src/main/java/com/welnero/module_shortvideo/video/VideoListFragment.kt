/*
 * Shows a tag strip above a pager whose pages can only be changed by tapping tags, plus a floating
 * entry image. lazyLoad turns on loading and requests the area data, and initView attaches
 * observers to the view model's state and labels. A tag click moves the pager and posts
 * VideoScrollTopEvent, which this fragment also receives and turns into a ScrollVideoEvent
 * carrying the current tag's secondCategoryId. ShowHideProxyEvent slides and fades the entry
 * image. The EventBus registration made in initListeners is undone in onDestroy.
 */
package com.welnero.module_shortvideo.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.adapter.Tag2Adapter
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.welnero.lib_utils.event.ShowHideProxyEvent
import com.welnero.lib_utils.event.VideoScrollTopEvent
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.wallet.SwitchingObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.FragmentVideoListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VideoListFragment: BaseFragment<VideoViewModel, FragmentVideoListBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutResId(): Int = R.layout.fragment_video_list

    /**
     * Created in initListeners and used by initView, so initListeners must have run before
     * initView.
     */
    lateinit var tagAdapter: Tag2Adapter

    override fun lazyLoad() {
        setLoading(true)
        viewModel.specialArea()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        viewModel.uiState.observe(this, SwitchingObserver(this, 8))
        binding.llSearch.setSingleClickListener {
            navigateTo("/video/SearchActivity") { b ->
                b.putInt("index", 0)
            }
        }

        tagAdapter.setOnItemClickListener { adapter, view, position ->
            tagAdapter.data.forEachIndexed { index, videoLabel ->
                videoLabel.check = index == position
            }
            adapter.notifyDataSetChanged()
            // Set before the post so scrollToTop reads the clicked position.
            binding.viewPager.currentItem = position

            //点击不同标签后回到顶部
            EventBus.getDefault().post(VideoScrollTopEvent())
        }
        viewModel.mediaLabels.observe(this, DispatchObserver(this, 11))
    }

    @Subscribe
    fun scrollToTop(data: VideoScrollTopEvent) {
        // Indexes tagAdapter.data by the current page, so tag data and pager pages must share
        // positions.
        EventBus.getDefault().post(ScrollVideoEvent(tagAdapter.data[binding.viewPager.currentItem].secondCategoryId))
    }

    @Subscribe
    fun showHideBtn(data: ShowHideProxyEvent) {
        // Show animates over 500 ms to full alpha at negative dp_0; hide fades to 0.5 alpha and
        // shifts by dp_50.
        if (data.show) {
            binding.imgProxy.animate().setDuration(500L).alpha(1f)
                .translationX(-resources.getDimension(com.welnero.lib_resource.R.dimen.dp_0)).start()
        } else {
            binding.imgProxy.animate().setDuration(500L).alpha(0.5f)
                .translationX(resources.getDimension(com.welnero.lib_resource.R.dimen.dp_50)).start()
        }
    }

    override fun initData() {
        // 入口图片，点击跳转分享会员页
        binding.imgProxy.setSingleClickListener {
            navigateTo("/mine/ShareVipActivity")
        }

        // A 1 ms animation puts the image at the same end state as the show branch right away.
        binding.imgProxy.animate().setDuration(1L).alpha(1f)
            .translationX(-resources.getDimension(com.welnero.lib_resource.R.dimen.dp_0)).start()
    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        // 禁止viewpager2滑动
        binding.viewPager.isUserInputEnabled = false

        tagAdapter = Tag2Adapter()
        binding.rv.adapter = tagAdapter

        // 关闭viewpager2内部RecyclerView的越界效果
        val child = binding.viewPager.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}
