/*
 * Shows a paged list of activities with pull-to-refresh and load-more. Tapping a row opens the
 * detail screen for its id, after a VIP check for rows the user has not joined. lazyLoad fetches
 * the first page, and the activeList observer replaces the list for page 1 and appends for later
 * pages. EventBus subscribers patch rows in place for join status, deletion and like counts, and
 * scroll to the top on request. The fragment is registered in initListeners and unregistered in
 * onDestroy.
 */
package com.welnero.module_main.active

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.navigateTo
import com.welnero.lib_utils.event.ActiveStatusEvent
import com.welnero.lib_utils.event.DeleteActiveEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.lib_utils.event.ScrollEvent
import com.welnero.module_main.R
import com.welnero.module_main.adapter.ActiveAdapter
import com.welnero.module_main.databinding.FragmentActiveBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class ActiveFragment : BaseFragment<ActiveViewModel, FragmentActiveBinding>(),
    OnRefreshLoadMoreListener, OnItemClickListener {

    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutResId() = R.layout.fragment_active

    lateinit var adapter: ActiveAdapter

    /**
     * 1-based page counter: reset to 1 on refresh and raised before each load-more. The activeList
     * observer reads it to choose between replacing and appending.
     */
    var page = 1

    /**
     * Refreshed only when the scroll state changes; scrolls() reads it to decide whether to jump
     * before smooth-scrolling.
     */
    var firstVisiblePosition = 0

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadActiveList()
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadActiveList()
    }

    override fun onItemClick(adapters: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Reads the fragment's own adapter rather than the callback's parameter.
        val data = adapter.data[i]
        if(!data.joined){
            // checkVip(context, vipLevel, 2) runs only for rows not yet joined; if it fails,
            // nothing opens.
            if(!checkVip(requireContext(),data.vipLevel,2)){
                return
            }
        }
        navigateTo("/square/ActiveDetailActivity"){
            it.putInt("id",data.id)
        }
    }




    override fun lazyLoad() {
        setLoading(true)
        loadActiveList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    fun scrolls(data: ScrollEvent) {
        // Only ScrollEvent index 3 is handled.
        if (data.index == 3) {
            // Jumps to row 10 first when far down, so the smooth scroll covers at most 10 rows:
            // from row 40 it jumps to 10, then glides to 0.
            if (firstVisiblePosition > 10) {
                binding.rv.scrollToPosition(10);
            }
            binding.rv.smoothScrollToPosition(0)
        }
    }

    /**
     * 活动列表
     */
    private fun loadActiveList() {
        viewModel.getActiveList(page)
    }

    @Subscribe
    fun activeStatus(data:ActiveStatusEvent){
        adapter.data.forEachIndexed { index, activeResponse ->
            if (activeResponse.id == data.id) {
                adapter.data[index].joined = data.joined
                adapter.data[index].activityStatus = data.activityStatus
                adapter.notifyItemChanged(index)
                // Non-local return from the inline forEachIndexed, so only the first row with a
                // matching id is updated.
                return
            }
        }
    }

    @Subscribe
    fun deleteActive(data:DeleteActiveEvent){
        adapter.data.forEachIndexed { index, activeResponse ->
            if(activeResponse.id == data.id){
                adapter.remove(adapter.data[index])
                // Returns right after removing, so the list is not iterated further once it has
                // changed.
                return
            }
        }
    }

    @Subscribe
    @Throws(JSONException::class)
    fun updateLikeNum(data:MessageEvent){
        // Only code 10023 is handled. Its value must be a JSONObject with "id", "like" and
        // "likeNum", and a missing key throws JSONException.
        when(data.code){
            //点赞状态更新
            10023 -> {
                val json = data.value as JSONObject
                // There is no early return here, so every row with the matching id is updated.
                adapter.data.forEachIndexed { index, activeResponse ->
                    if (activeResponse.id == json.getInt("id")) {
                        adapter.data[index].liked = json.getBoolean("like")
                        adapter.data[index].likes = json.getInt("likeNum")
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun initView() {
        //错误监听
        viewModel.errorState.observe(this, Observer {
            binding.refreshLayout.finishRefresh(false)
            showError(it.msg)
        })

        //加载状态变化监听
        viewModel.uiState.observe(this, Observer {
            setLoading(false)
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
        })
        //活动列表
        viewModel.activeList.observe(this, Observer {
            // Page 1 comes from the first load or a refresh and replaces the list; later pages are
            // appended.
            if (page == 1) {
                adapter.setList(it)
            } else {
                adapter.addData(it)
            }
        })
    }

    override fun initData() {
        binding.rv.layoutManager = LinearLayoutManager(context)
        context?.let { V2CommentDialog(it) }
    }

    override fun initListeners() {
        EventBus.getDefault().register(this);
        // The scroll listener below queries this instance, which replaces the manager set in
        // initData.
        val layoutManager = LinearLayoutManager(context)
        binding.rv.layoutManager = layoutManager;
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = ActiveAdapter().apply {
            addChildClickViewIds(R.id.tvCommentCount)
            setOnItemClickListener(this@ActiveFragment)
        }
        binding.rv.adapter = adapter
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Position 0 is the top row.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
    }
}
