package com.welnero.module_im.chat

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.module_im.getImRepository
import com.welnero.module_im.entity.ChatResponse
import com.welnero.module_im.entity.ImResponse
import com.welnero.module_im.entity.RoomResponse
import java.io.File

class ChatViewModel : BaseViewModel() {

    val uploadResult = MutableLiveData<String>()

    var messageConfig = MutableLiveData<MessageConfigBean>()

    //聊天列表
    val rooms = MutableLiveData<List<RoomResponse>>()
    val imRoom = MutableLiveData<ChatResponse>()

    //聊天历史记录
    val roomHistory = MutableLiveData<ImResponse>()

    //客服聊天对象
    val chatUser = MutableLiveData<WebSocketResponse.Data.SentMemberInfo>()

    val userChat = MutableLiveData<UserChatResponse>()

    fun userChat() {
        setLoading(true)
        launch {
            userChat.value = getCommentRepository().getUserChat(false)
            setLoading(false)
        }
    }

    /**
     * 专员
     */
    fun chatUser() {
        launch {
            chatUser.value = getImRepository().chatUser()
        }
    }

    fun getMessageConfig() {
        launch {
            messageConfig.value = getCommentRepository().getMessageConfig()
        }
    }

    // chatType 2 is the group chat
    fun imRoom(chatType: Int) {
        launch {
            // Any chatType other than 2 fills imRoom. Only 2 fills rooms.
            if (chatType != 2) {
                val res = getImRepository().chatList()
                imRoom.value = res
            } else {
                val res = getImRepository().chatRoomList()
                rooms.value = res
            }
            setLoading(false)
        }
    }


    fun roomHistoryList(dialogueId: String, roomId: String, chatType: Int,  pageNo: Int) {
        launch {
            // Private chats ignore roomId. Both branches fetch 20 entries per page into the same
            // roomHistory.
            val res = if (chatType != 2){
                getImRepository().priHistoryList(dialogueId, pageNo, 20)
            }else{
                getImRepository().roomHistoryList(dialogueId, roomId,chatType, pageNo, 20)
            }

            roomHistory.value = res
            setLoading(false)
        }
    }

    fun doUploadFile(file: File) {
        launch {
            // The upload token comes from the "token" query parameter of the shared url. Without
            // it nothing is uploaded, but loading is still cleared.
            val token = Uri.parse(com.welnero.lib_common.coroutine.url)
                .getQueryParameter("token")
            token?.let {
                // The parameter is Base64-encoded, so it is decoded before upload. Malformed input
                // makes Base64.decode throw IllegalArgumentException.
                val token = String(Base64.decode(token.toString(), Base64.DEFAULT))
                uploadResult.value = getImRepository().uploadChatFile(file, token)
            }
            setLoading(false)
        }
    }

}
