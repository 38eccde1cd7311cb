/*
 * Shows a user's profile page: a header with avatar, counts, signature and a follow button, and
 * three content tabs in a pager. initView reads the user id from the intent, and initData,
 * pull-to-refresh and event-bus messages fetch that profile through the view model. Results come
 * back through observed LiveData into bindUserInfo. bindUserInfo compares the id with the
 * signed-in user's id and sets up either the own-profile controls (edit and publish) or the
 * visitor controls (follow and report). Responses, errors and FinishRefresh events end the refresh
 * and loading indicators.
 */
package com.welnero.module_main.user

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.ScreenEntity
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.FinishRefresh
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.adapter.UserCenterAdapter
import com.welnero.module_main.databinding.ActivityV3UserCenterBinding
import com.welnero.module_main.square.SquareViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity is its own refresh listener, and SquareViewModel carries all network calls.
 */
class V3UserCenterActivity : BaseActivity<SquareViewModel, ActivityV3UserCenterBinding>(), OnRefreshListener {

    /**
     * Holds the last profile bound. It stays null until the first response and is read for the
     * collapsed toolbar title and as the fallback background url.
     */
    var userInfo:IUserInfo? = null
    /**
     * Cleared by the first bindUserInfo call.
     */
    var firstLoad = true
    /**
     * Compared with the signed-in user's id to choose between own-profile and visitor behavior.
     */
    private var userId = ""

    /**
     * Gives Java callers a static way to bind a profile into a given instance, which reaches the
     * private bindUserInfo.
     */
    companion object {
        @JvmStatic
        fun bindUserInfo(activity: V3UserCenterActivity, data: IUserInfo) = activity.bindUserInfo(data)
    }

