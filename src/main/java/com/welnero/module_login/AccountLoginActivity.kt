/*
 * Shows the account login layout. Its view, data and listener hooks are empty, so the activity
 * only supplies its layout resource to the base activity.
 */
package com.welnero.module_login

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.module_login.databinding.ActivityAccountLoginBinding

class AccountLoginActivity:BaseActivity<CustomViewModel,ActivityAccountLoginBinding>(){
    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListeners() {
    }

    override fun getLayoutResId2(): Int {
       return R.layout.activity_account_login
    }


}
