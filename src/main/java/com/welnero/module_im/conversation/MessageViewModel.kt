/*
 * Holds the LiveData for the message screens and fills each holder from commentRepository inside
 * launch. Comment pages and like pages both write messageResult, so an observer cannot tell which
 * request produced a value. Notices, the config and the user chat each have their own holder.
 * Every loader except getMessageConfig calls errorState(false) after assigning its result.
 */
package com.welnero.module_im.conversation

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.CommentMessageResponse
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.V2MessageTopResponse
import com.welnero.lib_common.repository.commentRepository

/**
 * 功能：聊天ViewModel
 **/
class MessageViewModel : BaseViewModel() {
    val messageResult = MutableLiveData<CommentMessageResponse>()
    /**
     * Declared var, so reassigning it would leave existing observers attached to the old instance.
     */
    var messageConfig = MutableLiveData<MessageConfigBean>()
    val topMessages = MutableLiveData<List<V2MessageTopResponse>>()
    val notices = MutableLiveData<CommentMessageResponse>()
    val userChat = MutableLiveData<UserChatResponse>()


    fun getMessageComment(pageNum: Int) {
        launch {
            // If the suspend call throws, neither the assignment nor errorState(false) runs.
            messageResult.value = commentRepository.getMessageComment(pageNum)
            errorState(false)
        }
    }

    fun getMessageLike(pageNum: Int) {
        launch {
            messageResult.value = commentRepository.getMessageLike(pageNum)
            errorState(false)
        }
    }

    fun getNotice(pageNum: Int) {
        launch {
            notices.value = commentRepository.getMessageNotice(pageNum)
            errorState(false)

        }

    }

    /**
     * Callers such as a refresh listener rely on this emission to end their loading state.
     */
    fun getMessageConfig() {
        launch {
            messageConfig.value = commentRepository.getMessageConfig()
        }
    }

    fun loadUserChat() {
        launch {
            userChat.value = commentRepository.userChat()
            errorState(false)
        }
    }
}
