package com.welnero.lib_common.repository

import api.ApiHolder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.PostVersionRequest
import com.welnero.lib_common.entity.TencentAccountImportRequest
import com.welnero.lib_common.saveUserInfo
import kotlinx.coroutines.resultOrThrow

class CommentRepository {
    /**
     * 获取绑定银行卡信息
     */
    suspend fun getBindBank() = ApiHolder.commentApi.getBankCards().resultOrThrow()

    /**
     * 获取我的用户信息
     */
    suspend fun getMyUserInfo(): IUserInfo {
        // resultOrThrow throws on a failed response, so nothing below gets cached then.
        val resp = ApiHolder.commentApi.getUserInfo().resultOrThrow()
        saveUserInfo(resp)
        // Also cached as JSON, keyed by the share code's string form.
        SPUtils.getInstance().put(resp.shareCode.toString(), GsonUtils.toJson(resp))
        return resp
    }

    /**
     * 获取系统消息
     */
    suspend fun getNotice() = run {
        val last = 0
        // Always asks for the first page: last 0, 20 items, empty third argument.
        ApiHolder.commentApi.getSysMessages(last.toString(), "20", "").resultOrThrow()
    }

    suspend fun postVersionCheck() = run {
        val request = PostVersionRequest(AppUtils.getAppVersionName(), 1)
        ApiHolder.commentApi.getLastAppVersion(request).resultOrThrow()
    }
    suspend fun tencentAccountImport(){
        ApiHolder.commentApi.importTencentAccount(TencentAccountImportRequest(null)).resultOrThrow()
    }

}

/**
 * Single shared instance, created on first use.
 */
val commentRepository by lazy { CommentRepository() }
