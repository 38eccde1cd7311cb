/*
 * Wraps the comment, user, AI-image, prize, messaging and chat endpoints of ApiHolder.commentApi
 * in suspend functions. Most of them unwrap the response, so a failed call throws and a successful
 * one yields the payload. Some methods keep shared state in step with the server: the own profile
 * is passed to saveUserInfo and cached in SPUtils as JSON keyed by share code, and userChat writes
 * chat and socket URLs into GlobalState. The AI-submit and tip calls catch APIException, turning
 * code 5100 into a delayed coin-pay action and any other code into a toast. One lazy instance is
 * exposed through commentRepository.
 */
package com.welnero.lib_common.repository

import android.content.Context
import android.text.TextUtils
import api.ApiHolder
import api.ApiHolder.commentApi as apiService
import app.websocket.WebSocketClient
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.entity.AIFaceFreeTimesResponse
import com.welnero.lib_common.entity.AIFreeTimesResponse
import com.welnero.lib_common.entity.AIRetryRequest
import com.welnero.lib_common.entity.AddWithDrawalInfoRequest
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.entity.AiFaceResponse
import com.welnero.lib_common.entity.AiFreeTimesRequest
import com.welnero.lib_common.entity.AiRecordRequest
import com.welnero.lib_common.entity.AiResponse
import com.welnero.lib_common.entity.BackgroundRequest
import com.welnero.lib_common.entity.BlackListResponse
import com.welnero.lib_common.entity.CommentMessageResponse
import com.welnero.lib_common.entity.CommentRequest
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.LineResponse
import com.welnero.lib_common.entity.MainTabEntity
import com.welnero.lib_common.entity.MediaBodyRequest
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.MessageRequest
import com.welnero.lib_common.entity.OpenPrizeRequest
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.entity.PageListRequest
import com.welnero.lib_common.entity.PageListRequest2
import com.welnero.lib_common.entity.PostCommentRequest
import com.welnero.lib_common.entity.PostReportRequest
import com.welnero.lib_common.entity.PostVersionRequest
import com.welnero.lib_common.entity.PrizeInfoRequest
import com.welnero.lib_common.entity.PrizeInfoVO
import com.welnero.lib_common.entity.PrizeRankRequest
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.entity.PutVideoLikeRequest
import com.welnero.lib_common.entity.RewardBodyRequest
import com.welnero.lib_common.entity.SubmitAiFacePicRequest
import com.welnero.lib_common.entity.SubmitAiPicRequest
import com.welnero.lib_common.entity.TencentAccountImportRequest
import com.welnero.lib_common.entity.TransRecordBean
import com.welnero.lib_common.entity.TransRecordRequest
import com.welnero.lib_common.entity.UpdateUserInfoRequest
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.WhoHasSeenResponse
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.saveUserInfo
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.lib_utils.event.RefreshChat
import kotlinx.coroutines.GlobalState
import kotlinx.coroutines.unwrap
import org.greenrobot.eventbus.EventBus

class CommentRepository {
    /**
     * 获取绑定银行卡信息
     */
    suspend fun getBindBank() = ApiHolder.commentApi.getBankCards().unwrap()

    /**
     * 获取我的用户信息
     */
    suspend fun getMyUserInfo(): IUserInfo {
        // unwrap throws on a failed response, so nothing below gets cached then.
        val resp = ApiHolder.commentApi.getUserInfo().unwrap()
        // The profile goes to saveUserInfo and its JSON is also cached under the share code
        // string. getUserInfoByCode writes the same key, so either call refreshes that entry.
        saveUserInfo(resp)
        SPUtils.getInstance().put(resp.shareCode.toString(), GsonUtils.toJson(resp))
        return resp
    }

    /**
     * 获取系统消息
     */
    suspend fun getNotice() = run {
        val last = 0
        // Always requests the first page: the offset is fixed at "0" and the page size at "20".
        ApiHolder.commentApi.getSysMessages(last.toString(), "20", "").unwrap()
    }

