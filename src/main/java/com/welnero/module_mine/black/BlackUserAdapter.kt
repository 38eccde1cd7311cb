/*
 * Binds one blacklisted user per row: avatar, nickname and a label saying whether the current user
 * follows them or they follow the current user. convert sets nothing for a row whose userVO is
 * null.
 */
package com.welnero.module_mine.black

import com.welnero.lib_common.entity.BlackUserResponse
import com.welnero.lib_common.loadImage
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 拉黑列表 - 列表适配器
 */
class BlackUserAdapter : BaseQuickAdapter<BlackUserResponse, BaseViewHolder>(R.layout.item_black_user) {

    override fun convert(helper: BaseViewHolder, item: BlackUserResponse) {
        val ivHead=helper.getView<RoundedImageView>(R.id.ivHead)

        if(item.userVO!=null){
            ivHead.loadImage(item.userVO?.headUrl,com.welnero.lib_resource.R.drawable.img_default_avatar4)

            helper.setText(R.id.tvNick,item.userVO?.nickName)
            helper.setText(R.id.tvDescribe,item.userVO?.signature)
            val followText=if(item.userVO?.followFlag==true){
                // 我关注的人标识
                context.resources.getString(com.welnero.lib_resource.R.string.string_the_people_i_follow)
            }else{
                // 关注我的人标识
                context.resources.getString(com.welnero.lib_resource.R.string.string_following_you)
            }
            helper.setText(R.id.tvDescribe,followText)

            // Registers btFollow for child clicks, which BlackUserActivity handles in
            // onItemChildClick.
            addChildClickViewIds(R.id.btFollow)
        }
    }
}
