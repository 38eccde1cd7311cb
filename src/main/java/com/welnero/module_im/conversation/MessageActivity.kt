package com.welnero.module_im.conversation

import android.view.View
import android.widget.TextView
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkClickable
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setDebounceClick
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_im.R
import com.welnero.module_im.chat.ChatViewModel
import com.welnero.module_im.databinding.ActivityMessageBinding
import app.listener.LayoutCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import refresh.RefreshLayout

class MessageActivity : BaseActivity<ChatViewModel, ActivityMessageBinding>(), LayoutCallback,
    View.OnClickListener {

    override fun getLayoutResId2() = R.layout.activity_message

    companion object {
        const val defaultCode = 0
    }

    override fun initView() {

    }

    override fun initData() {
        // Paired with the unregister in onDestroy. Calling register again on the same instance
        // makes EventBus throw.
        EventBus.getDefault().register(this)
        binding.refreshLayout.setLayoutCallback(this)
        binding.toolbar.imgBack.setDebounceClick {
            finish()
        }
        binding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_message)
        val emptyView= showEmptyView()
        emptyView.findViewById<TextView>(com.welnero.lib_common.R.id.tv_content).text=getString(com.welnero.lib_resource.R.string.string_empty_chat)

    }

    override fun initListeners() {
        binding.layoutLike.setOnClickListener(this)
        binding.layoutNotice.setOnClickListener(this)
        // Every config emission ends the pull-to-refresh, whether the load came from
        // onLayoutAttached or onResume.
        viewModel.messageConfig.observe(this) {
            binding.refreshLayout.finishRefresh()
        }
    }
    override fun onLayoutAttached(refreshLayout: RefreshLayout) {

        viewModel.getMessageConfig()
    }

    @Subscribe
    fun logout(msg: MessageEvent) {
        when (msg.code) {

        }
    }

    override fun onClick(v: View?) {
        if (checkClickable(true)) {
            when (v) {
                binding.layoutLike -> {
                    navigateTo("/mine/MessageLikeActivity")
                }

                binding.layoutNotice -> {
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
        // Refetched on every resume, in addition to the load started from onLayoutAttached.
        viewModel.getMessageConfig()
    }

}