    suspend fun postVersionCheck() = run {
        // Sends the installed version name read from AppUtils, together with the constant 1.
        val request = PostVersionRequest(AppUtils.getAppVersionName(), 1)
        ApiHolder.commentApi.getLastAppVersion(request).unwrap()
    }
    suspend fun tencentAccountImport(){
        ApiHolder.commentApi.importTencentAccount(TencentAccountImportRequest("")).unwrap()
    }

    /**
     * 条目评论
     */
    suspend fun getComment(businessId: Int, what: String, page: Int): PageData<CommentResponse> {
        // The page size is fixed at 10; the arguments arrive as (page, media id, comment type).
        return apiService.listComments(CommentRequest(businessId, 10, what, page)).unwrap()
    }

    /**
     * 发表评论
     */
    suspend fun postComment(businessId: String, comment: String, replyCommentId: String? = null, replyToUserId: String? = null, type: Int) {


        // replyToUserId is sent as rootCommentId and replyCommentId as parentId. Both default to
        // null.
        apiService.addComment(PostCommentRequest(mediaId = businessId, content = comment, parentId = replyCommentId, rootCommentId = replyToUserId, commentType = type)).unwrap()

    }

    /**
     * 删除投稿
     */
    suspend fun deleteSquare(businessId: String, type: Int) {
        // When no user is stored, userId is null and toString() sends the text "null" as the user
        // id.
        val userId = getUserInfo()?.userId
        apiService.deleteContribution(MediaBodyRequest(businessId, 3, type, userId.toString())).unwrap()

    }

