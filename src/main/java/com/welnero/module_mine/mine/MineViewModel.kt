/*
 * Backs the user's own-profile screens by holding one MutableLiveData per result and filling each
 * from a coroutine started with launch, which calls a shared repository or a request helper.
 * Methods that take typed input first check it in a fixed order and stop at the first failure with
 * errorState(msg = ...), so each call reports at most one message. Around a request the methods
 * commonly call errorState(true) before and errorState(false) after the value is stored. Some
 * results go instead through runDelayed or through CountryListFetch, AttentionPost and
 * BlackUserPost, which receive this view model to publish into its fields. The companion's
 * checkVersion stands apart and fetches directly through HttpUtil.
 */
package com.welnero.module_mine.mine

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.welnero.lib_common.HttpUtil
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.AvailableRecordResponse
import com.welnero.lib_common.entity.BlackListResponse
import com.welnero.lib_common.entity.CommentMessageResponse
import com.welnero.lib_common.entity.EarningSettingResponse
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.GetInviteConfigResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.InviteSumResponse
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.PayTypeResponse
import com.welnero.lib_common.entity.PopularLabelResponse
import com.welnero.lib_common.entity.PremiumItem
import com.welnero.lib_common.entity.QuestionDetailResponse
import com.welnero.lib_common.entity.QuestionResponse
import com.welnero.lib_common.entity.RecordInviteEarningResponse
import com.welnero.lib_common.entity.ShareHistoryResponse
import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.entity.TransRecordBean
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.UserExpResponse
import com.welnero.lib_common.entity.VersionEntity
import com.welnero.lib_common.entity.VersionResponse
import com.welnero.lib_common.entity.VipItemResponse
import com.welnero.lib_common.entity.WhoHasSeenResponse
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.parseJson
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.fileRepository
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_common.repository.vipRepository
import com.welnero.lib_common.saveUserInfo
import com.welnero.lib_http.PageData
import com.welnero.lib_utils.event.CountryBean
import app.progress.ProgressListener
import kotlinx.coroutines.GlobalState
import java.io.File
import java.util.ArrayList

class MineViewModel : BaseViewModel() {
    val availableRecord = MutableLiveData<AvailableRecordResponse>()

    //邀请入口配置
    val inviteConfigs = MutableLiveData<List<GetInviteConfigResponse>>()

    /**
     * Written only by receiveRightNow, which only ever posts true.
     */
    val rightNowResult = MutableLiveData<Boolean>()

    /**
     * No method in this class assigns it directly; getEarningSetting leaves that to
     * earningSettingRequest.
     */
    val earningSettings = MutableLiveData<List<EarningSettingResponse>>()

    val userExp = MutableLiveData<UserExpResponse?>()

    val myUserInfo = MutableLiveData<IUserInfo?>() //当前用户信息

    val inviteSummary = MutableLiveData<InviteSumResponse?>()

    var messageConfig = MutableLiveData<MessageConfigBean?>()

    //上传文件结果
    val uploadResult = MutableLiveData<FileResponse?>()

    //更新用户信息结果
    var updateUserInfoResult = MutableLiveData<Boolean>()
    val popularLabel = MutableLiveData<PopularLabelResponse?>()
    val payHistoryLoaded = MutableLiveData<Boolean>()

    val countries = MutableLiveData<List<CountryBean>>()

    val blackUserResult = MutableLiveData<Boolean>() //拉黑结果

    val cancelAccountResult = MutableLiveData<Boolean>() //注销结果

    val sendSmsResult = MutableLiveData<Boolean>()

    val versionInfo = MutableLiveData<VersionResponse?>()

    val blackList = MutableLiveData<BlackListResponse?>()

    val bindPhoneResult = MutableLiveData<Boolean>()

    val changePwdResult = MutableLiveData<Boolean>()

    val fansPage = MutableLiveData<PageData<IUserInfo>?>()

    val whoHasSeen = MutableLiveData<WhoHasSeenResponse?>()

    val vipItems = MutableLiveData<List<VipItemResponse>?>()

    val payHistory = MutableLiveData<PageData<TransRecordBean>?>()

    val attentionResult = MutableLiveData<Boolean>()

    var uploadedFiles = MutableLiveData<List<FileResponse>?>()

    val commentMessage = MutableLiveData<CommentMessageResponse?>()

    val inviteResult = MutableLiveData<Boolean>()

    /**
     * Both the list and its elements may be null, so observers must handle null entries.
     */
    val premiumItems = MutableLiveData<List<PremiumItem?>?>()

    val checkOrderResult = MutableLiveData<Boolean>()

