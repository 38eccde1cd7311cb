/*
 * Fills list rows for users, each showing the avatar loaded from headUrl into a rounded image view
 * and the user's nickname.
 */
package com.welnero.module_main.square.item

import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.loadAvatar
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class DynamicUserAdapter :
    BaseQuickAdapter<IUserInfo, BaseViewHolder>(R.layout.item_dynamic_user) {
    override fun convert(helper: BaseViewHolder, item: IUserInfo) {
        helper.getView<RoundedImageView>(R.id.ivHead).loadAvatar(item.headUrl)
        item.let {
            helper.setText(R.id.tvNick, it.nickName)
        }
    }
}
