/*
 * Binds IUserInfo rows into item_fans_user: avatar with the VIP flag, level badge, nickname and a
 * follow button. The button's text and background switch on followFlag. listType comes from
 * FansActivity and affects only the content line, which is shown only when listType is 2.
 */
package com.welnero.module_mine.fans

import androidx.core.content.ContextCompat
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.widget.HeadView
import com.welnero.lib_common.widget.VipView
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnero.lib_resource.R as RR

class FansAdapter(private val listType: Int) :
    BaseQuickAdapter<IUserInfo, BaseViewHolder>(R.layout.item_fans_user) {

    override fun convert(helper: BaseViewHolder, item: IUserInfo) {
        val ivHead = helper.getView<HeadView>(R.id.ivHead)
        val vipView = helper.getView<VipView>(R.id.vipView)
        vipView.setVipLevel(item.expLevel)
        ivHead.loadAvatar(item.headUrl,item.vipFlag)
        helper.setText(R.id.tvNick, item.nickName)
        //仅粉丝列表显示这个文本
        helper.setGone(R.id.tv_content, listType != 2)
        //目前显示文本是固定的
        helper.setText(R.id.tv_content, "The other party follows you")
        // Followed rows show the following text, and the others show "+ " before the follow text.
        helper.setText(
            R.id.tvFollow,
            if (item.followFlag) context.getString(RR.string.text_following) else "+ " + context.getString(
                RR.string.text_follow
            )
        )
        helper.setTextColor(
            R.id.tvFollow,
            if (item.followFlag) ContextCompat.getColor(
                context,
                RR.color.txt_color
            ) else ContextCompat.getColor(context, RR.color.txt_color)
        )
        // The background is the only styling that differs between the followed and not-followed
        // states.
        helper.setBackgroundResource(
            R.id.tvFollow,
            if (item.followFlag) RR.drawable.rec_25_d8d8d8 else RR.drawable.rec_25_d92514
        )
    }
}
