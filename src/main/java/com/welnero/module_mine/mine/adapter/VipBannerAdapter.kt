/*
 * Renders a banner carousel of PremiumItem cards. onCreateHolder inflates fragment_vip_card_item
 * and caches its views in BannerViewHolder, and onBindView fills those views with the item's
 * discounted price, struck-through original price, title, description and background image.
 */
package com.welnero.module_mine.mine.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.PremiumItem
import com.welnero.lib_common.loadImage
import com.welnero.module_mine.R
import com.youth.banner.adapter.BannerAdapter

class VipBannerAdapter(
    val context: Context,
    val items: List<PremiumItem>
) :
    BannerAdapter<PremiumItem, VipBannerAdapter.BannerViewHolder>(items) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: PremiumItem?,
        position: Int,
        size: Int
    ) {
        // Assigning rather than OR-ing replaces the paint's whole flag set, leaving strike-through
        // as its only flag.
        holder.originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // With null data, both price templates render the literal text "null", for example
        // "null元".
        holder.price.text = "${data?.discountPrice}元"
        holder.originalPrice.text = "¥${data?.originalPrice}"
        holder.title.text = data?.vipTitle
        holder.description.text = data?.discountDescription

        // The background is loaded only when both data and vipImgUrl are non-null.
        data?.vipImgUrl?.let {
            holder.imgBg.loadImage(it)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the banner's RecyclerView attaches the view itself, while
        // parent still supplies layout params.
        val view = inflater.inflate(R.layout.fragment_vip_card_item, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * Views are looked up once per holder, so rebinding on scroll repeats no findViewById.
     * originalPrice maps to tv_delete and description maps to tv_msg.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgBg: ImageView = itemView.findViewById(R.id.img_bg)
        var originalPrice: TextView = itemView.findViewById(R.id.tv_delete)
        var price: TextView = itemView.findViewById(R.id.tv_price)
        var title: TextView = itemView.findViewById(R.id.tv_title)
        var description: TextView = itemView.findViewById(R.id.tv_msg)
    }
}
