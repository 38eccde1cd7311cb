/*
 * Group chat screen bound to fragment_group_chat and ChatViewModel; its view, data and listener
 * hooks are empty, so it issues no requests.
 */
package com.welnero.module_im.chat

import com.welnero.lib_common.base.BaseFragment
import com.welnero.module_im.R
import com.welnero.module_im.databinding.FragmentGroupChatBinding

class GroupChatFragment : BaseFragment<ChatViewModel, FragmentGroupChatBinding>() {

    override fun getLayoutResId() = R.layout.fragment_group_chat

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListeners() {


    }


}
