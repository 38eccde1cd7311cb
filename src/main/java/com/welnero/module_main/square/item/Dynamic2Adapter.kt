/*
 * Fills grid cells for short-video items with an access badge, the title, the cover image and a
 * line of hashtags, and makes a click open the detail screen when the item allows it. The badge is
 * first reset to white text with no drawables, then styled by payType. The click handler maps
 * payType to the same threshold value before it calls checkVip.
 */
package com.welnero.module_main.square.item

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import com.welnero.module_main.viewutil.setIcon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Dynamic2Adapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_d2_item) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        // Holders are recycled, so this reset must come first. Without it, a gold icon or brown
        // text from an earlier item would stay on a reused badge that now shows FREE or Lv.
        val tv_type = holder.getView<TextView>(R.id.tv_type).apply {
            setTextColor(Color.WHITE)
            setCompoundDrawables(null,null,null,null)
        }
        when(item.payType) {
            1 -> { //免费
                holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_30d158).setText(R.id.tv_type, "FREE")
            }
            2 -> { //金币
                // A gold item with a price of 0 gets the same green FREE badge as payType 1.
                if (item.goldPayUnit == 0) {
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_30d158).setText(R.id.tv_type, "FREE")
                } else {
                    setIcon(tv_type, com.welnero.lib_resource.R.drawable.movie1)
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9).setText(R.id.tv_type, item.goldPayUnit.toString())
                }
            }
            3 -> { //等级
                tv_type.setTextColor(Color.WHITE)
                // A level of 0 shows just "Lv", and a level of 5 shows "Lv5".
                holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_8_lv).setText(R.id.tv_type, "Lv${if (item.userLevel == 0) "" else item.userLevel}")
            }
            else -> { //VIP
                // Because this is the else branch, any payType other than 1, 2 or 3 shows VIP,
                // including 0.
                tv_type.setTextColor("#743b00".toColorInt())
                holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_ff9500).setText(R.id.tv_type, "VIP")
            }
        }
        holder.setText(R.id.tv_title, item.article?.articleTitle)
        holder.getView<ImageView>(R.id.img).loadImage(item.article?.articleCoverImg)

        // Tags "a" and "b" give "#a #b " with a trailing space, and an empty tag list gives an
        // empty line.
        val result: StringBuffer = StringBuffer()
        item.tagList.forEach {
            result.append('#').append(it.tagName).append(' ')
        }
        holder.setText(R.id.tv_tag, result.toString())

        holder.itemView.setSingleClickListener {
            // Clicks on items whose isSync is not 1 do nothing.
            if (item.isSync == 1) {
                // The check is skipped when the IDs are equal, which also happens when both the
                // current user's ID and the item owner's ID are null.
                if (getUserInfo()?.userId != item.userInfoPo?.userId) {
                    // The threshold is userLevel for payType 3, goldPayUnit for payType 2 and 0
                    // otherwise. A false result stops the click before navigation. The trailing
                    // lambda sets item.preview to false.
                    if (!checkVip(
                            context,
                            when (item.payType) {
                                3 -> item.userLevel
                                2 -> item.goldPayUnit
                                else -> 0
                            },
                            1,
                            item.payType,
                            !item.preview,
                            item.mediaId
                        ) { item.preview = false }
                    ) return@setSingleClickListener
                }

                navigateTo("/square/BaoInfoActivity") {
                    it.putString("id", item.mediaId)
                }
            }
        }

    }
}