    val testPostResult = MutableLiveData<TestPostResponse?>()
    /**
     * Written only by the failure handler in testPost.
     */
    val errorMessage = MutableLiveData<String>()

    //分享收入
    val inviteEarningPage = MutableLiveData<PageData<RecordInviteEarningResponse>>()

    val bindUserResult = MutableLiveData<Boolean>()

    val postQuestionResult = MutableLiveData<Boolean>()

    val questionPage = MutableLiveData<PageData<QuestionResponse>?>()

    val questionDetail = MutableLiveData<List<QuestionDetailResponse>?>()

    val userChat = MutableLiveData<UserChatResponse?>()

    /**
     * Fed by the same repository call as userChat, but through userChatRoom(), so the two fields
     * change independently.
     */
    val userChatRoom = MutableLiveData<UserChatResponse?>()

    val shareProxyHistory = MutableLiveData<ShareHistoryResponse?>()

    val payTypes = MutableLiveData<List<PayTypeResponse>?>()


    /**
     * 获取版本信息
     */
    companion object {
        @JvmStatic
        fun checkVersion(viewModel: MineViewModel) {
            // The request is made synchronously and its string result is used directly. No
            // LiveData is involved until the callback runs.
            val result = HttpUtil.get(
                GlobalState.baseUrl + "domain/app.version",
                10000
            )
            // An empty or null body ends the check silently, with no message and no callback.
            if (!TextUtils.isEmpty(result)) {
                // The parsed entity is forced non-null, so a body that parses to null throws here.
                val entity = parseJson(result, VersionEntity::class.java)!!
                // Only code 0 continues; any other code drops the response. The entity and the
                // view model are handed to VersionCheckCallback through runDelayed with zero
                // delay.
                if (entity.code == 0) {
                    runDelayed(0L, VersionCheckCallback(viewModel, entity))
                }
            }
        }
    }

    fun getEarningSetting() {
        // No loading state is raised here, unlike most other requests in this class.
        launch {
            earningSettingRequest()
        }
    }

    fun postCountryList() {
        launch {
            // The fetcher gets this view model, so its result is published into the view model's
            // fields rather than returned here.
            CountryListFetch(this@MineViewModel).load()
        }
    }

    fun postBlackUserList(pageNum: Int) {
        launch {
            // Each call replaces blackList with the response for pageNum. Pages are not merged, so
            // an observer receiving page 2 sees only page 2.
            blackList.value = commentRepository.postBlackUserList(pageNum)
        }
    }

    /** The name UiChangeObserver uses to reload the block list from a page. */
    fun loadPage(pageNum: Int) = postBlackUserList(pageNum)

    /**
     * 绑定账号
     */
    fun bindUser(number: String?, code: String?, type: Int) {
        // TextUtils.isEmpty is true for both null and "". The prompt depends on type: 1 asks for a
        // phone number, and any other value asks for a username.
        if (TextUtils.isEmpty(number)) {
            errorState(
                msg = if (type == 1) "Please enter phone number" else "Please input Username"
            )
            return
        }
        // The phone format is checked only for type 1. For example, type 1 with "12ab" fails
        // RegexUtils.isMobileSimple and returns.
        if (type == 1 && !RegexUtils.isMobileSimple(number)) {
            errorState(msg = "please enter a valid phone number")
            return
        }
        if (TextUtils.isEmpty(code)) {
            errorState(msg = "Please enter password")
            return
        }
        // code cannot be null here because the isEmpty check passed. The length rule applies to
        // type 2 only, so "abc" (3 characters) is rejected there, while type 1 accepts any
        // non-empty code.
        if (type == 2 && code!!.length < 4) {
            errorState(msg = "Please enter correct password")
            return
        }
        // Loading is raised only after every check passes, so rejected input never shows progress.
        errorState(true)
        launch {
            bindUserRequest(number!!, code!!, type)
        }
    }

    /**
     * 修改密码
     */
    fun changePwd(phone: String?, password: String?, code: String?) {
        // The checks run in this order: phone present, phone format, code present, code length,
        // password present, password length. The first failure is the only one reported.
        if (TextUtils.isEmpty(phone)) {
            errorState(msg = "Please enter phone number")
            return
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            errorState(msg = "please enter a valid phone number")
            return
        }
        if (TextUtils.isEmpty(code)) {
            errorState(msg = "please enter verification code")
            return
        }
        // The verification code needs at least 6 characters: "12345" is rejected and "123456"
        // passes. The password below needs at least 4.
        if (code!!.length < 6) {
            errorState(msg = "Please enter correct verify code")
            return
        }
        if (TextUtils.isEmpty(password)) {
            errorState(msg = "Please enter password")
            return
        }
        if (password!!.length < 4) {
            errorState(msg = "Please enter correct password")
            return
        }
        // No errorState(true) precedes this launch, unlike bindUser and changeUser.
        launch {
            changePwdRequest(phone!!, code, password!!)
        }
    }