    /**
     * 喜欢视频
     */
    suspend fun putVideoLike(businessId: String) {
        apiService.addFavor(PutVideoLikeRequest(businessId, 1)).unwrap()
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(id: String): IUserInfo {
        val userInfo = apiService.getOtherUserInfo(id.toString()).unwrap()
        // The no-argument getUserInfo() imported from lib_common reads the stored user. The
        // fetched profile replaces it only when the requested id equals that user's id, so viewing
        // someone else leaves it untouched.
        val currentUser = getUserInfo()
        val isSelf = (currentUser?.userId == id)
        if (isSelf) {
            saveUserInfo(userInfo)
        }
        return userInfo
    }

    /**
     * 绑定邀请码
     */
    suspend fun inviteEvent(refCode: String): Boolean {
        // Returns true only after unwrap succeeds. A failure throws instead, so callers never
        // receive false.
        apiService.bindReferCode(refCode).unwrap()
        return true
    }

    /**
     * 获取底部按钮
     */
    suspend fun getBottomBtn(): List<MainTabEntity> {
        // Sends an empty MineRepository.EmptyRequest body. getCdnLine, userAiFreeTimes and
        // prizeList call their endpoints the same way.
        return apiService.getCategoryList(MineRepository.EmptyRequest()).unwrap()
    }

    /**
     * 绑定银行卡
     */
    suspend fun bindBank(
        realName: String,
        bankAdder: String,
        bankName: String,
        bankAccount: String,
        phoneNum: String,
    ) {
        // The parameters are reordered into AddWithDrawalInfoRequest: the literal "bank" comes
        // first, then bankName, bankAdder, bankAccount, realName and phoneNum.
        apiService.bindWithdrawAccount(
                AddWithDrawalInfoRequest(
                    "bank",
                    bankName,
                    bankAdder,
                    bankAccount,
                    realName,
                    phoneNum
                )
            ).unwrap()
    }

    /**
     * 获取cdn线路
     */
    suspend fun getCdnLine(): List<LineResponse> {
        return apiService.getCdnLines(MineRepository.EmptyRequest()).unwrap()
    }

    /**
     *提交ai照片
     */
    suspend fun submitAiPic(context: Context, imageUrl: String): Boolean {
        return try {
            // The submission is unwrapped first, so a rejected picture skips the user-info refresh
            // and goes straight to the handler below.
            apiService.submitAiPicture(SubmitAiPicRequest(imageUrl)).unwrap()
            // The picture is submitted at this point, so an APIException from the user info
            // refresh does not change the result.
            try {
                mineRepository.getMyUserInfo()
            } catch (ignored: APIException) {
            }
            true
        } catch (e: APIException) {
            // Code 5100 schedules the limit handler. Note that SubmitAiPicCoinPayAction(context) is
            // evaluated now, and only its result is handed to runDelayed. Any other API error
            // shows its message. Both paths return false, and non-API exceptions propagate.
            if (e.code == 5100) {
                runDelayed(denied = SubmitAiPicCoinPayAction(context))
            } else {
                ToastUtils.showShort(e.msg)
            }
            false
        }
    }

    /**
     *提交ai换脸照片
     */
    suspend fun submitAiFacePic(
        context: Context,
        faceImageUrl: String,
        templateImageID: String,
        usedAI: Int,
        templateImageUrl: String,
        selfImageId: String

    ): Boolean {
        // Follows the same flow as submitAiPic. On success it refreshes user info through
        // mineRepository, ignoring an APIException from that refresh, and returns true. On an
        // APIException, code 5100 schedules SubmitAiFacePicCoinPayAction and any other code toasts
        // the message; both then return false.
        return try {
            apiService.submitAiFacePicture(
                    SubmitAiFacePicRequest(
                        faceImageUrl, templateImageID, usedAI,
                        templateImageUrl, selfImageId
                    )
                ).unwrap()
            try {
                mineRepository.getMyUserInfo()
            } catch (ignored: APIException) {
            }
            true
        } catch (e: APIException) {
            if (e.code == 5100) {
                runDelayed(denied = SubmitAiFacePicCoinPayAction(context))
            } else {
                ToastUtils.showShort(e.msg)
            }
            false
        }
    }

    /**
     * 获取用户ai剩余免费次数
     */
    suspend fun userAiFreeTimes(): AIFreeTimesResponse =
        apiService.getUserAiFreeTimes(MineRepository.EmptyRequest()).unwrap()


    /**
     * 根据分享码获取用户信息并缓存
     */
    suspend fun getUserInfoByCode(code: String): IUserInfo {
        // apply returns the fetched profile itself after caching its JSON under its share code,
        // using the key format of getMyUserInfo. Unlike getMyUserInfo, it does not call
        // saveUserInfo.
        return apiService.getUserInfoByCode(code).unwrap().apply {
            SPUtils.getInstance().put(this.shareCode.toString(), GsonUtils.toJson(this))
        }
    }


    /**
     * 重试失败的ai任务
     */
    suspend fun aiRetry(aiId: String) {
        // Unwraps, so a failed retry throws. By contrast, retryAi(request) calls downloadAiFace
        // and hands back the response without unwrapping it.
        apiService.dealWithFail(AIRetryRequest(aiId)).unwrap()
    }


    /**
     * 下载ai记录（服务器计入下载次数），返回原始结果由调用方看code
     */
    suspend fun retryAi(request: AIRetryRequest) = apiService.downloadAiFace(request)

    /**
     * 删除ai记录，返回原始结果由调用方看code
     */
    suspend fun deleteAiRecord(request: AIRetryRequest) = apiService.deleteAiFace(request)

    /**
     * 获取奖品列表
     */
    suspend fun prizeList(): List<PrizeResponse> {
        return apiService.getPrizePool(MineRepository.EmptyRequest()).unwrap()
    }

    /**
     * 开盲盒
     */
    suspend fun openPrize(id: String, num: Int): List<OpenPrizeResponse> {
        val result = apiService.openBlindBox(OpenPrizeRequest(id, num)).unwrap()
        // User info is reloaded after the box opens. If that reload throws, the exception
        // propagates and the opened prizes are not returned to the caller.
        mineRepository.getMyUserInfo()
        return result
    }

    /**
     * 打赏
     */
    suspend fun reward(context: Context, money: String, userId: String, postId: String) {
        // The tip and the user-info refresh after it share one try, so an APIException from either
        // one is handled below. The method returns Unit, so callers cannot tell success from
        // failure.
        try {
            apiService.tipUser(RewardBodyRequest(userId, money, postId)).unwrap()
            mineRepository.getMyUserInfo()
        } catch (e: APIException) {
            if (e.code == 5100) {
                runDelayed(denied = RewardCoinPayAction(context))
            } else {
                ToastUtils.showShort(e.msg)
            }
        }
    }

    /**
     * 退出登录
     */
    suspend fun logOut(): Boolean {
        // As with inviteEvent, true means the call succeeded; a failed logout or cancellation
        // throws from unwrap.
        apiService.logout().unwrap()
        return true
    }

    /**
     * 注销
     */
    suspend fun postCancelAccount(): Boolean {
        apiService.cancelAccount().unwrap()
        return true
    }

    /**
     * 获取ai记录
     */
    suspend fun aiRetry(page: Int, id: Int?): PageData<AiResponse> =

        apiService.getAiRecordPage(AiRecordRequest(page, 10, id)).unwrap()

    /**
     * 加载聊天室
     */
    suspend fun userChat(isNotRefresh: Boolean = true): UserChatResponse {
        // Tear down the socket for the previous wsUrl before fetching new chat info. cancel() runs
        // before disconnect(), and both are skipped when no URL has been stored yet.
        if (!TextUtils.isEmpty(GlobalState.SOCKET_URL)) {
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).webSocket?.cancel()
            WebSocketClient.getInstance(GlobalState.SOCKET_URL).disconnect()
        }
        // New chat info is fetched only after the teardown, and GlobalState is written only if
        // that fetch succeeds. The new wsUrl is stored here but no connection is opened.
        val response = apiService.getUserChatInfo().unwrap()
        // TextUtils.isEmpty is also true for null, so a missing roomUrl is stored as an empty
        // string.
        GlobalState.nativeChatId = if (TextUtils.isEmpty(response.roomUrl)) {
            ""
        } else {
            response.roomUrl
        }
        GlobalState.serviceChatId = response.csUrl
        GlobalState.SOCKET_URL = response.wsUrl
        // RefreshChat is posted only when isNotRefresh is true, which is the default. Passing
        // false updates GlobalState without posting the event.
        if (isNotRefresh) {
            EventBus.getDefault().post(RefreshChat())
        }
        return response
    }

