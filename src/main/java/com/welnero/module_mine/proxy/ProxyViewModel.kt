/*
 * Holds the LiveData shared by both proxy screens: inviteEarning for ProxyDetailActivity and
 * earningSettings, which ProxyActivity refills on every resume.
 */
package com.welnero.module_mine.proxy

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.EarningSettingResponse
import com.welnero.lib_common.entity.InviteEarningResponse

class ProxyViewModel : BaseViewModel() {
    val inviteEarning = MutableLiveData<InviteEarningResponse>()
    val earningSettings = MutableLiveData<List<EarningSettingResponse>>()
}
