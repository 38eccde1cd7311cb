/*
 * Wraps the remote account, wallet, invite, task, question and payment endpoints as suspend calls,
 * and most of them return the unwrapped payload without touching local state. getMyUserInfo,
 * changeUser, postUpdateUserInfo and loginV2 also write the profile through saveUserInfo.
 * changeUser and loginV2 store the returned token under the "token" key in SPUtils. Every local
 * write and EventBus post comes after the network call in its method, so it runs only once unwrap
 * has returned. Password-like fields in changePwd, bindUser and the password branch of changeUser
 * are encrypted with the key from Test3.test2() before they are sent, and loginV2 encrypts its
 * whole request body the same way.
 */
package com.welnero.lib_common.repository

import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.entity.AddWithDrawalInfoRequest
import com.welnero.lib_common.entity.AvailableRecordResponse
import com.welnero.lib_common.entity.BannerClickRequest
import com.welnero.lib_common.entity.BindPhoneRequest
import com.welnero.lib_common.entity.BindUserRequest
import com.welnero.lib_common.entity.BuyCoinResponse
import com.welnero.lib_common.entity.ChangePwdRequest
import com.welnero.lib_common.entity.CoinListResponse
import com.welnero.lib_common.entity.EarningSettingResponse
import com.welnero.lib_common.entity.FindPhoneRequest
import com.welnero.lib_common.entity.GetInviteConfigResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.InviteEarningResponse
import com.welnero.lib_common.entity.InviteSumResponse
import com.welnero.lib_common.entity.LoginRequest
import com.welnero.lib_common.entity.LoginRequest2
import com.welnero.lib_common.entity.LoginRequests
import com.welnero.lib_common.entity.LoginResponse
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.MediaListAllByParentIdRequest
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.entity.PayTypeResponse
import com.welnero.lib_common.entity.QuestionDetailResponse
import com.welnero.lib_common.entity.QuestionRequest
import com.welnero.lib_common.entity.QuestionResponse
import com.welnero.lib_common.entity.RecordInviteEarningResponse
import com.welnero.lib_common.entity.RewardBodyRequest
import com.welnero.lib_common.entity.SendSmsRequest
import com.welnero.lib_common.entity.ShareHistoryResponse
import com.welnero.lib_common.entity.TaskBodyRequest
import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.entity.TaskResponse
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.entity.UnReadResponse
import com.welnero.lib_common.entity.UpdateUserInfoRequest
import com.welnero.lib_common.entity.UserExpResponse
import com.welnero.lib_common.entity.UserWalletRequest
import com.welnero.lib_common.entity.UserWalletResponse
import com.welnero.lib_common.entity.WalletRequest
import com.welnero.lib_common.entity.WithDrawHistoryResponse
import com.welnero.lib_common.entity.WithDrawRequest
import com.welnero.lib_common.saveUserInfo
import com.welnero.lib_http.PageData
import com.welnero.lib_http.Test3
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.lib_utils.event.RefreshUserEvent
import api.ApiHolder
import app.rive.runtime.module_pa.CryptoUtils
import kotlinx.coroutines.encrypt
import kotlinx.coroutines.unwrap
import org.greenrobot.eventbus.EventBus

/**
 * Each method builds one request, calls one endpoint on ApiHolder and passes the result through
 * unwrap() before returning.
 */
class MineRepository {
    /**
     * Sends a fresh EmptyRequest and returns the label list exactly as unwrap delivers it.
     */
    suspend fun nudeListAllType(): List<PaLabelResponse> {
        val r = EmptyRequest()
        return ApiHolder.commentApi.listNudeTypes(r).unwrap()
    }

    suspend fun mediaListAllByParentId(
        page: Int,
        likeName: String
    ): List<MediaLabelResponse> {
        // The page argument becomes categoryLevel and likeName becomes parentId; no paging or name
        // filtering happens here.
        val r = MediaListAllByParentIdRequest(
            categoryLevel = page,
            parentId = likeName
        )
        return ApiHolder.commentApi.listCategoriesByParentId(r).unwrap()
    }

