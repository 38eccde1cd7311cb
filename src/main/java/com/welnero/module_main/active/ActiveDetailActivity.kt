package com.welnero.module_main.active

import android.view.View
import android.view.WindowManager
import app.listener.CompositeLayoutCallback
import cn.jzvd.Jzvd
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.ActiveInfoEntity
import com.welnero.lib_common.entity.ActiveResponse
import com.welnero.lib_common.entity.MultiItemEntity
import com.welnero.lib_common.isLoggedIn
import com.welnero.lib_common.navigate
import com.welnero.lib_common.setOnClick
import com.welnero.lib_common.setupVertical
import com.welnero.lib_utils.ConfigUtils
import com.welnero.lib_utils.event.RefreshActiveEvent
import com.welnero.module_main.R
import com.welnero.module_main.adapter.ActiveDetailAdapter
import com.welnero.module_main.databinding.ActivityActiveDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 活动详情
 */
class ActiveDetailActivity : BaseActivity<ActiveViewModel, ActivityActiveDetailBinding>(),
    OnItemChildClickListener, OnItemClickListener,CompositeLayoutCallback,ActiveDetailAdapter.OnVideoClickListener {

    companion object{
        /**
         * Used as the activity id when the launching intent carries no "id" extra.
         */
        const val defaultId = 0;
    }

    override fun getLayoutResId2(): Int = R.layout.activity_active_detail

    private lateinit var adapter:ActiveDetailAdapter

    private var activeId: Int = defaultId

    private var activeResponse: ActiveResponse? = null

    var orderPosted = false

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh reloads the same activity by id. There is no paging here.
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
        // Nothing happens for a guest. The join request is only sent after the login check passes.
        if (!isLoggedIn(false)) return
        when (view.id) {
            R.id.tv_btn -> {
                // This expects the detail row at index 0, as the activeDetail observer always
                // builds it, and fails if the list is still empty.
                val activeResponseChild = (adapter.data[0] as ActiveInfoEntity).activeResponse
                activeResponseChild?.let {
                    if(!it.joined){
                        // A join is only requested when the user has not joined and activityStatus
                        // is 1.
                        if(it.activityStatus==1){
                            this.viewModel.joinActive(activeId)
                        }
                    }
                }
            }
        }
    }

    override fun onVideoClick(url: String, cover: String) {
        navigate("/square/PlayVideoActivity"){
            putString("url",url)
            putString("cover",cover)
        }
    }

    override fun onBackPressed() {
        // When the video player consumes the back press, the activity is not finished.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    override fun initView() {
        viewModel.getActiveForId(activeId)
    }

    @Subscribe
    fun refreshData(data:RefreshActiveEvent){
        // Any RefreshActiveEvent reloads this screen's activity, whatever event it carries.
        viewModel.getActiveForId(activeId)
    }

    override fun initData() {
        EventBus.getDefault().register(this);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mBinding.toolbar.imgBack.setOnClick { finish() }
        mBinding.toolbar.tvTitle.text = "Details"
        adapter = ActiveDetailAdapter().apply {
            setOnVideoClickListener(this@ActiveDetailActivity)
            addChildClickViewIds(R.id.tvFollow)
            addChildClickViewIds(com.welnero.lib_common.R.id.tv_reply)
            addChildClickViewIds(R.id.tvCommentCount, R.id.tv_btn)
            setOnItemChildClickListener(this@ActiveDetailActivity)
            setOnItemClickListener(this@ActiveDetailActivity)
        }
        mBinding.rv.adapter = adapter
        mBinding.rv.setupVertical()
        // A missing "id" extra leaves activeId at defaultId.
        activeId = intent.getIntExtra("id", defaultId)
        mBinding.toolbar.tvRight.text = "Post orders"
    }

    /**
     * Hides the right toolbar button when show is false. Otherwise it shows "Post orders" or the
     * greyed "Order posted" state, depending on orderPosted.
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
        mBinding.refreshLayout.setCommonLayoutCallback(this)
        mBinding.toolbar.tvRight.setOnClick {
            // Reads the same index 0 detail row as onItemChildClick.
            val activeResponseChild = (adapter.data[0] as ActiveInfoEntity).activeResponse
            activeResponseChild?.let {
                // Only a loaded, not-joined activity blocks the click. A null activeResponse falls
                // through to the navigation check.
                if (!it.joined) {
                    return@setOnClick
                }
            }
            if (!orderPosted) {
                navigate("/square/SendActiveShowActivity"){
                    putInt("id",activeId)
                }
            }
        }
        // The list is always two rows, the detail first and the order row second, because both
        // click handlers read index 0.
        viewModel.activeDetail.observe(this) {
            //第一条是活动详情
            val activeInfoEntity = ActiveInfoEntity()
            activeInfoEntity.viewType = ConfigUtils.ActiveDetail
            activeInfoEntity.activeResponse = it
            activeResponse = it
            // orderPosted only ever moves from false to true here. Once it is true, later reloads
            // no longer touch the toolbar button.
            if(!orderPosted){
                orderPosted = it.joined

                updatePostButton(it.joined)
            }
            val list = mutableListOf<MultiItemEntity>()
            list.add(activeInfoEntity)
            val multiItemEntity = MultiItemEntity()
            multiItemEntity.viewType = ConfigUtils.ActiveOrder
            list.add(multiItemEntity)
            adapter.setList(list)
            mBinding.refreshLayout.onSuccess()
        }
        // Any UI state change ends both refresh indicators and shows the content layout.
        viewModel.uiState.observe(this) {
            mBinding.loadService.showContent()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        viewModel.joinResult.observe(this){
            // A successful join marks the order as posted right away, before the detail is
            // reloaded.
            if(it){
                orderPosted = true
                updatePostButton(true)
                //已参与的时候，获取活动详情信息
                viewModel.getActiveForId(activeId)
            }
        }
        viewModel.errorState.observe(this) {
            mBinding.refreshLayout.onFail(it.errMsg)
        }
    }
}
