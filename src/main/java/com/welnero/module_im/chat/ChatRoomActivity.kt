/*
 * Shows a pull-to-refresh list of chat rooms for one chat type and moves the user into a chat
 * screen. Room requests go to the view model from initData and from each refresh. Its LiveData
 * results reach the companion handlers, which fill the adapter, report errors or navigate. A
 * non-empty room list opens its first room at once and closes this screen, so the list stays
 * visible only when it is empty or the request failed.
 */
package com.welnero.module_im.chat

import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.GsonUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_http.APIException
import com.welnero.module_im.entity.ChatResponse
import com.welnero.module_im.entity.RoomResponse
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.runDelayed
import com.welnero.lib_utils.event.RefreshChat
import com.welnero.module_im.R
import com.welnero.module_im.adapter.ChatRoomAdapter
import com.welnero.module_im.databinding.ActivityChatRoomBinding
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.GlobalState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lxj.xpopup.core.PopupInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.websocket.WebSocketClient

class ChatRoomActivity : BaseActivity<ChatViewModel, ActivityChatRoomBinding>(), OnRefreshListener {

    lateinit var adapter: ChatRoomAdapter

    lateinit var normalDialog: NormalDialog

    /**
     * Read from the "chatType" extra in initView, falling back to 2. It is sent with every imRoom
     * request and put into every chat screen bundle.
     */
    var chatType = 2

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.imRoom(chatType)
    }

    /**
     * Relies on initView having created the adapter, because a lateinit access before that throws.
     */
    override fun initData() {
        // The uiState observer clears this flag when the request settles.
        setLoading(true)
        viewModel.imRoom(chatType)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this, adapter, view, position)
        }
    }

    override fun initView() {
        chatType = intent.getIntExtra("chatType", 2)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        adapter = ChatRoomAdapter()
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener(this)
        // Created once and reused, so tokenInvalid checks isShow to avoid showing it twice.
        normalDialog = NormalDialog(this)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            setLoading(it.loading)
        }
        viewModel.errorState.observe(this) {
            handleError(this, it)
        }
        viewModel.rooms.observe(this) {
            handleRoomList(this, it)
        }
        viewModel.imRoom.observe(this) {
            handleChatMessage(this, it)
        }
        // Posts RefreshChat so other subscribers reload, then shows loading and requests the room
        // again with the same chatType.
        viewModel.userChat.observe(this) {
            runDelayed {
                EventBus.getDefault().post(RefreshChat())
                setLoading(true)
                viewModel.imRoom(chatType)
            }
        }
    }

    private fun tokenInvalid() {
        runDelayed {
            // The socket is disconnected each time this runs, even when the dialog is already
            // showing.
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).disconnect()
            if (!normalDialog.isShow) {
                val popupConfig = PopupInfo()
                popupConfig.isDestroyOnDismiss = true
                val popupView: BasePopupView = normalDialog
                popupView.popupInfo = popupConfig
                popupView.show()
                normalDialog.tv_title.text = "The current login information has expired"
                normalDialog.tv_content.text = "Do you want to log in again?"
                normalDialog.tv_confirm.text = "re-register"
                // The listener is set after show, on the same reused dialog.
                normalDialog.tv_confirm.setSingleClickListener {
                    normalDialog.dismiss()
                    viewModel.reLogin()
                }
            }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_chat_room
    }

    companion object {
        const val CHAT_TYPE_SINGLE = 0

        /**
         * A tapped room opens its chat.
         */
        @JvmStatic
        fun onItemClick(activity: ChatRoomActivity, quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            with(activity) {
                // The position indexes the adapter's own list, so it refers to the row that was
                // tapped.
                val item = adapter.data[position]
                navigateTo("/chat/ChatActivity") {
                    it.putString("id", item.roomId)
                    it.putString("dialogueId", item.dialogueId)
                    it.putString("name", item.roomName)
                    it.putInt("chatType", chatType)
                }
            }

        @JvmStatic
        fun handleError(activity: ChatRoomActivity, it: APIException) = with(activity) {
            // code 5 means the login token is no longer valid
            if (it.code == 5) {
                tokenInvalid()
            }
            // The toast appears for every error, including the expired-login case handled above.
            showToast(it.msg)
            // Both refresh and load-more are finished so the spinner stops even when the request
            // fails.
            adapter.setEmptyView(showEmptyView())
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }

        @JvmStatic
        fun handleRoomList(activity: ChatRoomActivity, it: List<RoomResponse>) = with(activity) {
            adapter.setList(it)
            mBinding.refreshLayout.finishRefresh()
            adapter.setEmptyView(showEmptyView())
            // With three rooms, only index 0 is opened. Its roomId goes out as "id", with the same
            // keys that onItemClick uses.
            if (it.size > 0) {
                val item = it[0]
                navigateTo("/chat/ChatActivity") {
                    it.putString("id", item.roomId)
                    it.putString("dialogueId", item.dialogueId)
                    it.putString("name", item.roomName)
                    it.putInt("chatType", chatType)
                }
                // Passing zero for both animations hides the transition, so this screen does not
                // visibly close.
                overridePendingTransition(0, 0)
                finish()
            }
        }

        @JvmStatic
        fun handleChatMessage(activity: ChatRoomActivity, it: ChatResponse) = with(activity) {
            // recvMemberInfo is a JSON string, and it is parsed only to get the nickname for the
            // chat title.
            val data = GsonUtils.fromJson(it.recvMemberInfo, WebSocketResponse.Data.SentMemberInfo::class.java)
            navigateTo("/chat/ChatActivity") { bundle ->
                bundle.putString("dialogueId", it.dialogueId)
                bundle.putString("name", data.nickName)
                // Unlike the room path, this bundle has no "id" and carries recvMemberId.
                bundle.putString("recvMemberId", it.recvMemberId)
                bundle.putInt("chatType", chatType)
            }
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