    /**
     * Compares the server profile with the cached one before overwriting the cache, so the
     * comparison sees the old values.
     */
    suspend fun getMyUserInfo(): IUserInfo {
        val userInfo =
            ApiHolder.commentApi.getUserInfo().unwrap()
        val currentUserInfo = getUserInfo()
        // Notify listeners when the VIP flag or the exp level has changed
        if (currentUserInfo?.vipFlag == userInfo.vipFlag) {
            // Example: cached and server vipFlag both equal, but cached expLevel 3 and server
            // expLevel 4, so the event is posted; with equal expLevel nothing is posted.
            if (currentUserInfo?.expLevel != userInfo.expLevel) {
                EventBus.getDefault()
                    .post(MessageEvent(10029, userInfo.vipFlag))
            }
        } else {
            // Also reached when nothing is cached, because the null-safe read yields null; the
            // event always carries the server's vipFlag.
            EventBus.getDefault().post(MessageEvent(10029, userInfo.vipFlag))
        }
        saveUserInfo(userInfo)
        // Keeps a second JSON copy keyed by the shareCode text; a null shareCode becomes the key
        // "null" through toString.
        SPUtils.getInstance().put(userInfo.shareCode.toString(), GsonUtils.toJson(userInfo))
        return userInfo
    }

    suspend fun changePwd(
        phone: String,
        smsCode: String,
        pwd: String
    ) {
        // Only the new password is encrypted; the phone number and SMS code go in plain.
        val key = Test3.test2()
        val payPwd = pwd.encrypt(key)
        val r = ChangePwdRequest(
            mobile = phone,
            newPassword = payPwd,
            smsCode = smsCode,
        )
        ApiHolder.commentApi.resetPassword(r).unwrap()
    }

    suspend fun getMyTask(): List<TaskResponse> {
        val r = EmptyRequest()
        return ApiHolder.commentApi.getTaskList(r).unwrap()
    }

    suspend fun getShareProxyHistory(page: Int): ShareHistoryResponse {
        // Passes the fixed first argument 20 and the caller's page, with no third argument, unlike
        // getCoinList and getInComeList.
        val r = WalletRequest(
            20,
            page
        )
        return ApiHolder.commentApi.getInviteDetail(r).unwrap()
    }

    suspend fun getInviteSum(): InviteSumResponse {
        return ApiHolder.commentApi.getInviteEventSum().unwrap()
    }

    suspend fun getCoinList(page: Int): PageData<CoinListResponse> {
        // Uses the same endpoint as getInComeList; the third argument, 0 here and 1 there, is the
        // only difference between the two requests.
        val r = WalletRequest(
            20,
            page,
            0
        )
        return ApiHolder.commentApi.getTransDetailPage(r).unwrap()
    }

    suspend fun getInComeList(page: Int): PageData<CoinListResponse> {
        val r = WalletRequest(
            20,
            page,
            1
        )
        return ApiHolder.commentApi.getTransDetailPage(r).unwrap()
    }

    suspend fun recordInviteEarning(page: Int): PageData<RecordInviteEarningResponse> {
        val r = WalletRequest(
            20,
            page
        )
        return ApiHolder.commentApi.getInviteIncomePage(r).unwrap()
    }

    suspend fun availableRecord(): AvailableRecordResponse {
        val r = EmptyRequest()
        return ApiHolder.commentApi.getAvailableRecord(r).unwrap()
    }

    /**
     * The combined string is sent whole; nothing here splits it into address and network.
     */
    suspend fun userWallet(addressAndNetwork: String): UserWalletResponse {
        val r = UserWalletRequest(addressAndNetwork)
        return ApiHolder.commentApi.getWithdrawAccount(r).unwrap()
    }

    suspend fun bindPhone(
        phone: String,
        smsCode: String
    ) {
        // Only the server binding is made; no token or cached profile changes follow.
        val r = BindPhoneRequest(
            mobile = phone,
            code = smsCode,
        )
        ApiHolder.commentApi.bindPhone(r).unwrap()
    }

    suspend fun sendSms(phone: String) {
        val r = SendSmsRequest(
            mobile = phone,
        )
        ApiHolder.commentApi.sendSmsCode(r).unwrap()
    }

    suspend fun bannerClick(bannerId: String) {
        val r = BannerClickRequest(bannerId)
        ApiHolder.commentApi.clickBanner(r).unwrap()
    }

    suspend fun bindUser(
        account: String,
        password: String,
        accountType: Int
    ) {
        // Uses the same key and encrypt path as changePwd before building the bind request.
        val key = Test3.test2()
        val pwd = password.encrypt(key)
        val r = BindUserRequest(
            account = account,
            password = pwd,
            type = accountType,
        )
        ApiHolder.commentApi.bindUser(r).unwrap()
    }

    suspend fun getQuestionUnRead(): UnReadResponse {
        return ApiHolder.commentApi.getUnReadOrders().unwrap()
    }

