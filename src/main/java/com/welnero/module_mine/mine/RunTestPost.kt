/*
 * Sends entity through sharkPost, publishes the response to testPostResult, then calls
 * errorState(false).
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.repository.mineRepository

suspend fun MineViewModel.runTestPost(entity: TestPostRequest) {
    testPostResult.value = mineRepository.sharkPost(entity)
    errorState(false)
}
