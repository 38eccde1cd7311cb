/*
 * Fetches the task list and sends task clicks and reward claims to mineRepository, each in its own
 * coroutine, publishing results through taskList and taskResult and then clearing the loading
 * state.
 */
package com.welnero.module_shortvideo.task

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.TaskResponse
import com.welnero.lib_common.repository.mineRepository

class MyTaskViewModel: BaseViewModel() {

    val taskList = MutableLiveData<List<TaskResponse>>()
    /** 任务点击及领取奖励结果 */
    val taskResult = MutableLiveData<Int>()

    fun getData(pageNo: Int) {
        launch {
            // pageNo is not passed on, so every call fetches the same task list.
            taskList.value = mineRepository.getMyTask()
            showLoading(false)
        }
    }

    fun taskClick(id: String) {
        launch {
            // taskResult is set before the task list is reloaded, so the activity reacts without
            // waiting for that update.
            taskResult.value = mineRepository.taskClick(id)
            taskList.value = mineRepository.getMyTask()
            showLoading(false)
        }
    }

    fun taskReward(id: String) {
        launch {
            taskResult.value = mineRepository.taskReward(id)
            showLoading(false)
        }
    }
}
