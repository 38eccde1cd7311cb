/*
 * Binds a prize to a cell's image and name. By prize type, it chooses between local artwork fitted
 * inside the view and a remote picture cropped to fill it.
 */
package com.cl.module_lottery.prize

import android.widget.ImageView
import com.welnero.lib_common.entity.PrizeInfoVO
import com.welnero.lib_common.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cl.module_lottery.R

class PrizePoolAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_prize_pool) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed Any but must be PrizeInfoVO; any other item makes this cast throw
        // ClassCastException.
        val prizeInfoVO = item as PrizeInfoVO

        val imgView = holder.getView<ImageView>(R.id.img)
        // Prize types 2, 3 and 4 show bundled images; any other type loads its picture URL
        when (prizeInfoVO.prizeType) {
            2 -> {
                // Scale type is set in every branch because holders are recycled; a cell reused
                // from a URL prize would otherwise keep CENTER_CROP.
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageResource(com.welnero.lib_resource.R.drawable.img_cash)
            }

            3 -> {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageResource(com.welnero.lib_resource.R.drawable.img_gold)
            }

            4 -> {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageResource(com.welnero.lib_resource.R.drawable.img_stone)
            }

            else -> {
                imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The same empty drawable is passed as both drawable arguments of loadImage.
                val emptyRes = com.welnero.lib_resource.R.drawable.ic_empty_bao
                imgView.loadImage(prizeInfoVO.prizePictureUrl, emptyRes, placeId = emptyRes)
            }
        }

        holder.setText(R.id.tv, prizeInfoVO.prizeName)
    }

}
