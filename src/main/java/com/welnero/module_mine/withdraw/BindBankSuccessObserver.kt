package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer

/**
 * Closes the bank dialog after a successful bind and reloads the bound accounts.
 */
class BindBankSuccessObserver(val activity: WithDrawActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.bindBankDialog.dismiss()
            activity.viewModel.userWallet()
        }
    }
}
