/*
 * Runs a chat screen for either a room (chatType 2, the default) or a private chat (chatType 1),
 * configured from intent extras in initView. Typed text is built into a WebSocketRequest,
 * serialized with GsonUtils and sent through the shared WebSocketClient. Incoming messages,
 * deletions and token expiry arrive as EventBus events on the @Subscribe methods, which are
 * delivered only between register in initView and unregister in onDestroy. New rows are inserted
 * at adapter position 0 and the layout manager is reversed, so position 0 is the newest row at the
 * bottom. Older history is paged in by pull-to-refresh, and a picked image is compressed and
 * uploaded through the view model.
 */
package com.welnero.module_im.chat

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ClickObserver
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.a.module_ai.fragment.LiveDataDispatcher
import image.compressImages
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.websocket.WebSocketClient
import com.lxj.xpopup.core.PopupInfo
import sellazo.fa88976u3n.aggg.MultiObserver
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.entity.DeleteMessageEvent
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.runDelayed
import com.welnero.lib_utils.event.RefreshChat
import com.welnero.lib_utils.event.TokenInvalidEvent
import com.welnero.module_im.ImApi
import com.welnero.module_im.ImApiHolder
import com.welnero.module_im.R
import com.welnero.module_im.adapter.ChatNewAdapter
import com.welnero.module_im.databinding.ActivityChatNewBinding
import com.welnero.module_im.entity.WebSocketRequest
import java.io.File
import kotlinx.coroutines.GlobalState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ChatNewActivity : BaseActivity<ChatViewModel, ActivityChatNewBinding>(),
    OnRefreshListener {

    /**
     * Assigned in initView, so every handler that touches it relies on initView having run first.
     */
    lateinit var normalDialog: NormalDialog
    lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var adapter: ChatNewAdapter

    /**
     * When this is null, the send handler's toString calls put the text "null" into sentMemberId
     * and sentVipLevel.
     */
    @JvmField
    var sentMemberInfo: WebSocketResponse.Data.SentMemberInfo? = null

    /**
     * Incremented before each history request, so the first pull-to-refresh asks for page 2.
     */
    @JvmField
    var pageNumber = 1
    @JvmField
    var chatId: String = ""
    @JvmField
    var dialogueId: String = ""
    @JvmField
    var recvMemberId: String = ""
    /**
     * Send tests chatType == 2 to pick the command and chatType == 1 to pick the room id, so any
     * other value would send PRIVATE_CHAT with roomId set to chatId.
     */
    @JvmField
    var chatType = 2
    @JvmField
    var firstLoad = true

    override fun initData() {
        setLoading(true)

        viewModel.chatUser()

        // The picker opens only when both permissions are granted; a denial does nothing. Request
        // code 1001 is the one onActivityResult handles.
        mBinding.imgAddPic.setSingleClickListener {
            requestPermissions(
                permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                ),
                grantedCallback = {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, 1001)
                },
                deniedCallback = {
                }
            )
        }

        mBinding.tvSend.setSingleClickListener {
            val content = mBinding.etInput.text.toString()
            // Only a zero-length input is dropped; whitespace-only text is still sent.
            if (TextUtils.isEmpty(content)) {
                return@setSingleClickListener
            }
            val imApi: ImApi = ImApiHolder.api
            // For chatType 1 this builds PRIVATE_CHAT with roomId "" and recvMemberId from the
            // intent; for chatType 2 it builds ROOM_CHAT with roomId = chatId and recvMemberId
            // null.
            val webSocketRequest = WebSocketRequest(
                commandType = if (chatType == 2) { // 房间渠道
                    "ROOM_CHAT"
                } else {
                    "PRIVATE_CHAT"
                },
                data = WebSocketRequest.Data(
                    chatType = chatType,
                    content = content,
                    roomId = if (chatType == 1) { // 1 私聊
                        ""
                    } else {
                        chatId
                    },
                    companyAcct = "cls",
                    sentMemberId = sentMemberInfo?.memberId.toString(),
                    sentMemberInfo = GsonUtils.toJson(sentMemberInfo),
                    sentVipLevel = sentMemberInfo?.vipLevel.toString(),
                    msgType = 1,
                    dialogueId = dialogueId,
                    recvMemberId = if (chatType == 1) {
                        // A missing extra becomes the string "null" here rather than null.
                        intent.getStringExtra("recvMemberId").toString()
                    } else {
                        null
                    }
                ),
                sentTime = System.currentTimeMillis(),
            )
            // Nothing is added to the adapter here; rows appear only through getChatMessage. The
            // input is cleared right after the send call is made.
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).send(GsonUtils.toJson(webSocketRequest))
            mBinding.etInput.setText("")
        }

        mBinding.tvNew.setSingleClickListener {
            mBinding.tvNew.visibility = View.GONE
            // Position 0 is the newest message because of the reversed layout.
            mBinding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        // The cast plus toString turns a missing extra into "null", unlike chatId below, which
        // falls back to "".
        this.recvMemberId = (intent.getStringExtra("recvMemberId") as String?).toString()
        this.chatType = intent.getIntExtra("chatType", 2)
        this.chatId = intent.getStringExtra("id") ?: ""
        this.dialogueId = intent.getStringExtra("dialogueId").toString()
        mBinding.toolbar.tvTitle.text = intent.getStringExtra("name").toString()
        adapter = ChatNewAdapter()
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener(this)
        // reverseLayout = true pins position 0 to the bottom, matching the insert-at-0 order in
        // getChatMessage.
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        normalDialog = NormalDialog(this)

        // Hides the new-message badge as soon as the newest row becomes the first visible item
        // again.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    mBinding.tvNew.visibility = View.GONE
                }
            }
        })
    }

    override fun startObserve() {
        viewModel.apply {
            uiState.observe(this@ChatNewActivity, ObserverDispatcher(this@ChatNewActivity, 10))
            errorState.observe(this@ChatNewActivity, ResultObserver(this@ChatNewActivity, 10))
            userChat.observe(this@ChatNewActivity, MultiObserver.chatObserver)
            chatUser.observe(this@ChatNewActivity, ClickObserver(this@ChatNewActivity, 9))
            roomHistory.observe(this@ChatNewActivity, LiveDataDispatcher(this@ChatNewActivity, 10))
            uploadResult.observe(this@ChatNewActivity, ChangeObserver(this@ChatNewActivity, 11))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The counter rises even if the request fails, so a retry asks for the next page.
        pageNumber++
        viewModel.apply {
            roomHistoryList(dialogueId, chatId, chatType, pageNumber)
        }
    }

    companion object {

        /**
         * Ignores the response contents and only posts RefreshChat after runDelayed, letting
         * subscribers reload.
         */
        @JvmStatic
        fun onUserChat(response: UserChatResponse) {
            runDelayed {
                EventBus.getDefault().post(RefreshChat())
            }
        }
    }

    /**
     * Matching messages go in at position 0. Own messages always scroll to the bottom. Others
     * scroll only if the newest row is already first visible; otherwise the tvNew badge is shown.
     * Example: the user is scrolled up two rows and another member posts, so the list stays put
     * and tvNew appears.
     */
    @Subscribe
    fun getChatMessage(t: WebSocketResponse.Data) {
        // Only this chat's messages: a room's by its room id, a private chat's by its dialogue id.
        if (chatType == t.chatType && if (chatType == 1) t.dialogueId == dialogueId else t.roomId == chatId) {
            adapter.apply {
                addData(0, t)
            }
            if (t.sentMemberId == sentMemberInfo?.memberId ||
                linearLayoutManager.findFirstVisibleItemPosition() == 0
            ) {
                mBinding.recyclerView.scrollToPosition(0)
            } else if (linearLayoutManager.findFirstVisibleItemPosition() != 0 && t.sentMemberId != sentMemberInfo?.memberId) {
                mBinding.tvNew.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only request 1001 is handled, and a null result (picker cancelled) returns early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                if (data == null) return
                val clipData = data.clipData
                val dataUri = data.data
                when {
                    clipData != null -> {
                        for (index in 0 until clipData.itemCount) {
                            clipData
                                .getItemAt(index).uri
                        }
                    }

                    // A single picked image is compressed, and only the first resulting path is
                    // uploaded; an empty path list uploads nothing.
                    dataUri != null -> {
                        compressImages(this, listOf(dataUri.toString())) { paths ->
                            if(paths.isNotEmpty()){
                                viewModel.doUploadFile(File(paths[0]))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every adapter row whose messageId appears in the event's id list; a null list gives
     * no matches.
     */
    @Subscribe
    fun deletes(t: DeleteMessageEvent) {
        val data = ArrayList<WebSocketResponse.Data>()
        // Each duplicate id in the list adds the same row again, so ids [a, a] matching one row
        // give size 2 and take the removeAll branch.
        adapter.data.forEach { data1 ->
            t.list?.forEach { id ->
                if (data1.messageId == id) data.add(data1)
            }
        }
        runDelayed {
            // One match goes through remove, and several go through removeAll with a full
            // refresh. With no match, the else branch only redraws the list.
            if (data.size == 1) {
                adapter.remove(data[0])
            } else {
                adapter.data.removeAll(data)
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe
    fun tokenInvalid(data: TokenInvalidEvent) {
        runDelayed {
            // The socket is disconnected on every expiry event. The dialog is only set up when
            // it is not already showing.
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).disconnect()
            if (!normalDialog.isShow) {
                // isDismissOnTouchOutside lets a tap outside close the dialog without re-login.
                normalDialog.popupInfo = PopupInfo().apply {
                    this.isDismissOnTouchOutside = true
                }
                normalDialog.show()
                // Texts are set after show() on the dialog's own views, so the dialog must be
                // created before these fields are touched.
                normalDialog.tv_title.text = "The current login information has expired"
                normalDialog.tv_content.text = "Do you want to log in again?"
                normalDialog.tv_confirm.text = "re-register"
                normalDialog.tv_confirm.setSingleClickListener {
                    normalDialog.dismiss()
                    // Dismisses first, then asks the view model to log in again.
                    viewModel.reLogin()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the @Subscribe methods from running on a destroyed activity's
        // adapter and views.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutResId2(): Int {
        // Supplies the layout that BaseActivity inflates for this screen.
        return R.layout.activity_chat_new
    }
}
