/*
 * Shows a category tag strip above a view pager of category pages, plus a toolbar button that
 * starts a video upload. lazyLoad requests the banner and labels, and the observers set up in
 * initView react to their results. The fragment registers with EventBus in initListeners and
 * unregisters in onDestroy. While registered it turns generic refresh and scroll-to-top events
 * into events named after the current page's category. It also tracks upload compress events to
 * drive the progress row.
 */
package com.welnero.module_shortvideo.video

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.video.DispatchRunnable
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.BaoScrollEvent
import com.welnero.lib_utils.event.BaoScrollTopEvent
import com.welnero.lib_utils.event.CompressStatusEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.lib_utils.event.RefreshBaoListEvent
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TagAdapter
import com.welnero.module_shortvideo.databinding.FragmentVideoCarefullySelectedBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.module_shortvideo.video.item.VideoListItemViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VideoCarefullySelectedFragment : BaseFragment<VideoListItemViewModel, FragmentVideoCarefullySelectedBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutResId(): Int = R.layout.fragment_video_carefully_selected

    /**
     * Created in initListeners; initData installs its click listener on it, so initListeners must
     * run before initData.
     */
    lateinit var tagAdapter: TagAdapter

    override fun lazyLoad() {
        // 首页banner
        viewModel.loadBanner("ground")
        // 精选标签和视频
        viewModel.loadCarefullyLabel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListeners, so handlers stop firing once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // 精选视频首页轮播banner
        viewModel.banners.observe(this, MultiObserver(this, 10))

        binding.toolbar.imgRight.setSingleClickListener {
            // Blocks a new upload while the progress row shows, unless the last compress event was
            // status 6 (upload failed). compressStatus stays null until the first event arrives, so a
            // visible row then always blocks.
            if (binding.llUpdate.isVisible && compressStatus?.status != 6) {
                showToast("Uploading, please wait")
                return@setSingleClickListener
            }
            binding.llUpdate.visibility = View.GONE

            val ctx = context
            // Publishlevel defaults to 1 when the key is absent; navigation happens only if
            // checkVip returns true, and nothing happens when the fragment is detached and context
            // is null.
            if (ctx != null && checkVip(ctx, SPUtils.getInstance().getInt("Publishlevel", 1), 1, 3)) {
                navigateTo("/square/SendVideoActivity") { b -> b.putInt("type", 1) }
            }
        }
        viewModel.carefullyLabels.observe(this, DetailObserver(this, 7))
    }

    @Subscribe
    fun refreshData(even: MessageEvent) {
        // Only code 10029 is acted on; the refresh targets the current page's category, so
        // categories must hold an entry at currentItem or the lookup throws.
        if (even.code == 10029) {
            EventBus.getDefault().post(RefreshBaoListEvent(categories[binding.viewPager.currentItem].secondCategoryName))
        }
    }

    @Subscribe
    fun scrollToTop(even: BaoScrollTopEvent) {
        // Tag clicks post BaoScrollTopEvent, and this same handler receives it, so the scroll
        // request always names whichever page is current when it runs.
        EventBus.getDefault().post(BaoScrollEvent(categories[binding.viewPager.currentItem].secondCategoryName))
    }

    /**
     * Read by the upload button check; holds the most recent event only.
     */
    private var compressStatus: CompressStatusEvent? = null

    @Subscribe
    fun showUpdate(data: CompressStatusEvent) {
        // Stored before anything is posted, so a click handled before the queued runnables run
        // already sees the newest status.
        compressStatus = data
        // The row's cover, text and visibility follow the status (DispatchRunnable, kind 4).
        Handler(Looper.getMainLooper()).post(DispatchRunnable(data, this, 4))

        Handler(Looper.getMainLooper()).post {
            when (data.status) {
                0 -> {
                    // 任务创建后，等待执行的状态
                }

                1 -> {
                    println("执行任务==")
                    // 任务正在执行状态
                    binding.llError.visibility = View.GONE
                    binding.llLoading.visibility = View.VISIBLE
                    // Each status 1 event resets the bar to 0 and shows the raw progress as text,
                    // so progress 42 displays "42".
                    binding.progressBar.setProgress(0, true)
                    binding.tvLoading.text = "${data.progress}"
                }

                2 -> {
                    // 任务执行成功
                }

                3 -> {
                    // 封面上传成功
                }

                4 -> {
                    // 任务执行被取消
                }

                5 -> {
                    // 发布成功，任务已结束
                    binding.llUpdate.visibility = View.GONE
                }

                6 -> {
                    // 任务执行失败
                    binding.llLoading.visibility = View.GONE
                    // Status 6 also lifts the upload block, because the button check lets a click
                    // through when the last status is 6.
                    binding.llError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Indexes here match tagAdapter positions and pager pages, since clicks and event handlers use
     * one position for all three.
     */
    val categories = arrayListOf<MediaLabelResponse>()

    override fun initData() {
        // Keeps a single selection by marking only the clicked index as checked.
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            tagAdapter.data.forEachIndexed { index, videoLabel ->
                videoLabel.check = index == position
            }
            // Every item's check flag may have changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged()

            val category = categories[position]
            // "REC" hides the upload button, "Avatar" passes fixedLayout straight in as the
            // visibility value, and any other name leaves the button as it was.
            if (category.secondCategoryName == "REC") {
                binding.toolbar.imgRight.visibility = View.GONE
            } else if (category.secondCategoryName == "Avatar") {
                binding.toolbar.imgRight.setVisibility(category.fixedLayout)
            }
            binding.rv.smoothScrollToPosition(position)

            // The page is switched before the event is posted, so scrollToTop reads the new
            // currentItem and names the clicked category.
            binding.viewPager.currentItem = position
            //点击不同标签后回到顶部
            EventBus.getDefault().post(BaoScrollTopEvent())
        }


    }


    override fun initListeners() {
        EventBus.getDefault().register(this)
        binding.toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsearchvideo_black)
        binding.toolbar.tvTitle.text = "Black material"
        binding.toolbar.imgRight.visibility = View.VISIBLE
        binding.toolbar.imgRight.setImageResource(com.welnero.lib_resource.R.drawable.ic_icon_add_black_nav)
        binding.toolbar.imgBack.setSingleClickListener {
            navigateTo("/video/SearchActivity") { b ->
                b.putInt("index", 2)
            }
        }
        // Pushes the toolbar below the status bar by adding a top margin equal to its height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar.root)

        tagAdapter = TagAdapter()
        binding.rv.adapter = tagAdapter

        // 关闭viewpager2内部RecyclerView的越界效果
        val child = binding.viewPager.getChildAt(0)
        // The first child of a ViewPager2 is its internal RecyclerView; the type check keeps the
        // cast from failing if it is not.
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}
