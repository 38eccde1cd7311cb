/*
 * List adapter for payment methods: each row shows a radio icon from the item's check flag, the
 * method name and its image. Only the "ecny" type gets an extra link that opens CenterVideoDialog
 * without dark theme or shadow and starts its video. updateCheckedPosition keeps at most one row
 * checked.
 */
package com.welnero.module_mine.vip

import android.view.View
import android.widget.ImageView
import com.welnero.lib_common.entity.PayTypeResponse.PayTypeVo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.PopupInfo

class PayTypeAdapter :
    BaseQuickAdapter<PayTypeVo, BaseViewHolder>(R.layout.item_pay_type, null) {

    override fun convert(holder: BaseViewHolder, item: PayTypeVo) {
        holder.getView<ImageView>(R.id.img_check).apply {
            if (item.check) {
                setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsinglechoicechecked)
            } else {
                setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsinglechoice)
            }
        }
        holder.setText(R.id.tv, item.payName)
        holder.getView<ImageView>(R.id.img).loadImage(item.imgUrl)

        holder.setVisible(R.id.tv_rmb, item.payType == "ecny")
        holder.getView<View>(R.id.tv_rmb).setSingleClickListener {
            CenterVideoDialog(context).apply {
                popupInfo = PopupInfo().apply {
                    isDarkTheme = false
                    hasShadowBg = false
                }
            }.run {
                show()
                player.startVideoAfterPreloading()
            }
        }
    }

    /**
     * Rewrites every item's check so that only position is true; for example, position 1 in three
     * items gives false, true, false, and a position outside the list clears them all.
     * notifyDataSetChanged then rebinds every row so convert redraws the icons.
     */
    fun updateCheckedPosition(position: Int) {
        data.indices.forEach {
            data[it].check = position == it
        }
        notifyDataSetChanged()
    }

    /** The name ItemClickDispatcher uses for [updateCheckedPosition]. */
    fun setSelectedIndex(position: Int) = updateCheckedPosition(position)
}