    /**
     * 更换账号
     */
    fun changeUser(account: String, password: String, type: Int) {
        if (TextUtils.isEmpty(account)) {
            errorState(
                msg = if (type == 1) "Please enter phone number" else "Please input Username"
            )
            return
        }
        if (type == 1 && !RegexUtils.isMobileSimple(account)) {
            errorState(msg = "please enter a valid phone number")
            return
        }
        // For type 1 the password argument is treated as a verification code, so an empty value
        // asks for a code instead of a password.
        if (TextUtils.isEmpty(password)) {
            errorState(
                msg = if (type == 1) "please enter verification code" else "Please enter password"
            )
            return
        }
        // Both length rules require at least 4 characters and differ only in message. A type other
        // than 1 or 2 skips them, so type 3 with "ab" proceeds.
        if (type == 1 && password.length < 4) {
            errorState(msg = "Please enter correct verify code")
            return
        }
        if (type == 2 && password.length < 4) {
            errorState(msg = "Please enter correct password")
            return
        }
        errorState(true)
        launch {
            changeUserRequest(account, password, type)
        }
    }

    /**
     * The order value is passed on without any check; only the loading state is raised first.
     */
    fun checkOrderStatus(let: String) {
        errorState(true)
        launch {
            checkOrderStatusRequest(let)
        }
    }

    fun postQuestion(type: Int, content: String, picList: ArrayList<String>) {
        errorState(true)
        launch {
            runPostQuestion(type, content, picList)
        }
    }

    fun getShareHistory(pageNo: Int) {
        launch {
            // The page replaces inviteEarningPage, and loading is then cleared even though this
            // method never raised it.
            inviteEarningPage.value = mineRepository.recordInviteEarning(pageNo)
            errorState(false)
        }
    }

    fun getShareProxyHistory(pageNo: Int) {
        launch {
            shareProxyHistory.value = mineRepository.getShareProxyHistory(pageNo)
            errorState(false)
        }
    }

    fun doUploadFile(file: File, listener: ProgressListener) {
        launch {
            doUploadFileRequest(file, listener)
        }
    }

    fun doUploadFiles(files: ArrayList<File>?, listener: ProgressListener?) {
        launch {
            // Both arguments are forced non-null inside the coroutine, so callers must pass a list
            // and a listener. The returned list replaces uploadedFiles.
            uploadedFiles.value = fileRepository.doUploadFiles(files!!, listener!!)
        }
    }

    /**
     * 发送邀请码
     */
    fun invite(s: String?) {
        // A null or empty code returns with no message and no loading state.
        if (TextUtils.isEmpty(s)) return
        errorState(true)
        launch {
            inviteResult.value = commentRepository.inviteEvent(s!!)
            // Once the request returns, the stored user is set to partner = 1 and saved, whatever
            // value was put in inviteResult. If getUserInfo returns null, the ?. skips the
            // assignment and null is passed to saveUserInfo.
            val userInfo = getUserInfo()
            userInfo?.partner = 1
            saveUserInfo(userInfo)
            errorState(false)
        }
    }

    fun availableRecord() {
        errorState(true)
        launch {
            availableRecord.value = mineRepository.availableRecord()
            errorState(false)
        }
    }

    fun userChatRoom() {
        errorState(true)
        launch {
            userChatRoom.value = commentRepository.userChat()
            errorState(false)
        }
    }

    fun getMyUserInfo() {
        launch {
            val result = mineRepository.getMyUserInfo()
            // The fetched info is not written to myUserInfo here. It is wrapped with this view
            // model in MyUserInfoUpdate and queued through runDelayed with zero delay.
            runDelayed(0L, MyUserInfoUpdate(this@MineViewModel, result))
        }
    }

    /**
     * 查询邀请配置
     */
    fun userGetInviteConfig() {
        errorState(true)
        launch {
            inviteConfigs.value = mineRepository.userGetInviteConfig()
            errorState(false)
        }
    }

    /**
     * 发送验证码
     */
    fun sendSms(mobile: String) {
        // These are the same two phone checks used by bindUser and changePwd, with the same
        // messages.
        if (TextUtils.isEmpty(mobile)) {
            errorState(msg = "Please enter phone number")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            errorState(msg = "please enter a valid phone number")
            return
        }
        errorState(true)
        launch {
            runSendSms(mobile)
        }
    }

