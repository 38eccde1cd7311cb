package com.welnero.module_im.chat

import bus.EventDispatcher
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.onViewClick
import com.welnero.lib_common.runDelayed
import com.welnero.lib_utils.event.RefreshChat
import com.welnero.module_im.R
import com.welnero.module_im.adapter.ChatRoomAdapter
import com.welnero.module_im.databinding.ActivityChatRoomBinding
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.GlobalScope
import app.listener.LayoutCallback
import popup.PopupConfig
import refresh.RefreshLayout
import app.websocket.WebSocketClient

class ChatRoomActivity : BaseActivity<ChatViewModel, ActivityChatRoomBinding>(), LayoutCallback {

    lateinit var adapter: ChatRoomAdapter

    lateinit var normalDialog: NormalDialog

    var chatType = 2

    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        viewModel.imRoom(chatType)
    }

    override fun initData() {
        setLoading(true)
        viewModel.imRoom(chatType)
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.data[position]
            navigateTo("/chat/ChatActivity") {
                putString("id", item.roomId)
                putString("dialogueId", item.dialogueId)
                putString("name", item.roomName)
                putInt("chatType", chatType)
            }
        }
    }

    override fun initView() {
        chatType = intent.getIntExtra("chatType", 2)
        mBinding.toolbar.imgBack.onViewClick {
            finish()
        }
        // adapter is lateinit, so it must be assigned before initData or the observers use it.
        adapter = ChatRoomAdapter()
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.layoutCallback = this
        normalDialog = NormalDialog(this)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            setLoading(it)
        }
        viewModel.errorState.observe(this) {
            // code 5 means the login token is no longer valid
            if (it.code == 5) {
                tokenInvalid()
            }
            showToast(it.msg)
            // Both refresh and load-more indicators are stopped so the layout does not keep
            // spinning after a failure.
            adapter.setEmptyView(showEmptyView())
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        viewModel.rooms.observe(this) { it ->
            adapter.setNewData(it)
            mBinding.refreshLayout.finishRefresh()
            adapter.setEmptyView(showEmptyView())
            // With at least one room, this screen opens the first room and closes itself, so it
            // stays visible only when the list is empty or the request fails.
            if (it.size > 0) {
                val item = it[0]
                navigateTo("/chat/ChatActivity") {
                    putString("id", item.roomId)
                    putString("dialogueId", item.dialogueId)
                    putString("name", item.roomName)
                    putInt("chatType", chatType)
                }
                // Passing 0, 0 removes the transition animation, so the hop from this list into
                // the chat is not seen.
                overridePendingTransition(0, 0)
                finish()
            }
        }
        viewModel.chat.observe(this) {
            // recvMemberInfo is a JSON string; it is parsed only to take the nickname used as the
            // chat title.
            val data = GsonUtils.fromJson(it.recvMemberInfo, WebSocketResponse.Data.SentMemberInfo::class.java)
            navigateTo("/chat/ChatActivity") {
                putString("dialogueId", it.dialogueId)
                putString("name", data.nickName)
                putString("recvMemberId", it.recvMemberId)
                putInt("chatType", chatType)
            }
            overridePendingTransition(0, 0)
            finish()
        }
        // After a userChat result, other screens are told to refresh and the room list is
        // reloaded.
        viewModel.userChat.observe(this) {
            runDelayed {
                EventDispatcher.getDefault().post(RefreshChat())
                setLoading(true)
                viewModel.imRoom(chatType)
            }
        }
    }

    private fun tokenInvalid() {
        runDelayed {
            // The socket is closed before asking the user to log in again.
            WebSocketClient.getInstance(GlobalScope).disconnect()
            // Several code 5 errors can arrive in a row; this check keeps a second dialog from
            // opening over the first.
            if (!normalDialog.isShow) {
                val popupConfig = PopupConfig()
                popupConfig.destroyOnDismiss = true
                val popupView: BasePopupView = normalDialog
                popupView.popupInfo = popupConfig
                popupView.show()
                normalDialog.tv_title.text = "The current login information has expired"
                normalDialog.tv_content.text = "Do you want to log in again?"
                normalDialog.tv_confirm.text = "re-register"
                normalDialog.tv_confirm.onViewClick {
                    normalDialog.dismiss()
                    viewModel.logout()
                }
            }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_chat_room
    }

    companion object {
        const val CHAT_TYPE_SINGLE = 0
    }
}
