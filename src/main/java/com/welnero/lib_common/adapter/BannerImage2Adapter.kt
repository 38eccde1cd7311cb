/*
 * Shows each BannerBean of a carousel as one clickable image page built from banner_layout_3. The
 * banner library calls onCreateHolder to inflate a page and look up its img view once, then
 * onBindView per item to load bannerImageUrl and wire the click to openBanner.
 */
package com.welnero.lib_common.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R
import com.youth.banner.adapter.BannerAdapter

class BannerImage2Adapter(val context: Activity, list: List<BannerBean>) :
    BannerAdapter<BannerBean, BannerImage2Adapter.BannerViewHolder>(list) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder so each later bind reuses the same ImageView.
         */
        val imageView: ImageView = view.findViewById(com.welnero.lib_common.R.id.img)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(com.welnero.lib_common.R.layout.banner_layout_3,parent,false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        bean: BannerBean,
        position: Int,
        size: Int
    ) {
        // ic_empty_long_l serves as both placeholder and error image.
        with(holder.imageView) {
            loadImage(
                bean.bannerImageUrl,
                placeId = R.drawable.ic_empty_long_l,
                errorId = R.drawable.ic_empty_long_l
            )
            // The tag holds the jumpUrl of the bean now bound, replacing the value left by an
            // earlier bind of this recycled page.
            tag = bean.jumpUrl
            setSingleClickListener {
                // The qualified this reaches the adapter's Activity, because inside with() a bare
                // this is the ImageView.
                this@BannerImage2Adapter.context.openBanner(bean)
            }
        }

    }

}
