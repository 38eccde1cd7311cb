package com.welnero.lib_common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.welnero.lib_common.R
import com.welnero.lib_common.onClick
import com.welnero.lib_common.setViewSize

class BannerDialog(context: Context, private val large: Boolean = false) : Dialog(context, com.welnero.lib_resource.R.style.SquareEntranceDialogStyleKeybord) {

    var imageView: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_banner)
        val win = window!!
        val lp = win.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        win.setGravity(Gravity.CENTER)
        setCancelable(false)
        imageView = findViewById(R.id.img)

        if (large) {
            imageView?.setViewSize(348, 500)
        } else {
            imageView?.setViewSize(300, 375)
        }

        findViewById<ImageView>(R.id.img_close)?.onClick { dismiss() }
        imageView?.onClick { dismiss() }

    }

}
