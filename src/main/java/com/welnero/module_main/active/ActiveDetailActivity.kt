/*
 * Shows one activity's detail followed by its posted orders in a single list, and lets a logged-in
 * user join it and open the post-order screen from the toolbar. initData builds the adapter and
 * initView reads the "id" extra and requests the detail. initListeners observes ActiveViewModel's
 * activeDetail, joinResult, uiState and errorState. Each activeDetail result rebuilds the list and
 * recomputes the toolbar button. Pull-to-refresh, a RefreshActiveEvent and a successful join all
 * reload the detail by activeId, so the screen is registered with EventBus from initData until
 * onDestroy.
 */
package com.welnero.module_main.active

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.ActiveInfoEntity
import com.welnero.lib_common.entity.ActiveResponse

import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener

import com.welnero.lib_utils.event.ActiveStatusEvent
import com.welnero.lib_utils.event.RefreshActiveEvent
import com.welnero.module_main.R
import com.welnero.module_main.adapter.ActiveDetailAdapter
import com.welnero.module_main.databinding.ActivityActiveDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 活动详情
 */
class ActiveDetailActivity : BaseActivity<ActiveViewModel, ActivityActiveDetailBinding>(),
    OnItemChildClickListener, OnItemClickListener,OnRefreshLoadMoreListener,ActiveDetailAdapter.OnVideoClickListener {

    companion object{
        /**
         * Used when the intent carries no "id" extra, in which case every load and join requests
         * id 0.
         */
        const val defaultId = 0;
    }

    override fun getLayoutResId2(): Int = R.layout.activity_active_detail

    lateinit var adapter:ActiveDetailAdapter

    /**
     * Set from the intent in both initView and initData; every reload, join and post-order
     * navigation uses it.
     */
    var activeId: Int = defaultId

    @JvmField
    var activeResponse: ActiveResponse? = null

    @JvmField
    var orderPosted = false

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the whole detail; the activeDetail observer or the uiState or errorState
        // observer ends the refresh animation.
        viewModel.getActiveForId(activeId)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

    }

    override fun onItemChildClick(adapters: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Any child click is dropped unless checkLogin(false) passes.
        if (!checkLogin(false)) return
        when (view.id) {
            R.id.tv_btn -> {
                // Row 0 is where the activeDetail observer puts the detail.
                val activeResponseChild = (adapter.data[0] as ActiveInfoEntity).activeResponse
                activeResponseChild?.let {
                    if(!it.joined){
                        // A join is requested only when the user has not joined and activityStatus
                        // equals 1; any other status does nothing.
                        if(it.activityStatus==1){
                            this.viewModel.joinActive(activeId)
                        }
                    }
                }
            }
        }
    }

    override fun onVideoClick(url: String, cover: String) {
        // Hands the clicked video's url and cover to the play screen as string extras.
        navigateTo("/square/PlayVideoActivity"){
            it.putString("url",url)
            it.putString("cover",cover)
        }
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true the player has taken the press, so the activity stays
        // open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    override fun initView() {
        // initView runs before initData, so the id is read here before the first load.
        activeId = intent.getIntExtra("id", defaultId)
        viewModel.getActiveForId(activeId)
    }

    @Subscribe
    fun refreshData(data:RefreshActiveEvent){
        // The event's contents are ignored; any RefreshActiveEvent reloads the current id.
        viewModel.getActiveForId(activeId)
    }

    override fun initData() {
        EventBus.getDefault().register(this);
        // Pans the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "Details"
        // Of the registered child views, only tv_btn has a branch in onItemChildClick; clicks on
        // the others fall through the when.
        adapter = ActiveDetailAdapter().apply {
            setOnVideoClickListener(this@ActiveDetailActivity)
            addChildClickViewIds(R.id.tvFollow)
            addChildClickViewIds(com.welnero.lib_common.R.id.tv_reply)
            addChildClickViewIds(R.id.tvCommentCount, R.id.tv_btn)
            setOnItemChildClickListener(this@ActiveDetailActivity)
            setOnItemClickListener(this@ActiveDetailActivity)
        }
        mBinding.rv.adapter = adapter
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        activeId = intent.getIntExtra("id", defaultId)
        mBinding.toolbar.tvRight.text = "Post orders"
    }

    /**
     * False hides the button. True shows it, styled by orderPosted: false gives "Post orders" in
     * txt_color and true gives "Order posted" in txt_color4.
     */
    fun updatePostButton(show:Boolean){
        if(show){
            if (!orderPosted) {
                mBinding.toolbar.tvRight.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color))
                mBinding.toolbar.tvRight.visibility = View.VISIBLE
                mBinding.toolbar.tvRight.text = "Post orders"
            } else {
                mBinding.toolbar.tvRight.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color4))
                mBinding.toolbar.tvRight.visibility = View.VISIBLE
                mBinding.toolbar.tvRight.text = "Order posted"
            }
        }else{
            mBinding.toolbar.tvRight.visibility = View.GONE
        }
    }

    override fun initListeners() {
        mBinding.refresh.setOnRefreshLoadMoreListener(this)
        mBinding.toolbar.tvRight.setSingleClickListener {
            // The tap is ignored while the list is empty or while the detail says the user has not
            // joined. A null detail lets it through.
            if (adapter.data.isEmpty()) return@setSingleClickListener
            val activeResponseChild = (adapter.data[0] as ActiveInfoEntity).activeResponse
            activeResponseChild?.let {
                if (!it.joined) {
                    return@setSingleClickListener
                }
            }
            // Navigation happens only while no order by this user has been found.
            if (!orderPosted) {
                navigateTo("/square/SendActiveShowActivity"){
                    it.putInt("id",activeId)
                }
            }
        }
        // The detail is always the first row, followed by one row per posted order, because both
        // click handlers read index 0.
        viewModel.activeDetail.observe(this) {
            //第一条是活动详情
            val activeInfoEntity = ActiveInfoEntity(null, it)
            activeResponse = it
            if(!orderPosted){
                // True when any order's userId equals getUserId(): with orders from users 5 and 9
                // and current user 9 it becomes true and the button reads "Order posted".
                orderPosted = it.list.any { order -> order.userInfo.userId == com.welnero.lib_common.getUserId() }

                // The button is shown only for joined users. Once orderPosted is true this call is
                // skipped on later loads.
                updatePostButton(it.joined)
            }
            val list = mutableListOf<ActiveInfoEntity>()
            list.add(activeInfoEntity)
            it.list.forEach { order -> list.add(ActiveInfoEntity(order, null)) }
            // Replaces every row, so a reload never duplicates orders.
            adapter.setList(list)
            mBinding.refresh.finishRefresh()
        }
        viewModel.uiState.observe(this) {
            // Any uiState value clears loading and ends both refresh and load-more.
            setLoading(false)
            mBinding.refresh.finishRefresh()
            mBinding.refresh.finishLoadMore()
        }
        viewModel.joinResult.observe(this){
            // A successful join shows "Post orders" right away, before the detail is reloaded.
            if(it){
                updatePostButton(true)
                // The events list marks this activity as joined.
                EventBus.getDefault().post(ActiveStatusEvent(activeId, true, activeResponse?.activityStatus ?: 1))
                //已参与的时候，获取活动详情信息
                viewModel.getActiveForId(activeId)
            }
        }
        viewModel.errorState.observe(this) {
            // Marks the refresh as failed before the message is shown.
            mBinding.refresh.finishRefresh(false)
            showError(it.msg)
        }
    }
}
