/*
 * Renders ShortVideoItem cards with the author's nickname and avatar, the article title and cover,
 * a pay-type badge and a hashtag line. Only items whose isSync is 1 react to a tap. A tap opens
 * /square/BaoInfoActivity with the mediaId, after passing a checkVip gate unless the viewer is the
 * author. The badge view is reset on every bind, because only some branches set its icon or color.
 */
package com.welnero.module_main.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.viewutil.setIcon
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class D1Adapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_d1_item) {

    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        holder.setText(R.id.tv_nickname,item.userInfoPo?.nickName)
        holder.setText(R.id.tv_title,item.article?.articleTitle)
        holder.getView<ImageView>(R.id.img_head).loadImage(item.userInfoPo?.headUrl)
        holder.getView<ImageView>(R.id.img).loadImage(item.article?.articleCoverImg)
        // 付费类型：
        // 1免费，2金币，3等级
        val txtType = holder.getView<TextView>(R.id.tv_type)
        // These resets matter because holders are recycled. Clearing the compound drawables stops
        // a coin icon set by the gold branch from staying on a later FREE, Lv or VIP badge.
        txtType.setTextColor(Color.WHITE)
        txtType.context
        txtType.setCompoundDrawables(null,null,null,null)

        // Any payType other than 1, 2 or 3, including 0, falls through to the VIP badge with dark
        // brown text.
        when (item.payType) {
            1 -> {
                holder.setBackgroundResource(R.id.tv_type,com.welnero.lib_resource.R.drawable.rec_10_30d158)
                holder.setText(R.id.tv_type,"FREE")
            }
            2->{
                // A gold price of 0 shows as FREE. A price of 20 shows the movie1 icon beside "20"
                // on the blue background.
                if (item.goldPayUnit==0) {
                    // 免费
                    holder.setBackgroundResource(R.id.tv_type,com.welnero.lib_resource.R.drawable.rec_10_30d158)
                    holder.setText(R.id.tv_type,"FREE")
                } else {
                    setIcon(txtType,com.welnero.lib_resource.R.drawable.movie1)
                    holder.setBackgroundResource(R.id.tv_type,com.welnero.lib_resource.R.drawable.rec_10_3597f9)
                    holder.setText(R.id.tv_type,item.goldPayUnit.toString())
                }
            }
            3->{
                txtType.setTextColor(Color.WHITE)
                holder.setBackgroundResource(R.id.tv_type,com.welnero.lib_resource.R.drawable.rec_8_lv)
                // A userLevel of 0 shows just "Lv"; a level of 5 shows "Lv5".
                holder.setText(R.id.tv_type,"Lv${if (item.userLevel==0) "" else item.userLevel}")
            }
            else -> {
                txtType.setTextColor(Color.parseColor("#743b00"))
                holder.setBackgroundResource(R.id.tv_type,com.welnero.lib_resource.R.drawable.rec_10_ff9500)
                holder.setText(R.id.tv_type,"VIP")
            }
        }

        // Tags "a" and "b" produce "#a #b " with a trailing space. An empty tagList leaves the tag
        // text empty.
        val builder = StringBuffer()
        for (tag in item.tagList) {
            builder.append("#${tag.tagName} ")
        }
        holder.setText(R.id.tv_tag,builder.toString())
        holder.itemView.setSingleClickListener {
            if (item.isSync==1) {
                // 自己的视频不扣费
                val myId = getUserInfo()?.userId
                // If both ids are null they compare equal, so the checkVip gate is skipped as it
                // is for the author's own item.
                if (myId != item.userInfoPo?.userId) {
                    // The value given to checkVip is the required level for payType 3, the coin
                    // price for payType 2, and 0 otherwise.
                    val tagPay = if (item.payType==3) {
                        item.userLevel
                    } else if (item.payType==2) {
                        item.goldPayUnit
                    } else {
                        0
                    }
                    // Navigation stops when checkVip returns false. The lambda passed to it clears
                    // item.preview; when it runs is up to checkVip.
                    if (!checkVip(context,tagPay,1,item.payType,!item.preview, item.mediaId){
                        item.preview = false
                    }) return@setSingleClickListener
                }
                navigateTo("/square/BaoInfoActivity") {
                    it.putString("id",item.mediaId)
                }
            }
        }
    }
}
