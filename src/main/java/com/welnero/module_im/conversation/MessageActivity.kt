/*
 * Shows the message screen: a toolbar with a back button and a title, an empty-state view with
 * chat-specific text, and two entry rows for likes and notices. The message config is requested
 * through the view model on every resume and on each pull-to-refresh. The refresh indicator is
 * closed when the config LiveData emits. The activity registers itself on the default EventBus in
 * initData and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.welnero.module_im.conversation

import android.view.View
import android.widget.TextView
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_im.R
import com.welnero.module_im.chat.ChatViewModel
import com.welnero.module_im.databinding.ActivityMessageBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MessageActivity : BaseActivity<ChatViewModel, ActivityMessageBinding>(), OnRefreshListener,
    View.OnClickListener {

    override fun getLayoutResId2() = R.layout.activity_message

    companion object {
        const val defaultCode = 0
    }

    override fun initView() {

    }

    override fun initData() {
        // EventBus rejects a second registration of the same subscriber, so this must run once per
        // instance, before any matching unregister.
        EventBus.getDefault().register(this)
        mBinding.refreshLayout.setOnRefreshListener(this)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_message)
        // The text lookup uses a safe call, so an empty view without tv_content keeps its own
        // default text instead of crashing.
        val emptyView= showEmptyView()
        emptyView.findViewById<TextView>(com.welnero.lib_common.R.id.tv_content)?.text=getString(com.welnero.lib_resource.R.string.string_empty_chat)

    }

    override fun initListeners() {
        mBinding.layoutLike.setOnClickListener(this)
        mBinding.layoutNotice.setOnClickListener(this)
        // Every config emission ends the pull-to-refresh, whether the load came from
        // onRefresh or onResume.
        viewModel.messageConfig.observe(this) {
            mBinding.refreshLayout.finishRefresh()
        }
    }
    /**
     * The pull gesture only starts the request here; the indicator is stopped by the messageConfig
     * observer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

        viewModel.getMessageConfig()
    }

    @Subscribe
    fun logout(msg: MessageEvent) {
        when (msg.code) {

        }
    }

    override fun onClick(v: View?) {
        // Neither row reacts unless checkLogin(true) returns true.
        if (checkLogin(true)) {
            when (v) {
                mBinding.layoutLike -> {
                    // Navigation goes by route string, so this path must match the target's
                    // registered route exactly.
                    navigateTo("/mine/MessageLikeActivity")
                }

                mBinding.layoutNotice -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume, in addition to the load started from onRefresh.
        viewModel.getMessageConfig()
    }

}
