/*
 * Compound avatar view. Every constructor inflates a data-bound layout into this view and caches
 * its avatar image and VIP badge, which `loadAvatar` then fills from a URL and a VIP flag. If
 * inflation yields no binding, the cached views stay null and `loadAvatar` does nothing.
 */
package com.welnero.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.welnero.lib_common.R
import com.welnero.lib_common.databinding.LayoutHeadViewBinding
import com.welnero.lib_common.loadImage
import com.makeramen.roundedimageview.RoundedImageView

class HeadView : FrameLayout {

    var binding:LayoutHeadViewBinding? = null
    var img: RoundedImageView? = null
    var img_vip: ImageView? = null

    constructor(context: Context): super(context) {
        inflateBinding()
    }

    constructor(context: Context,  attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    fun inflateBinding() {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // `attachToRoot` is true, so the layout's views become children of this FrameLayout.
        binding = DataBindingUtil.inflate<LayoutHeadViewBinding>(inflate,R.layout.layout_head_view,this,true)
        img_vip = binding?.imgVip
        img = binding?.imgAvatar
    }

    fun loadAvatar(url: String?, vip: Boolean) {
        img?.let {
            // the default avatar serves both while loading and on failure
            it.loadImage(url, placeId = com.welnero.lib_resource.R.drawable.img_default_avatar4, errorId = com.welnero.lib_resource.R.drawable.img_default_avatar4)
        }
        img_vip?.let {
            // GONE rather than INVISIBLE, so a hidden badge takes no room in the layout.
            it.visibility = if (vip) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only delegates to FrameLayout; the new size is not used here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