    /**
     * 获取购买记录
     */
    fun getPayHistory(pageNum: Int) {
        launch {
            // The page replaces payHistory with no loading state on either side.
            payHistory.value = commentRepository.getPayHistory(pageNum)
        }
    }

    /**
     * 关注或取消关注
     */
    fun postAttention(value: String?) {
        errorState(true)
        launch {
            // A null value is sent as "" through orEmpty, and the result is published by
            // AttentionPost into this view model.
            AttentionPost(this@MineViewModel, value.orEmpty()).load()
        }
    }

    /**
     * 拉黑用户
     */
    fun postBlackUser(blackUserId: String, isCancel: Boolean) {
        errorState(true)
        launch {
            // isCancel is passed through unchanged to BlackUserPost, which gets this view model to
            // report the outcome.
            BlackUserPost(blackUserId, isCancel, this@MineViewModel).load()
        }
    }

    fun testPost(request: TestPostRequest?) {
        errorState(true)
        // Unlike the other methods, failures go to the second block, which puts the error's msg
        // into errorMessage and clears loading. request is forced non-null inside the first block.
        launchOnUITryCatch({ runTestPost(request!!) }, { e ->
            errorMessage.value = e.msg
            errorState(false)
        })
    }

    fun getPayType() {
        launch {
            payTypes.value = mineRepository.getPayType()
        }
    }

    /**
     * 热门标签
     */
    fun getPopularLabel(pageNo: Int) {
        errorState(true)
        launch {
            popularLabel.value = videoRepository.getPopularLabel(pageNo)
            errorState(false)
        }
    }

    fun getPremium() {
        launch {
            // Loading is cleared after the result even though this method never raised it.
            premiumItems.value = vipRepository.value.getPremium()
            errorState(false)
        }
    }

    fun postUpdateUserInfo(headUrl: String?, signature: String?, nickName: String?) {
        launch {
            // Loading is raised inside the coroutine and cleared before updateUserInfoResult is
            // set, so an observer of the result already sees loading off.
            errorState(true)
            val f = mineRepository.postUpdateUserInfo(headUrl, signature, nickName)
            errorState(false)
            updateUserInfoResult.value = f
        }
    }

    /**
     * 用户经验值
     */
    fun getExp() {
        errorState(true)
        launch {
            userExp.value = mineRepository.userExp()
            errorState(false)
        }
    }

    fun getQuestionDetail(id: Int) {
        launch {
            questionDetail.value = mineRepository.getQuestionDetail(id)
            errorState(false)
        }
    }

    fun whoHasSeenMe(pageNum: Int) {
        launch {
            whoHasSeen.value = commentRepository.whoHasSeenMe(pageNum)
            errorState(false)
        }
    }

    /**
     * 绑定手机
     */
    fun bindPhone(account: String, smsCode: String, id: String?) {
        // The checks match changePwd's phone and code checks, but the code needs only 4 characters
        // here, so "1234" passes. The id argument is not forwarded.
        if (TextUtils.isEmpty(account)) {
            errorState(msg = "Please enter phone number")
            return
        }
        if (!RegexUtils.isMobileSimple(account)) {
            errorState(msg = "please enter a valid phone number")
            return
        }
        if (TextUtils.isEmpty(smsCode)) {
            errorState(msg = "please enter verification code")
            return
        }
        if (smsCode.length < 4) {
            errorState(msg = "Please enter correct verify code")
            return
        }
        errorState(true)
        launch {
            bindPhoneRequest(account, smsCode)
        }
    }

    fun getFansList(pageNum: Int, follower: Boolean) {
        launch {
            // follower = false loads the accounts being followed, and true loads the followers.
            // Both land in the same fansPage field.
            fansPage.value = if (!follower)
                commentRepository.getFollowingList(pageNum)
            else commentRepository.getFollowerList(pageNum)
            errorState(false)
        }
    }

    /**
     * 意见反馈 列表
     */
    fun getQuestionList(pageNo: Int) {
        launch {
            questionPage.value = mineRepository.getQuestionList(pageNo)
            errorState(false)
        }
    }

    fun userChat() {
        errorState(true)
        launch {
            // This runs the same repository call as userChatRoom() but publishes to userChat, so
            // observers of one field never see the other's update.
            userChat.value = commentRepository.userChat()
            errorState(false)
        }
    }

    fun receiveRightNow() {
        errorState(true)
        launch {
            // The repository's return value is ignored. rightNowResult becomes true once the call
            // returns, so it never emits false.
            mineRepository.receiveRightNow()
            rightNowResult.value = true
            errorState(false)
        }
    }

    fun getMessageConfig() {
        launch {
            // messageConfig is replaced with the fetched config without any loading state.
            messageConfig.value = commentRepository.getMessageConfig()
        }
    }

}