    /**
     * 举报
     */
    suspend fun postReport(
        type: Int,
        valueOf: String,
        spyId: String,
        targetUsersId: String,
        tid: String,
        remark: String
    ) {
        // The arguments map across names: spyId to reportContentId, targetUsersId to fieldNo, tid
        // to reportContent, valueOf to reason, remark to reportImageUrl and type to reportType.
        apiService.reportRoom(
                PostReportRequest(
                    reportContentId = spyId,
                    fieldNo = targetUsersId,
                    reportContent = tid,
                    reason = valueOf,
                    reportImageUrl = remark,
                    reportType = type
                )
            ).unwrap()
    }

    /**
     * 封面试用配置列表换脸
     */
    suspend fun aiFaceConfig(page: Int, usedAI: Int): PageData<AiConfigResponse> {
        // The config page passes a null record id with usedAI, while aiFaceRecordList passes aiId.
        // Both use a page size of 10.
        return apiService.getFaceConfPage(AiRecordRequest(page, 10, null, usedAI)).unwrap()
    }

    /**
     * 封面试用换脸记录
     */
    suspend fun aiFaceRecordList(page: Int, usedAI: Int, aiId: Int?): PageData<AiFaceResponse> {
        return apiService.getAiFaceResult(AiRecordRequest(page, 10, aiId, usedAI)).unwrap()
    }

    /**
     * 获取消息列表
     */
    suspend fun getMessageConfig(): MessageConfigBean {
        // The unread-question lookup runs first, so if it throws, the message home is never
        // requested. The question flag becomes true only when readStatus equals 2.
        val question = mineRepository.getQuestionUnRead()
        val messageConfigBean = apiService.getMessageHome().unwrap()
        messageConfigBean.run {
            this.question = question.readStatus == 2
        }
        return messageConfigBean
    }


    /**
     * 获取消息评论列表
     */
    suspend fun getMessageComment(page: Int): CommentMessageResponse {
        // The three message lists share getMessagePage with a page size of 20. They differ only in
        // the type string: "comment", "like" or "notice".
        return apiService.getMessagePage(MessageRequest(page, 20, "comment")).unwrap()
    }

