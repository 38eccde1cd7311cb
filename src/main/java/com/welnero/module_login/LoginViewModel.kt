/*
 * Binds the given account and password to the user with a fixed type of 1, then posts a success
 * message that also ends loading.
 */
package com.welnero.module_login

import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.repository.mineRepository

class LoginViewModel : BaseViewModel() {

    fun bindUser(account: String, password: String) {
        launch {
            mineRepository.bindUser(account, password, 1)

            errorState(loading = false, msg = "Binding successful", isSuccess = true)
        }
    }

 }
