/*
 * Fetches the media labels for a level and parent id from the repository and publishes them on
 * respMediaLabels, with loading shown while the request runs.
 */
package com.welnero.module_shortvideo.home

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.repository.getMineRepository

class MainHomeViewModel : BaseViewModel() {

    val respMediaLabels: MutableLiveData<List<MediaLabelResponse>> = MutableLiveData()

    fun mediaListAllByParentId(level: Int, parent: String) {
        showLoading(true)
        launch {
            respMediaLabels.value = getMineRepository().mediaListAllByParentId(level, parent)
            showLoading(false)
        }
    }

}
