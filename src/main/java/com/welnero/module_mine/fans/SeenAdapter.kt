/*
 * Binds WhoHasSeenResponse.Data rows into the same item_fans_user layout that FansAdapter uses.
 * The follow button's text, colour and background come from isFollow. The nickname, level badge
 * and avatar tap come from the nested userVO, which may be null.
 */
package com.welnero.module_mine.fans

import android.view.View
import androidx.core.content.ContextCompat
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.entity.WhoHasSeenResponse
import com.welnero.lib_common.widget.HeadView
import com.welnero.lib_common.widget.VipView
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnero.lib_resource.R as RR

class SeenAdapter() :
    BaseQuickAdapter<WhoHasSeenResponse.Data, BaseViewHolder>(R.layout.item_fans_user) {

    override fun convert(helper: BaseViewHolder, item: WhoHasSeenResponse.Data) {
        val vipView = helper.getView<VipView>(R.id.vipView)
        val ivHead = helper.getView<HeadView>(R.id.ivHead)
        // Followed rows show the following text in txt_color, and the others show "+ " with the
        // follow text in white.
        helper.setText(
            R.id.tvFollow,
            if (item.isFollow) context.getString(RR.string.text_following) else "+ " + context.getString(
                RR.string.text_follow
            )
        )
        helper.setTextColor(
            R.id.tvFollow,
            if (item.isFollow) ContextCompat.getColor(
                context,
                RR.color.txt_color
            ) else ContextCompat.getColor(context, RR.color.white)
        )
        helper.setBackgroundResource(
            R.id.tvFollow,
            if (item.isFollow) RR.drawable.rec_4_txt03 else RR.drawable.rec_20_accent_send
        )
        val userVO = item.userVO
        // View holders are reused, so the null branch must hide the badge, blank the nickname and
        // drop the avatar listener. Otherwise the row would keep the previous user's data and
        // navigation.
        if (userVO != null) {
            vipView.visibility = View.VISIBLE
            vipView.setVipLevel(userVO.expLevel)
            helper.setText(R.id.tvNick, userVO.nickName)
            // Tapping the avatar opens the user center with this row's userId. Tapping the rest of
            // the row does nothing here, because FansActivity registers row taps only on
            // FansAdapter.
            ivHead.setSingleClickListener {
                navigateTo("/square/UserCenterActivity") {
                    it.putString("userId", userVO.userId)
                }
            }
        } else {
            vipView.visibility = View.GONE
            helper.setText(R.id.tvNick, "")
            ivHead.setOnClickListener(null)
        }
    }
}
