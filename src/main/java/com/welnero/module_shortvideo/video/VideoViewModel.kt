/*
 * Loads the media labels under GlobalState.videoParentId and publishes them through LiveData for
 * observers.
 */
package com.welnero.module_shortvideo.video

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.repository.mineRepository
import kotlinx.coroutines.GlobalState

class VideoViewModel : BaseViewModel() {
    val mediaLabels: MutableLiveData<List<MediaLabelResponse>> = MutableLiveData()

    fun specialArea() {
        launchOnUI {
            mediaLabels.value = mineRepository.mediaListAllByParentId(2, GlobalState.videoParentId)
            // Runs only after the list has been assigned. If the repository call throws, the
            // loading state is not cleared here.
            showLoading(false)
        }
    }
}
