/*
 * Inflates the custom_part_shadow_popup layout as the popup body and binds its two TextViews in
 * onCreate. Reading either field before onCreate throws, because both are lateinit.
 */
package com.welnero.module_shortvideo.video

import android.content.Context
import android.widget.TextView
import com.welnero.module_shortvideo.R
import com.lxj.xpopup.impl.PartShadowPopupView

class CustomPartShadowPopupView(context: Context): PartShadowPopupView(context) {

    lateinit var tv_new: TextView
    lateinit var tv_hot: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.custom_part_shadow_popup
    }

    override fun onCreate() {
        tv_new = findViewById(R.id.tv_new)
        tv_hot = findViewById(R.id.tv_hot)
    }
}
