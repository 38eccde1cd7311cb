/*
 * A notice dialog that cannot be cancelled; it only inflates its layout and exposes the content
 * and close views.
 */
package com.welnero.lib_common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.welnero.lib_common.R

class NoticeDialog (context : Context) : Dialog(context, com.welnero.lib_resource.R.style.SquareEntranceDialogStyleKeybord) {
    /**
     * Both views stay null until onCreate runs on first show, and nothing here dismisses the
     * dialog, so callers must wire closeImage.
     */
    var contentText: TextView?= null
    var closeImage : TextView?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice)
        setCancelable(false)
        contentText = findViewById(R.id.tv_content)
        closeImage = findViewById(R.id.img_close)
    }
}
