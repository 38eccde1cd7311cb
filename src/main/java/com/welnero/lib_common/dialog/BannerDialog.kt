/*
 * Shows a centred, non-cancellable image dialog whose image size depends on the large flag.
 * Tapping the close icon or the image itself dismisses it.
 */
package com.welnero.lib_common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.welnero.lib_common.R
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener

class BannerDialog(context: Context, private val large: Boolean = false) : Dialog(context, com.welnero.lib_resource.R.style.SquareEntranceDialogStyleKeybord) {

    /**
     * Null until onCreate runs, which happens when the dialog is first shown, so an image can only
     * be set on it after that.
     */
    var imageView: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_banner)
        val win = window!!
        // The window attributes are read, changed and written back so the dialog spans the full
        // width and is only as tall as its content.
        val lp = win.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        win.setGravity(Gravity.CENTER)
        // The back key can't close it, so the two click listeners below are the only ways to
        // dismiss it.
        setCancelable(false)
        imageView = findViewById(R.id.img)

        // large picks the 348 and 500 arguments, otherwise 300 and 375; the four trailing zeros
        // are the same in both calls.
        if (large) {
            imageView?.scaleLayoutParams(348, 500, 0, 0, 0, 0)
        } else {
            imageView?.scaleLayoutParams(300, 375, 0, 0, 0, 0)
        }

        findViewById<ImageView>(R.id.img_close)?.setSingleClickListener { dismiss() }
        imageView?.setSingleClickListener { dismiss() }

    }

}
