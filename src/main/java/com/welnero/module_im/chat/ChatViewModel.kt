/*
 * Loads chat data for the IM screens through repository calls and publishes each result into its
 * own LiveData for observers. Each public method starts one launched block that awaits a
 * repository call and assigns the result; most of them then hide the loading indicator, and
 * userChat also shows it first. chatType picks the endpoint family: 2 goes to the group room
 * calls, and any other value goes to the private ones.
 */
package com.welnero.module_im.chat

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.mineRepository
import com.welnero.module_im.imRepository
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.GlobalState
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
        showLoading(true)
        launch {
            userChat.value = commentRepository.userChat(false)
            showLoading(false)
        }
    }

    /**
     * 专员
     */
    fun chatUser() {
        launch {
            chatUser.value = imRepository.chatUser()
        }
    }

    /**
     * Logs in again with the saved channel code after the token expired, then reloads the chat
     * info, whose observer reconnects the socket.
     */
    fun reLogin() {
        launch {
            // The login is awaited before the chat info is requested again, so the second request
            // always follows it; with no saved channel code an empty string is sent.
            mineRepository.loginV2(SPUtils.getInstance().getString("channelCode", ""))
            userChat.value = commentRepository.userChat(false)
        }
    }

    fun getMessageConfig() {
        launch {
            messageConfig.value = commentRepository.getMessageConfig()
        }
    }

    // chatType 2 is the group chat
    fun imRoom(chatType: Int) {
        launch {
            // Any chatType other than 2, including 0 or negative values, fills imRoom, and only 2
            // fills rooms, so a screen must observe the LiveData that matches its type.
            if (chatType != 2) {
                val res = imRepository.chatList()
                imRoom.value = res
            } else {
                val res = imRepository.chatRoomList()
                rooms.value = res
            }
            showLoading(false)
        }
    }


    fun roomHistoryList(dialogueId: String, roomId: String, chatType: Int,  pageNo: Int) {
        launch {
            // Both branches ask for a page size of 20; the private branch does not use roomId or
            // chatType.
            val res = if (chatType != 2){
                imRepository.priHistoryList(dialogueId, pageNo, 20)
            }else{
                imRepository.roomHistoryList(dialogueId, roomId,chatType, pageNo, 20)
            }

            roomHistory.value = res
            showLoading(false)
        }
    }

    fun doUploadFile(file: File) {
        launch {
            // If the URI has no token parameter, no upload happens and uploadResult keeps its old
            // value, but the loading indicator is still hidden below.
            val token = Uri.parse(GlobalState.serviceChatId)
                .getQueryParameter("token")
            token?.let {
                val token = String(Base64.decode(token.toString(), Base64.DEFAULT))
                uploadResult.value = imRepository.uploadChatFile(file, token)
            }
            showLoading(false)
        }
    }

}