    /**
     * orderNum is passed straight to the call rather than in a request object, and the Boolean
     * comes back as unwrap delivers it.
     */
    suspend fun checkOrderStatus(orderNum: String): Boolean {
        return ApiHolder.commentApi.confirmPaySuccess(orderNum).unwrap()
    }

    suspend fun getQuestionList(page: Int): PageData<QuestionResponse> {
        // Both the page number and the fixed page size "20" are sent as strings.
        return ApiHolder.commentApi.getQuestionList(
            page.toString(),
            "20"
        ).unwrap()
    }

    suspend fun getQuestionDetail(id: Int): List<QuestionDetailResponse> {
        return ApiHolder.commentApi.getQuestionDetail(id).unwrap()
    }

    suspend fun changeUser(
        phone: String,
        smsCode: String,
        accountType: Int
    ) {
        // accountType 账号类型 0=密码登录，1=验证码登录
        when (accountType) {
            // Only accountType 1 takes this branch; every other value, not just 0, falls into the
            // password branch below.
            1 -> {
                val r = FindPhoneRequest(
                    mobile = phone,
                    code = smsCode,
                )
                val loginResponse = ApiHolder.commentApi.loginByPhone(r).unwrap()
                SPUtils.getInstance().put("token", loginResponse.token)
                saveUserInfo(loginResponse.infoPo)
            }

            else -> {
                // In this branch smsCode is encrypted and sent as the password, and accountType is
                // forwarded as type; the profile is saved before the token here, the reverse of
                // the branch above, and neither branch posts an event.
                val key = Test3.test2()
                val pwd = smsCode.encrypt(key)
                val r = BindUserRequest(
                    account = phone,
                    password = pwd,
                    type = accountType,
                )
                val loginResponse = ApiHolder.commentApi.loginByAccount(r).unwrap()
                saveUserInfo(loginResponse.infoPo)
                SPUtils.getInstance().put("token", loginResponse.token)
            }
        }
    }

    suspend fun postUpdateUserInfo(
        headIcon: String?,
        desc: String?,
        nickName: String?
    ): Boolean {
        // Read before the network call; if nothing is cached, the null-safe assignments below do
        // nothing and saveUserInfo receives null.
        val currentUserInfo = getUserInfo()
        // The local profile is saved only after updateUserInfo succeeds. Null arguments keep the
        // cached value locally and are sent as null.
        val r = UpdateUserInfoRequest(
            headUrl = headIcon,
            signature = desc,
            nickName = nickName
        )
        ApiHolder.commentApi.updateUserInfo(r).unwrap()
        // Example: nickName "A" with headIcon and desc null changes only the cached nickName.
        if (headIcon != null) currentUserInfo?.headUrl = headIcon
        if (desc != null) currentUserInfo?.signature = desc
        if (nickName != null) currentUserInfo?.nickName = nickName
        saveUserInfo(currentUserInfo)
        // Returns true whenever unwrap returns; the response value itself is not examined.
        return true
    }

    suspend fun receiveRightNow() {
        val r = EmptyRequest()
        ApiHolder.commentApi.receiveRightNow(r).unwrap()
    }

    suspend fun userExp(): UserExpResponse {
        val r = EmptyRequest()
        return ApiHolder.commentApi.getUserExp(r).unwrap()
    }

    suspend fun postQuestion(
        cateId: Int,
        content: String,
        imgs: ArrayList<String>
    ): Boolean {
        val r = QuestionRequest(
            parentId = cateId,
            images = imgs,
            userProblem = content
        )
        // Goes through squareApi, while every other method here uses commentApi.
        ApiHolder.squareApi.postQuestion(r).unwrap()
        return true
    }

    suspend fun withDraw(payPwd: String, token: String) {
        // payPwd is placed in withdrawalWay and token in amount, and neither is encrypted.
        val r = WithDrawRequest(
            withdrawalWay = payPwd,
            amount = token,
        )
        ApiHolder.commentApi.applyWithdraw(r).unwrap()
    }

    suspend fun getWithDrawHistory(pageNo: Int): PageData<WithDrawHistoryResponse> {
        // pageNo is passed directly, with no fixed page size added here.
        return ApiHolder.commentApi.getWithdrawPage(pageNo).unwrap()
    }

    suspend fun inviteEarning(): InviteEarningResponse {
        val r = EmptyRequest()
        return ApiHolder.commentApi.getInviteTotal(r).unwrap()
    }

