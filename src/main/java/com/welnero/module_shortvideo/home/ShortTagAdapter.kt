/*
 * Binds each MediaLabelResponse to a text tag and keeps a single selection in the items' check
 * flags. checkItem rewrites every flag and rebinds the whole list, and convert reads the flag
 * back, so the selection lives in the data rather than in the views.
 */
package com.welnero.module_shortvideo.home

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShortTagAdapter : BaseQuickAdapter<MediaLabelResponse, BaseViewHolder>(R.layout.item_short_tag) {
    override fun convert(holder: BaseViewHolder, item: MediaLabelResponse) {

        holder.getView<TextView>(R.id.tv)
                .apply {
                    text = item.secondCategoryName
                    // The check flag picks the accent colour over white. Size and typeface are the
                    // same in both branches, so colour alone marks the selected tag.
                    setTextColor(
                            if (item.check) {
                                this@ShortTagAdapter.context.resources.getColor(com.welnero.lib_resource.R.color.colorAccent)
                            } else {
                                this@ShortTagAdapter.context.resources.getColor(com.welnero.lib_resource.R.color.white)
                            }
                    )
                    // getDimension already returns pixels, so the size is set in the pixel unit.
                    setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            if (item.check) {
                                this@ShortTagAdapter.context.resources.getDimension(com.welnero.lib_resource.R.dimen.sp_18)
                            } else {
                                this@ShortTagAdapter.context.resources.getDimension(com.welnero.lib_resource.R.dimen.sp_18)
                            }
                    )
                    typeface =
                            if (item.check) {
                                Typeface.defaultFromStyle(Typeface.NORMAL)
                            } else {
                                Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                }
    }

    fun checkItem(position: Int) {

        for (i in data.indices) {
            // Exactly the item at position ends up checked. For example, position 2 of 4 gives
            // false, false, true, false, and a position outside the list leaves none checked.
            data[i].check = position == i
        }

        notifyDataSetChanged()

    }

    /** The name the shared observers use for [checkItem]. */
    fun setSelectedPosition(position: Int) = checkItem(position)

}
