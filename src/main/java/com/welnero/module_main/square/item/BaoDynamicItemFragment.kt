/*
 * Shows one paged, pull-to-refresh list of ShortVideoItem entries requested with mediaType 3. The
 * Bundle built by one of the companion factories selects the source: a keyword search, one user's
 * posts or the general feed, or a category looked up by parent id. The Bundle also carries flags
 * that decide which broadcast events this instance reacts to. The view-model results reach the
 * screen through the observers attached in initView. Refresh, load-more and most EventBus events
 * reset or advance page and call loadData. Other events patch matching items in place, matched by
 * mediaId. The EventBus registration made in initListeners lasts until onDestroy.
 */
package com.welnero.module_main.square.item

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.UiChangeObserver
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.disableItemAnimations
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_utils.event.BaoliaoEvent
import com.welnero.lib_utils.event.DynamicCommentEvent
import com.welnero.lib_utils.event.DynamicDeleteEvent
import com.welnero.lib_utils.event.DynamicFollowEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.lib_utils.event.RefreshBaoListEvent
import com.welnero.lib_utils.event.ScrollBaoEvent
import com.welnero.module_main.R
import com.welnero.module_main.databinding.FragmentBaoItemDynamicBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.PopupInfo
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class BaoDynamicItemFragment :
    BaseFragment<DynamicViewModel, FragmentBaoItemDynamicBinding>(),OnRefreshLoadMoreListener,
    OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Next page to request: 1 after a refresh or a reset event, increased by one on each
     * load-more.
     */
    @JvmField
    var page = 1
    /**
     * Bundle.getString with a default gives "" when the key is missing or holds null, so this
     * stays null only when there are no arguments.
     */
    private var userId: String? = null
    lateinit var adapterV: V3DynamicAdapter
    /**
     * Decides which ScreenEntity and ScrollBaoEvent broadcasts this instance answers, and turns
     * off the adapter's self-click handling.
     */
    private var isUserCenter = false
    private var commentDialog: V2CommentDialog? = null;
    /**
     * Changes only when the scroll state changes, so the scroll-to-top handlers read the value
     * from the last scroll.
     */
    private var firstVisiblePosition = 0;
    /**
     * Set on every child click by a logged-in user before the view id is checked.
     */
    var clickedPosition = 0
    override fun getLayoutResId(): Int = R.layout.fragment_bao_item_dynamic

    override fun lazyLoad() {
        setLoading(true)
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        viewModel.apply {
            // The two numeric arguments are passed through to the observers unchanged.
            uiState.observe(this@BaoDynamicItemFragment, LoadingStateObserver(this@BaoDynamicItemFragment))
            errorState.observe(this@BaoDynamicItemFragment, RefreshErrorObserver(this@BaoDynamicItemFragment))
            attentionResult.observe(this@BaoDynamicItemFragment, ChangeObserver(this@BaoDynamicItemFragment, 19))
            videoPageData.observe(this@BaoDynamicItemFragment, UiChangeObserver(this@BaoDynamicItemFragment, 18))
        }
    }

    override fun initData() {
        binding.rv.disableItemAnimations()
        commentDialog = context?.let { V2CommentDialog(it) }
    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        arguments?.apply {
            userId = this.getString("userId", "")
            // Pull-to-refresh is enabled only for the general feed (empty userId); a single user's
            // list can still load more.
            binding.refreshLayout.setEnableRefresh(TextUtils.isEmpty(userId))
            isUserCenter = this.getBoolean("isUserCenter", false)
        }

        binding.rv.apply {
            disableItemAnimations()
            setHasFixedSize(true);
            setItemViewCacheSize(200);
            setDrawingCacheEnabled(true);
            setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // The adapter is created here, after the arguments are read, so selfClickDisabled gets the
        // final isUserCenter value.
        adapterV = V3DynamicAdapter()
        adapterV.selfClickDisabled = isUserCenter
        val layoutManager = LinearLayoutManager(context)
        binding.rv.layoutManager = layoutManager
        binding.rv.adapter = adapterV
        // Only these two child views send onItemChildClick; taps anywhere else go to onItemClick.
        adapterV.addChildClickViewIds(R.id.tvFollow)
        adapterV.addChildClickViewIds(R.id.tvCommentCount)
        adapterV.setOnItemClickListener(this)
        adapterV.setOnItemChildClickListener(this)

        binding.rv
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                }
            })

    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        loadData(false)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        ++page
        loadData(false)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (checkLogin(false)) {
            // Both branches act only on items with isSync == 1; other items are ignored without a
            // message.
            clickedPosition = position
            when(view.id){
                R.id.tvCommentCount->{
                    val item = adapterV.data[position] as ShortVideoItem
                    item.takeIf { it.isSync==1 }?.apply {
                        // Dragging and moving up for the keyboard are turned off before each show.
                        val popupConfig = PopupInfo()
                        popupConfig.enableDrag = false
                        popupConfig.isMoveUpToKeyboard = false
                        commentDialog!!.popupInfo = popupConfig
                        commentDialog!!.show()
                        commentDialog?.showComments(
                            item.commentCount,
                            item.mediaId,
                            3,
                            true
                        )
                    }
                }
                R.id.tvFollow->{
                    val item = adapterV.data[position] as ShortVideoItem
                    if (item.isSync != 1) {
                        return
                    }
                    // The result comes back through attentionResult, which the ChangeObserver from
                    // initView watches.
                    viewModel.postAttention(item.userInfoPo?.userId)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (checkLogin(false)) {
            val item = adapterV.data[position] as ShortVideoItem
            if (item.isSync != 1) {
                return
            }
            // The checkVip gate is skipped when the item belongs to the current user. A null user
            // info is compared as-is, so with both ids null it counts as the user's own item.
            if (getUserInfo()?.userId != item.userInfoPo?.userId) {
                // The amount passed depends on payType: 3 sends userLevel, 2 sends goldPayUnit,
                // any other value sends 0. For example, payType 2 with goldPayUnit 50 passes 50.
                if (!checkVip(
                        requireContext(),
                        if (item.payType == 3) item.userLevel else if (item.payType == 2) item.goldPayUnit else 0,
                        1,
                        item.payType,
                        !item.preview,
                        item.mediaId
                    ) {
                        // Clearing preview means a later checkVip call for this item gets true for
                        // the fifth argument.
                        item.preview = false
                    }
                ) {
                    // Navigation happens only when checkVip returns true.
                    return
                }
            }
            navigateTo("/square/BaoInfoActivity") {
                it.putString("id", item.mediaId)
            }
        }
    }

    @Subscribe
    fun refreshList(data: RefreshBaoListEvent) {
        page = 1
        loadData(false)
    }
    /**
     * Every caller here passes false. lazyLoad turns the loading state on itself before calling.
     */
    fun loadData(showLoading: Boolean) {
        if (showLoading) setLoading(true)
        val type = arguments?.getInt("type", 1)// 分类
        val isSearch = arguments?.getBoolean("isSearch", false)
        val searchKey = arguments?.getString("searchKey", "").toString()
        val id = arguments?.getString("id", "")
        // Search takes priority over type, so a search fragment ignores userId and the category
        // id. If there are no arguments, type is null and nothing loads.
        when {
            isSearch==true -> {
                viewModel.search(page, searchKey)
            }
            type==1 -> {
                // A non-empty userId loads that user's publish list. A missing or empty userId
                // (the main feed) falls back to the newest-first feed.
                userId?.takeIf { it.isNotEmpty() }?.apply {
                    viewModel.postDynamicList( mediaType = 3,  pageNo = page, searchType = "USER_PUBLISH_LIST", userId = userId.toString() )
                } ?: run {
                    viewModel.postDynamicList( mediaType = 3,  pageNo = page,  orderType = "SORT_NEW")
                }
            }
            type==2 -> {
               // The resolved category id is kept in thirdCategoryId, so only the first load makes
               // the extra request. Later pages and refreshes reuse the stored id.
               if(TextUtils.isEmpty(thirdCategoryId)){
                   netLaunch {
                       val list = mineRepository.mediaListAllByParentId(3,id ?: "")
                       if(list.size>0){
                           // Only the first child category returned is used.
                           thirdCategoryId = list[0].thirdCategoryId
                           viewModel.postDynamicList( categoryId = thirdCategoryId,mediaType = 3, pageNo = page,  orderType = "SORT_NEW")
                       }
                       else{
                           // With no categories, postDynamicList is never called, so the loading
                           // state is ended here and the empty view is shown instead.
                           runDelayed {
                               adapterV.setEmptyView(showEmptyView())
                               setLoading(false)
                           }
                       }
                   }
               }
               else{
                   viewModel.postDynamicList( categoryId = thirdCategoryId,mediaType = 3, pageNo = page,  orderType = "SORT_NEW")
               }
            }
        }
    }

    var thirdCategoryId = ""

    @Subscribe
    fun refreshFollow(data: DynamicFollowEvent) {
        // Every item whose mediaId matches is updated, then the whole list is rebound.
        for (item in adapterV.data) {
            if (item.mediaId == data.dynamicId) {
                item.hasFollow = data.follow
            }
        }
        adapterV.notifyDataSetChanged()
    }

    @Subscribe
    fun refreshDynamicCommentNum(data: DynamicCommentEvent) {
        for (item in adapterV.data) {
            if (item.mediaId == data.dynamicId) {
                item.commentCount = data.num
            }
        }
        adapterV.notifyDataSetChanged()
    }

    @Subscribe
    fun refreshData(even: MessageEvent) {
        // MessageEvent is also delivered to updateLikeNum, so each event reaches both handlers,
        // and each one filters on its own code.
        if (even.code == 10029) {
            adapterV.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun getScreenData(data: com.welnero.lib_common.entity.ScreenEntity) {
        //首先判断自己是不是被通知的
        if (data.isUserCenter == isUserCenter) {
            // Reloads only the fragment whose isUserCenter flag matches the event, so the other
            // copy keeps its page.
            page = 1
            loadData(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteDynamic(data: DynamicDeleteEvent) {
        // The loop runs over a copy because adapterV.remove changes the adapter's backing list
        // while it is being iterated.
        for (item in adapterV.data.toList()) {
            if (item.mediaId == data.dynamicId) {
                adapterV.remove(item)
            }
        }
    }

    @Subscribe
    fun toBaoLiao(data: BaoliaoEvent) {
        page = 1
        loadData(false)
    }

    @Subscribe
    fun updateLikeNum(data: MessageEvent){
        when(data.code){
            10023->{
                // The payload must be a JSONObject with "id", "like" and "likeNum". A missing key
                // makes the org.json getters throw.
                var  jObj= data.value as JSONObject
                for (i in adapterV.data.indices) {
                    if((adapterV.data[i] as ShortVideoItem).mediaId==jObj.getString("id")){
                        (adapterV.data[i] as ShortVideoItem).hasFavor= jObj.getBoolean("like")
                        (adapterV.data[i] as ShortVideoItem).favorCount= jObj.getInt("likeNum")
                        // Only the changed row is rebound, unlike the handlers above that rebind
                        // the whole list.
                        adapterV.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    @Subscribe
    fun scrollTo(data: com.welnero.lib_utils.event.BaoScrollEvent){
        // The searchKey argument identifies the target fragment, and an empty key matches an event
        // whose key is also empty.
        if(data.searchKey==arguments?.getString("searchKey", "").toString()){
            // A far-down list first jumps to row 5 so that the smooth scroll animates at most a
            // few rows. For example, from row 40 it jumps to row 5 and then glides to row 0.
            if (firstVisiblePosition> 5)  binding.rv.scrollToPosition(5)
            binding.rv.smoothScrollToPosition(0)
        }

    }

    @Subscribe
    fun scrollTo(data: ScrollBaoEvent){
       if(data.isUserCenter==isUserCenter){
           // Same jump-then-glide as above, with a threshold of 10 rows, targeted by the
           // isUserCenter flag instead of searchKey.
           if (firstVisiblePosition> 10) binding.rv.scrollToPosition(10)
           binding.rv.smoothScrollToPosition(0)
        }
    }
    companion object {
        /**
         * Always sets type 1. Leaving userId null gives the general feed, and setting isSearch
         * makes searchKey the query.
         */
        fun newInstance(searchKey: String,isUserCenter:Boolean = false, userId: String?=null,isSearch:Boolean = false): BaoDynamicItemFragment {
            val args = Bundle()
            args.putBoolean("isUserCenter", isUserCenter)
            args.putBoolean("isSearch", isSearch)
            args.putString("searchKey", searchKey)
            args.putString("userId", userId)
            args.putInt("type", 1)
            val fragment = BaoDynamicItemFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets type 2 so that loadData treats id as a parent id for the category lookup. isSearch
         * and isUserCenter stay false because they are not put in the Bundle.
         */
        fun newInstanceById(searchKey: String,id:String): BaoDynamicItemFragment {
            val args = Bundle()
            args.putString("searchKey", searchKey)
            args.putString("id", id)
            args.putInt("type", 2)
            val fragment = BaoDynamicItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
