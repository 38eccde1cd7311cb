/*
 * Renders banner pages for a video detail screen from banner_layout_2 and uses the smaller
 * ic_empty_long_s placeholder. Unlike the other banner adapters, it rounds the image corners by
 * dp_4. Holder creation finds the img view once. Binding loads the image, stores jumpUrl as the
 * view's tag and sends clicks to openBanner on the owning Activity.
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

class BannerImageVideoDetailAdapter(val context: Activity, list: List<BannerBean>) :
    BannerAdapter<BannerBean, BannerImageVideoDetailAdapter.BannerViewHolder>(list) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(com.welnero.lib_common.R.id.img)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflation uses the Activity passed in, not parent.context, so the page takes that
        // Activity's theme.
        val view = LayoutInflater.from(context).inflate(com.welnero.lib_common.R.layout.banner_layout_2,parent,false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        bean: BannerBean,
        position: Int,
        size: Int
    ) {
        with(holder.imageView) {
            // URL, placeholder, corner radius in pixels (dp_4, truncated) and error image are
            // passed by name.
            loadImage(
                bean.bannerImageUrl.toString(),
                placeId = R.drawable.ic_empty_long_s, round = this@BannerImageVideoDetailAdapter.context.resources.getDimensionPixelOffset(R.dimen.dp_4), errorId = R.drawable.ic_empty_long_s
            )
            // Each bind resets the tag to the current bean's jumpUrl.
            tag = bean.jumpUrl
            setSingleClickListener {
                // The whole bean goes to openBanner, not just the tagged jumpUrl.
                this@BannerImageVideoDetailAdapter.context.openBanner(bean)
            }
        }
    }

}
