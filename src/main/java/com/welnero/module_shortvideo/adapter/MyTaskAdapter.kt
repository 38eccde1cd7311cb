/*
 * Binds one task row: a cover image with a placeholder, the task name, and a button whose look
 * depends on receiveAgain. A task that can be taken again gets the active background, white text
 * and the coin reward. With giveCoins 20, the label reads "Participate in tasks to obtain20gold!".
 * Otherwise the button is greyed and its text comes from taskType.
 */
package com.welnero.module_shortvideo.adapter

import android.graphics.Color
import android.widget.ImageView
import com.welnero.lib_common.entity.TaskResponse
import com.welnero.lib_common.loadImage
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyTaskAdapter : BaseQuickAdapter<TaskResponse, BaseViewHolder>(
    R.layout.item_my_task
) {
    override fun convert(
        holder: BaseViewHolder,
        item: TaskResponse
    ) {
        item.run {
            // The drawable is passed to loadImage as the fallback for taskImageUrl.
            holder.getView<ImageView>(R.id.img)
                .loadImage(
                    taskImageUrl,
                    com.welnero.lib_resource.R.drawable.ic_empty_long_l
                )
            holder.setText(R.id.tv_title, taskName)
            if (receiveAgain) {
                holder.setBackgroundResource(R.id.tv_btn, com.welnero.lib_resource.R.drawable.rec_active_btn)
                holder.setTextColor(R.id.tv_btn, Color.WHITE)
                holder.setText(R.id.tv_btn, "Participate in tasks to obtain${giveCoins}gold!")
            } else {
                holder.setBackgroundResource(R.id.tv_btn, com.welnero.lib_resource.R.drawable.rec_active_btn_null)
                holder.setTextColor(R.id.tv_btn, context.resources.getColor(com.welnero.lib_resource.R.color.txt_color2))
                // taskType 1 and any unknown type show the same text. Type 2 shows a 7-day wait
                // and type 3 shows a wait until tomorrow.
                holder.setText(
                    R.id.tv_btn, when (taskType) {
                        1 -> {
                            "The task has been participated in"
                        }

                        2 -> {
                            "Please participate again after 7 days"
                        }

                        3 -> {
                            "Please participate again tomorrow"
                        }

                        else -> {
                            "The task has been participated in"
                        }
                    }
                )
            }
        }
    }
}
