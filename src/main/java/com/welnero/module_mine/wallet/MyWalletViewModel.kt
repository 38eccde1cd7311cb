/*
 * Loads wallet data from mineRepository inside launch and publishes it to LiveData. That data is
 * the user info behind both balances and one page of transactions per request.
 */
package com.welnero.module_mine.wallet

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.CoinListResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_http.PageData

class MyWalletViewModel : BaseViewModel() {

    val userWalletLiveData = MutableLiveData<IUserInfo>()
    val coinListLiveData = MutableLiveData<PageData<CoinListResponse>>()
    fun getCoinList(pageNo: Int) {
        launch {
            coinListLiveData.value = mineRepository.getCoinList(pageNo)
            errorState(false)
        }
    }
    fun getInComeList(pageNo: Int) {
        launch {
            // Income pages also land in coinListLiveData, so IncomeFragment observes the same
            // field as the coin page.
            coinListLiveData.value = mineRepository.getInComeList(pageNo)
            errorState(false)
        }
    }
    fun userWallet() {
        launch {
            userWalletLiveData.value = mineRepository.getMyUserInfo()
        }
    }
}