    /**
     * Receives events only while registered, from initView until onDestroy.
     */
    @Subscribe
    fun finishRefresh(data: FinishRefresh) {
        mBinding.refreshLayout.finishRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Broadcasts a ScreenEntity with an empty list and 0, then reloads the header. The reload
        // is skipped when userId is empty.
        EventBus.getDefault().post(ScreenEntity(arrayListOf<String>(), 0, true))
        if (!TextUtils.isEmpty(userId)) {
            viewModel.getUserInfo(userId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun refreshUser(data: MessageEvent) {
        // Only message code 10009 reloads the profile, and all other codes are ignored.
        if (data.code == 10009) {
            if (!TextUtils.isEmpty(userId)) {
                viewModel.getUserInfo(userId)
            }
        }
    }

    override fun getLayoutResId2(): Int {
        return com.welnero.module_main.R.layout.activity_v3_user_center
    }

    override fun initData() {
        mBinding.viewBottom.visibility = View.GONE
        // Posting runs the status bar change on a later pass of the UI thread's queue, after the
        // current setup finishes.
        mBinding.rootView.post {
            StatusBarUtil.setTransparentForImageView(this, mBinding.rootView)
        }
        // The uiState or errorState observer clears this when the request ends.
        setLoading(true)
        // Unlike the refresh paths, this call does not check for an empty userId.
        viewModel.getUserInfo(userId)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Pull-to-refresh is reported back to this activity
        mBinding.refreshLayout.setOnRefreshListener(this)
        // A missing extra yields the text "null" through toString(), not an empty string.
        userId = intent.getStringExtra("userId").toString()
        // Keeps the toolbar below the status bar, since the header is drawn under a transparent
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.toolbar.imgRight.setImageResource(com.welnero.lib_resource.R.drawable.ic_icon_nav_more_24)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbar.imgRight.setSingleClickListener {
            if (!checkLogin(false)) {
                return@setSingleClickListener
            }
            // While "isUpdating" is set, no new action starts; the updateUserResult observer
            // clears the flag.
            if (SPUtils.getInstance().getBoolean("isUpdating")) {
                showToast("Uploading, please wait")
                return@setSingleClickListener
            }
            if (userId == com.welnero.lib_common.getUserId()) {
                //发布视频，先检查权限（等级门槛）
                if (checkVip(this, SPUtils.getInstance().getInt("Publishlevel", 1), 0, 3)) {
                    navigateTo("/square/SendVideoActivity") {
                        it.putInt("type", 1)
                    }
                }

            } else {
                val popupInfo = PopupInfo()
                popupInfo.isDestroyOnDismiss = true
                // The menu has one entry, so index 0 in the listener opens the report screen with
                // reportType 5 and this profile's id.
                val menus = arrayOf("report")
                val selectListener = OnSelectListener { position, _ ->
                    if (position == 0) {
                        navigateTo("/square/ReportActivity") {
                            it.putInt("reportType", 5)
                            it.putString("reportId", userId)
                        }
                    }
                }
                // Bottom list with a "More" title and no icons or checked row
                val popupView = BottomListPopupView(this, 0, 0)
                popupView.title = "More"
                popupView.data = menus
                popupView.iconIds = null
                popupView.checkedPosition = -1
                popupView.selectListener = selectListener
                popupView.popupInfo = popupInfo
                popupView.show()
            }
        }
        // The adapter takes userId, so the id must be read from the intent before this line.
        val userCenterAdapter = UserCenterAdapter(this, userId)
        // With three pages and a limit of 2, every page is within reach of any other, so all three
        // tabs stay built while switching.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.adapter = userCenterAdapter
        // Titles are assigned only for positions 0 to 2, so any further page would get no text.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                if (position == 0) {
                tab.text = "tougao"
            } else if (position == 1) {
                tab.text = "收藏"
            } else if (position == 2) {
                tab.text = "点赞"
            }
            }).attach()
        // Swiping is turned off, so pages change only through the tabs.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Only the collapsed state shows a title. Expanded and every in-between state
                // clear it, and all three apply the same color.
                when (state) {
                    State.EXPANDED -> {
                        mBinding.toolbar.tvTitle.setText("")
                        mBinding.toolbar.tvTitle.setTextColor(this@V3UserCenterActivity.resources.getColor(com.welnero.lib_resource.R.color.txt_color))
                    }
                    State.COLLAPSED -> {
                        mBinding.toolbar.tvTitle.setTextColor(this@V3UserCenterActivity.resources.getColor(com.welnero.lib_resource.R.color.txt_color))
                        // Before the first profile arrives userInfo is null, and the title is left
                        // empty.
                        mBinding.toolbar.tvTitle.setText(userInfo?.nickName)
                    }
                    else -> {
                        mBinding.toolbar.tvTitle.setTextColor(this@V3UserCenterActivity.resources.getColor(com.welnero.lib_resource.R.color.txt_color))
                        mBinding.toolbar.tvTitle.setText("")
                    }
                }
            }
        })
    }

    /**
     * Runs on every userInfo update, so each call replaces the click listeners set by the previous
     * one.
     */
    private fun bindUserInfo(data: IUserInfo) {
        userInfo = data
        mBinding.head.vipView.setVipLevel(data.expLevel)
        // Clicks on the header do nothing
        mBinding.head.rl.setSingleClickListener {
        }
        mBinding.head.imgHead.loadAvatar(data.headUrl, data.vipFlag)
        mBinding.head.tvName.text = data.nickName
        mBinding.head.tvFollowNum.text = formatCount(data.followed)
        mBinding.head.tvFansNum.text = formatCount(data.followers)
        if (TextUtils.isEmpty(data.signature)) {
            mBinding.head.tvSign.text = getString(com.welnero.lib_resource.R.string.string_signature_tips)
        } else {
            mBinding.head.tvSign.text = data.signature
        }
        // The text set here is overwritten in both branches below, and the own-profile branch
        // overwrites text and styling again.
        mBinding.head.tvFollow.text = if (data.followFlag) getString(com.welnero.lib_resource.R.string.text_following) else "+${getString(com.welnero.lib_resource.R.string.string_add_follow)}"
        if (data.followFlag) {
            mBinding.head.tvFollow.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.white))
            mBinding.head.tvFollow.text = getString(com.welnero.lib_resource.R.string.text_following)
            mBinding.head.tvFollow.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_25_accent)
        } else {
            mBinding.head.tvFollow.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
            mBinding.head.tvFollow.text = getString(com.welnero.lib_resource.R.string.string_add_follow)
            mBinding.head.tvFollow.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_12_stroke_accent)
        }
        // On the viewer's own profile the follow button becomes the edit button, and the toolbar
        // button becomes publish instead of the report menu.
        if (data.userId == com.welnero.lib_common.getUserId()) {
            mBinding.toolbar.imgRight.visibility = View.VISIBLE
            mBinding.head.tvFollow.setTextColor(Color.WHITE)
            mBinding.head.tvFollow.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_20_accent_send)
            mBinding.head.tvFollow.text = "edit information"
            mBinding.head.tvDynamicTitle.text = "your dirty stuff"
            mBinding.toolbar.imgRight.setImageResource(com.welnero.lib_resource.R.drawable.ic_icon_add_black_nav)
        } else {
            mBinding.head.tvDynamicTitle.text="His dirty stuff"
            mBinding.toolbar.imgRight.visibility = View.GONE
        }
        if (firstLoad) {
            firstLoad = false
        }
        // The action is chosen by the button's current text: "edit information" opens the editor,
        // and any other text sends a follow request for data.userId.
        mBinding.head.tvFollow.setSingleClickListener {
            if (!checkLogin(false)) {
                return@setSingleClickListener
            }
            if (mBinding.head.tvFollow.text.toString() == "edit information") {
                if (checkLogin(false)) {
                    navigateTo("/mine/EditInfoActivity")
                }
            } else {
                viewModel.postAttention(data.userId)
            }
        }
    }

    override fun startObserve() {
        // Any uiState change ends both the refresh animation and the loading state.
        viewModel.uiState.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            setLoading(false)
        }
        viewModel.userInfo.observe(this) {
            // A null value is skipped, so the header keeps its last content.
            it?.let { bindUserInfo(it) }
        }
        // Only a non-null error ends the indicators.
        viewModel.errorState.observe(this) {
            it?.let {
                setLoading(false)
                mBinding.refreshLayout.finishRefresh()
            }
        }

        viewModel.attentionResult.observe(this) {
            // The server toggles the follow, so the header is loaded again to show it and the counts.
            viewModel.getUserInfo(userId)
        }

        viewModel.uploadedFiles.observe(this) {
            // Each finished upload sets the first uploaded picture as the profile background.
            viewModel.updateBackGround(it?.firstOrNull()?.url ?: userInfo?.background)
        }
        viewModel.updateUserResult.observe(this) {
            // Clears the upload lock checked by the toolbar button, whatever the result holds.
            SPUtils.getInstance().put("isUpdating", false)
        }
    }

    @JvmField
    val blackMaterials: ArrayList<String> = arrayListOf("Black material")

}
