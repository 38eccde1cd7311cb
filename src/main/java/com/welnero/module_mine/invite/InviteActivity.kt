/*
 * Screen whose only behaviour in code is a toolbar back button that closes it; everything else
 * comes from its layout.
 */
package com.welnero.module_mine.invite

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityInviteBinding
import com.welnero.module_mine.mine.MineViewModel

class InviteActivity : BaseActivity<MineViewModel, ActivityInviteBinding>() {

  override fun initView() {

  }

  override fun initData() {
    mBinding.toolbar.imgBack.setSingleClickListener { finish() }
  }

  override fun initListeners() {

  }

  override fun getLayoutResId2() = R.layout.activity_invite
}