    /**
     * 获取消息点赞列表
     */
    suspend fun getMessageLike(page: Int): CommentMessageResponse {
        return apiService.getMessagePage(MessageRequest(page, 20, "like")).unwrap()
    }

    /**
     * 获取消息通知列表
     */
    suspend fun getMessageNotice(page: Int): CommentMessageResponse {
        return apiService.getMessagePage(MessageRequest(page, 20, "notice")).unwrap()
    }

    /**
     * 关注
     */
    suspend fun postAttention(userId: String): Boolean {
        // Returns true only on success, like inviteEvent; a failed follow throws.
        apiService.followUser(userId.toString()).unwrap()
        return true
    }

    /**
     * ai换脸免费次数
     */
    suspend fun userAiFreePICTimes(type: Int): AIFaceFreeTimesResponse {
        return apiService.getAiPicFreeTimes(AiFreeTimesRequest(type)).unwrap()
    }

    /**
     * 获取粉丝列表
     */
    suspend fun getFollowerList(page: Int): PageData<IUserInfo> {
        // The follower and following lists pass page and size as strings, with 20 per page.
        return apiService.getFollowerPage(PageListRequest(page.toString(), "20")).unwrap()
    }

    /**
     * 获取关注列表
     */
    suspend fun getFollowingList(page: Int): PageData<IUserInfo> {
        return apiService.getFollowedPage(PageListRequest(page.toString(), "20")).unwrap()
    }

    /**
     * 获取开奖记录
     */
    suspend fun prizeNotice(): PageData<OpenPrizeResponse> {
        // Always fetches the first page of 10 records; unlike prizeRecord, it takes no page
        // parameter.
        return apiService.getAllPrizeRecords(PageListRequest("1", "10")).unwrap()
    }

    /**
     * 获取黑名单列表
     */
    suspend fun postBlackUserList(it: Int): BlackListResponse {
        return apiService.getBlackList(PageListRequest(it.toString(), "20", 3)).unwrap()
    }

    /**
     * 谁看过我
     */
    suspend fun whoHasSeenMe(page: Int): WhoHasSeenResponse {
        // Uses PageListRequest2 rather than PageListRequest, still with 20 per page.
        return apiService.getVisitRecord(PageListRequest2(page.toString(), "20")).unwrap()
    }

    /**
     * 修改用户信息
     */
    suspend fun postUpdateUserInfo(
        avatar: String,
        nickname: String,
        signature: String
    ): Boolean {
        // Returns true only when the update succeeds; otherwise unwrap throws.
        apiService.updateUserInfo(UpdateUserInfoRequest(avatar, nickname, signature)).unwrap()
        return true
    }

    /**
     * 获取我开奖记录
     */
    suspend fun prizeRecord(page: Int): PageData<OpenPrizeResponse> {
        return apiService.getUserPrizeRecords(PageListRequest(page.toString(), "10")).unwrap()
    }

    /**
     * 交易记录
     */
    suspend fun getPayHistory(page: Int): PageData<TransRecordBean> {
        // The filter is fixed to type "vip", the constant 3 and 10 per page; only the page varies.
        return apiService.getPayRecords(TransRecordRequest(page, 10, "vip", 3)).unwrap()
    }

    /**
     * 更新背景
     */
    suspend fun updateBackground(key: String) {
        apiService.updateBackground(BackgroundRequest(key)).unwrap()
    }

    /**
     * 获取中将福袋
     */
    suspend fun getPrizeInfoByCode(code: String): List<PrizeInfoVO> {
        return apiService.getPrizeInfoByCode(PrizeInfoRequest(code)).unwrap()
    }

    /**
     * 获取开奖排行
     */
    suspend fun prizeRank(id: Int): List<OpenPrizeResponse> {
        return apiService.getLeaderBoard(PrizeRankRequest(id)).unwrap()
    }
}

/**
 * Created on first access and reused afterwards, so every caller shares one instance.
 */
val commentRepository by lazy { CommentRepository() }

/**
 * The property's JVM getter is already named getCommentRepository, so this function needs a
 * different JVM name; Java sees it as commentRepositoryInstance().
 */
@JvmName("commentRepositoryInstance")
fun getCommentRepository() = commentRepository
