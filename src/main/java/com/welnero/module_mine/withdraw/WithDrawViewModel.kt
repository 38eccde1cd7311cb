/*
 * ViewModel for the withdrawal screens. It loads per-channel amounts and enabled flags from the
 * server dictionary, reads and saves payout addresses, binds a bank card, uploads a file, submits
 * withdrawals and pages through history. Each action runs inside BaseViewModel's launch, and the
 * steps within one launch run in order. Results go to the LiveData fields that the view observes,
 * and errorState switches the loading state.
 */
package com.welnero.module_mine.withdraw

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.progress.ProgressListener
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.UserWalletResponse
import com.welnero.lib_common.entity.WithDrawHistoryResponse
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.fileRepository
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_http.PageData
import java.io.File

class WithDrawViewModel : BaseViewModel() {
    val uploadResult = MutableLiveData<FileResponse>()
    val alipayMoney = MutableLiveData<String>()
    val wechatMoney = MutableLiveData<String>()
    val usdtMoney = MutableLiveData<String>()
    val vipBankMoney = MutableLiveData<String>()
    val minimumAmount = MutableLiveData<String>()
    val bankWithdrawEnabled = MutableLiveData<Boolean>()
    val alipayWithdrawEnabled = MutableLiveData<Boolean>()
    val wechatWithdrawEnabled = MutableLiveData<Boolean>()
    val usdtWithdrawEnabled = MutableLiveData<Boolean>()


    /**
     * The repository takes the address first and the type second. After saving, this calls
     * userWallet so walletList shows the new address. userWallet raises and clears its own loading
     * state.
     */
    fun addWithdrawalInfo(type: String, withdrawalAddr: String) {
        errorState(loading = true)
        launch {
            mineRepository.addWithdrawalInfo(withdrawalAddr, type)
            userWallet()
            errorState(loading = false)
        }
    }


    fun getWithDrawHistory(pageNo: Int) {
        launch {
            // Each call replaces the previous page value rather than appending to it.
            withdrawHistory.value = mineRepository.getWithDrawHistory(pageNo)
            errorState(loading = false)
        }
    }


    //获取用户钱包地址信息
    fun userWallet() {
        errorState(loading = true)
        launch {
            // The four requests run one after another in the same coroutine. If one fails,
            // walletList is not updated.
            val bank = mineRepository.userWallet("bank")
            val alipay = mineRepository.userWallet("alipay")
            val wechat = mineRepository.userWallet("wechat")
            val usdt = mineRepository.userWallet("usdt")
            // The list order is fixed here as bank, alipay, wechat, usdt.
            walletList.value = arrayListOf(bank, alipay, wechat, usdt)
            errorState(loading = false)
        }
    }

    fun bindBank(
        bankAddr: String,
        bankName: String,
        cardNumber: String,
        cardholder: String,
        phone: String
    ) {
        launch {
            commentRepository.bindBank(bankAddr, bankName, cardNumber, cardholder, phone)
            // The flag is set before the success message is posted.
            bindBankSuccess.value = true
            errorState(loading = false, message = "Binding successful")
        }
    }


    fun doUploadFile(file: File, listener: ProgressListener) {
        launch {
            uploadResult.value = fileRepository.doUploadFile(file, listener)
            errorState(loading = false)
        }
    }


    fun getAllWithdrawMoney() {
        launch {
            val datas = videoRepository.getDatasDictionary(
                arrayListOf(
                    "Alipaywithdrawmoney",
                    "wechatwithdrawmoney",
                    "usdtwithdrawmoney",
                    "VIPbankwithdrawmoney",
                    "minimumAmount",
                    "bankwithdrawal",   // 银行卡提现是否启用
                    "alipaywithdrawal", // 支付宝提现是否启用
                    "wechatwithdrawal", // 微信提现是否启用
                    "usdtwithdrawal"))  // USDT提现是否启用
            // 设置各渠道提现启用状态
            bankWithdrawEnabled.value = if (TextUtils.isEmpty(datas["bankwithdrawal"])) false else datas["bankwithdrawal"]?.toInt() == 1
            // Like the bank flag above, each flag is true only when the value parses to 1. Empty
            // or missing gives false, "1" gives true, and "0" or "2" gives false. A non-numeric
            // value makes toInt throw.
            alipayWithdrawEnabled.value = if (TextUtils.isEmpty(datas["alipaywithdrawal"])) false else datas["alipaywithdrawal"]?.toInt() == 1
            wechatWithdrawEnabled.value = if (TextUtils.isEmpty(datas["wechatwithdrawal"])) false else datas["wechatwithdrawal"]?.toInt() == 1
            usdtWithdrawEnabled.value = if (TextUtils.isEmpty(datas["usdtwithdrawal"])) false else datas["usdtwithdrawal"]?.toInt() == 1
            // Amounts pass through as raw strings and are null if the key is missing.
            alipayMoney.value = datas["Alipaywithdrawmoney"]
            wechatMoney.value = datas["wechatwithdrawmoney"]
            usdtMoney.value = datas["usdtwithdrawmoney"]
            vipBankMoney.value = datas["VIPbankwithdrawmoney"]
            minimumAmount.value = datas["minimumAmount"]
        }
    }

    fun withDraw(withDrawType: Int, price: String) {
        launch {
            // Codes map to channels, for example 1 to usdt, 2 to alipay and 4 to bank. Any other
            // code, such as 3, falls back to wechat.
            val type = when (withDrawType) {
                1 -> "usdt"
                2 -> "alipay"
                4 -> "bank"
                else -> "wechat"
            }
            mineRepository.withDraw(type, price)


            // User info is fetched again after the withdrawal, but the result is not kept here.
            mineRepository.getMyUserInfo()




            // This is set only after both the withdrawal and the refresh return.
            withdrawSuccess.value = true
            errorState(loading = false)

        }
    }

    /**
     * These fields are initialised at construction, before any method above can run.
     */
    val bindBankSuccess = MutableLiveData<Boolean>()
    val walletList = MutableLiveData<List<UserWalletResponse>>()
    val withdrawHistory = MutableLiveData<PageData<WithDrawHistoryResponse>>()
    val withdrawSuccess=MutableLiveData<Boolean>()
}
