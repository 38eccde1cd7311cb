/*
 * Holds the user-experience reply that MyLevelActivity fills and observes.
 */
package com.welnero.module_mine.level

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.UserExpResponse

class MyLevelViewModel : BaseViewModel() {
  val expData = MutableLiveData<UserExpResponse>()
}
