/*
 * Binds each ShortVideoItem to an item_pa row: a price label from the actor's pay range, a type
 * badge chosen by payType, the actor's cover, name and summed order count, and a tap that opens
 * the detail screen with the item's mediaId.
 */
package app.rive.runtime.module_pa.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import app.rive.runtime.module_pa.R
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.image.ViewHelper

class PaAdapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_pa)  {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        val type = holder.getView<TextView>(R.id.tv_type)
        // Reset on every bind because rows are recycled; the else branch turns the badge brown, so
        // a reused row would otherwise keep that colour.
        type.setTextColor(Color.WHITE)
        // FREE only when both start and end prices are 0; otherwise just the start price shows,
        // e.g. 30 becomes "30" plus a unit suffix.
        holder.setText(R.id.tv_price, if (item.actor?.startPayPrice == 0 && item.actor?.endPayPrice == 0)
            "FREE"
        else
            "${item.actor?.startPayPrice}\u5143")
        // Passing null for all four sides clears any drawable an earlier bind put on the badge.
        val drawable = null
        type.setCompoundDrawables(drawable, drawable, drawable, drawable)
        when(item.payType) {
            1-> {
                holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9_loufeng)
                holder.setText(R.id.tv_type, "FREE")
            }
            2-> {
                // A gold unit of 0 is labelled FREE like payType 1; otherwise the badge shows the
                // unit, e.g. 50 shows "50".
                if(item.goldPayUnit==0) {
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9_loufeng)
                    holder.setText(R.id.tv_type, "FREE")
                } else {
                    ViewHelper.setImage(type.context, type, com.welnero.lib_resource.R.drawable.movie1)
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9_loufeng)
                    holder.setText(R.id.tv_type, item.goldPayUnit.toString())
                }
            }
            3-> {
                type.setTextColor(Color.WHITE)
                holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9_loufeng)
                // Level 0 leaves just "Lv"; level 3 gives "Lv3".
                holder.setText(R.id.tv_type, "Lv"+if (item.userLevel==0) "" else item.userLevel)
            }
            else-> {
                type.setTextColor(Color.parseColor("#743b00"))
                holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9_loufeng)
                holder.setText(R.id.tv_type, "VIP")
            }
        }
        val img = holder.getView<ImageView>(R.id.img)
        img.loadImage(item.actor?.actorCoverImg)
        holder.setText(R.id.tv_title, item.actor?.actorName)
        // Needs a non-null actor, since !! throws NullPointerException otherwise; real and fake
        // order counts are summed before formatting.
        holder.setText(R.id.tv_person_num, formatCount(item.actor!!.totalOrderNum + item.actor!!.fakeOrderNum) + "Date with someone")
        holder.itemView.setSingleClickListener {
            navigateTo("/pa/PaDetailActivity") {
                it.putString("id", item.mediaId)
            }
        }
    }
}