    suspend fun earningSetting(): List<EarningSettingResponse> {
        return ApiHolder.commentApi.getEarningSettings().unwrap()
    }

    suspend fun taskClick(taskType: String): Int {
        val r = TaskBodyRequest(
            taskType
        )
        // The constant 1 is returned regardless of the response, and taskReward returns 2 the same
        // way.
        ApiHolder.commentApi.receiveTask(r).unwrap()
        return 1
    }

    suspend fun taskReward(taskType: String): Int {
        val r = RewardBodyRequest(
            taskType
        )
        // Calls clickTask with a RewardBodyRequest, whereas taskClick calls receiveTask with a
        // TaskBodyRequest.
        ApiHolder.commentApi.clickTask(r).unwrap()
        return 2
    }


    suspend fun addWithdrawalInfo(
        address: String,
        aliasName: String
    ) {
        // address fills account and aliasName fills type.
        val r = AddWithDrawalInfoRequest(
            type = aliasName,
            account = address
        )
        ApiHolder.commentApi.bindWithdrawAccount(r).unwrap()
    }

    suspend fun userGetInviteConfig(): List<GetInviteConfigResponse> {
        val r = EmptyRequest()
        return ApiHolder.commentApi.getInviteConfig(r).unwrap()
    }

    suspend fun getPayType(): List<PayTypeResponse> {
        val r = EmptyRequest()
        return ApiHolder.commentApi.getPayTypes(r).unwrap()
    }

    suspend fun sharkPost(request: TestPostRequest): TestPostResponse {
        // The caller's request is forwarded unchanged to createPay.
        return ApiHolder.commentApi.createPay(request).unwrap()
    }

    /**
     * 获取商户购买金币配置
     */
    suspend fun getPayList(): List<BuyCoinResponse> {
        val request = EmptyRequest()
        return ApiHolder.commentApi.getGoldSettingByMerchant(request).unwrap()
    }

    suspend fun loginV2(
        inviteCode: String,
        force: Boolean = false
    ): IUserInfo {
        val key = Test3.test2()
        // When Test3.test3() returns anything other than the fixed comparison string, the fixed
        // code replaces inviteCode in whichever request shape is built below.
        val scode = if (Test3.test3() != "90CB066327A9D1A35EE0E17CAF4D4F6EF8E83453") {
            "TLNT10ST"
        } else {
            inviteCode
        }
        // force selects LoginRequest2, which carries the code as agentCode; otherwise LoginRequest
        // carries it as inviteCode.
        val loginData = if (force) {
            LoginRequest2(
                mac = DeviceUtils.getAndroidID(),
                agentCode = scode,
                tips = CryptoUtils.encode("sf01${DeviceUtils.getAndroidID()}1")
            )
        } else {
            LoginRequest(
                mac = DeviceUtils.getAndroidID(),
                inviteCode = scode,
                tips = CryptoUtils.encode("sf01${DeviceUtils.getAndroidID()}1")
            )
        }
        // The whole request is serialized to JSON and encrypted with the key from Test3.test2()
        // into one string body.
        var loginRequestBody = GsonUtils.toJson(loginData).encrypt(key)
        // Retry without the invite code when encryption produced nothing
        if (TextUtils.isEmpty(loginRequestBody)) {
            // The fallback is always a LoginRequest, even when force was true; if this second
            // result is also empty, the empty string still goes into LoginRequests.
            var loginPlainData = LoginRequest(
                mac = DeviceUtils.getAndroidID(),
                inviteCode = null,
                tips = CryptoUtils.encode("sf01${DeviceUtils.getAndroidID()}1")
            )
            loginRequestBody = GsonUtils.toJson(loginPlainData).encrypt(key)
        }
        val r = LoginRequests(
            loginRequestBody
        )
        val loginResponse: LoginResponse =
            ApiHolder.commentApi.loginByMac(r).unwrap()
        val userInfo = loginResponse.infoPo
        // The token and profile are stored before RefreshUserEvent is posted, so listeners that
        // handle the event find both already written.
        SPUtils.getInstance().put("token", loginResponse.token)
        saveUserInfo(userInfo)
        val e = RefreshUserEvent()
        EventBus.getDefault().post(e)
        return userInfo
    }

    /**
     * 重新登录（设备登录）刷新token，服务器返回code 6时调用
     */
    suspend fun refreshToken(inviteCode: String) = loginV2(inviteCode)

    /**
     * Has no fields; each method that needs a body but sends no data builds a new instance.
     */
    class EmptyRequest
}
