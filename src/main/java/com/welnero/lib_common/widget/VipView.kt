/*
 * Shows a VIP badge from a data-binding layout. Every constructor calls initView, which attaches
 * the layout to this view and hides the badge; setVipLevel then shows or hides the badge by level.
 */
package com.welnero.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.welnero.lib_common.R
import com.welnero.lib_common.databinding.LayoutVipViewBinding

class VipView :FrameLayout{
    var binding: LayoutVipViewBinding? = null
    var tv:TextView ?= null
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet?,defStyleAttr:Int
    ) : super(context, attrs,defStyleAttr) {
        initView()
    }

    fun initView() {
        binding = DataBindingUtil.inflate<LayoutVipViewBinding?>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_vip_view,
            this,
            true
        )
        // The badge starts hidden until a nonzero level is set.
        setVipLevel(0)
    }


    /**
     * Level 0 hides the badge container. Any other value, negatives included, shows the container
     * with the number as text; for example, 3 shows "3".
     */
    fun setVipLevel(vipLevel:Int) {
        if (vipLevel == 0) {
            binding?.llVip?.visibility = View.GONE
        }else {
            binding?.tvVipLevel?.text = vipLevel.toString()
            binding?.llVip?.visibility = View.VISIBLE
        }

    }
}
