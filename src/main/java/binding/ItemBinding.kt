/*
 * Fills the parts of a short-video card that all topic lists share, and is called from Java as a
 * static method of ViewHolderHelper. bindItem writes the title and like count, then styles the
 * tv_type badge by payType, using the holder's views and nothing else.
 */
@file:JvmName("ViewHolderHelper")

package binding

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.module_shortvideo.R

/**
 * Binds the fields every topic video card shares: title, pay badge and like count. Cover, time
 * and like icon are set by the caller.
 */
fun bindItem(holder: BaseViewHolder, item: ShortVideoItem) {
    holder.setText(R.id.tv_content, item.video?.videoTitle)
    // The count shown is favorCount plus fakeFavorCount, summed before formatCount. A layout
    // without tv_like skips this line.
    holder.getViewOrNull<TextView>(R.id.tv_like)?.text = formatCount(item.favorCount + item.fakeFavorCount)
    // Layouts without tv_type stop here, so only cards that have a badge reach the payType
    // branches.
    val tvType = holder.getViewOrNull<TextView>(R.id.tv_type) ?: return
    // White is set first on every bind because the else branch sets another color, and reused
    // holders would otherwise keep it.
    tvType.setTextColor(Color.WHITE)
    when (item.payType) {
        1 -> {
            tvType.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_10_30d158)
            tvType.text = "FREE"
        }

        2 -> {
            // A gold price of 0 is shown as free.
            if (item.goldPayUnit == 0) {
                tvType.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_10_30d158)
                tvType.text = "FREE"
            } else {
                tvType.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_10_3597f9)
                tvType.text = item.goldPayUnit.toString()
            }
        }

        3 -> {
            tvType.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_8_lv)
            // A userLevel of 0 shows just "Lv", and level 5 shows "Lv5".
            tvType.text = "Lv${if (item.userLevel == 0) "" else item.userLevel}"
        }

        else -> {
            tvType.setTextColor(Color.parseColor("#743b00"))
            tvType.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_10_ff9500)
            tvType.text = "VIP"
        }
    }
}
