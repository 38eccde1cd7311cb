/*
 * Shows video rows with a cover, a title and a check mark, and selectItem leaves exactly one row
 * checked.
 */
package com.welnero.module_shortvideo.adapter

import android.widget.ImageView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TypeYH7Adapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_yh7) {

    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        holder.getView<ImageView>(R.id.img).loadImage(item.video?.videoCoverImg)
        holder.setVisible(R.id.rl_check,item.check)
        holder.setText(R.id.tv_content,item.video?.videoTitle)

    }


    /**
     * Clears check on every item, sets it at the given position and redraws all rows; a position
     * outside data throws.
     */
    fun selectItem(position:Int){
        data.forEach {
            it.check=false
        }
        data[position].check=true
        notifyDataSetChanged()

    }


}
