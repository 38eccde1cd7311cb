/*
 * Builds an invite link from the global invite base URL and the current user's share code, and
 * turns it into a QR code with a white border. The popup also shows the code and the official
 * website as text. Views are looked up in onCreate, so the lateinit fields can only be used after
 * that runs. Save asks for storage-write permission, then captures the rl view as a bitmap and
 * writes it as a PNG. Tapping ll closes the popup.
 */
package com.welnero.module_mine.proxy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.ImageSaver
import com.welnero.lib_common.addWhiteBorder
import com.welnero.lib_common.captureView
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.requestPermissions
import com.welnero.module_mine.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.GlobalState
import com.king.zxing.util.CodeUtils

class ShareVipDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId()=R.layout.layout_share_vip_dialog
    /**
     * Scales 300 design units by screen width over a 375-unit design width, so a 750 px wide
     * screen gives a 600 px wide popup.
     */
    override fun getMaxWidth()=(300 * (ScreenUtils.getScreenWidth() /375f)).toInt()

    lateinit var img: ImageView
    lateinit var tv:TextView
    lateinit var rl:LinearLayout
    lateinit var img_qrcode:ImageView
    lateinit var ll:LinearLayout
    lateinit var tv_save:TextView
    override fun onCreate() {
        val shareLink = GlobalState.inviteBaseUrl+"?inviteCode="+getUserInfo()?.shareCode
        img_qrcode = findViewById(R.id.img_qrcode)
        tv_save = findViewById(R.id.tv_save)
        tv = findViewById(R.id.tv)
        rl = findViewById(R.id.rl)
        ll = findViewById(R.id.ll)
        img = findViewById(R.id.img)
        // The QR bitmap is created at a size of dp_64 in whole pixels, and addWhiteBorder then
        // adds a dp_4 margin around it.
        val qrCode: Bitmap = CodeUtils.createQRCode(
            shareLink, resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_64))
        img_qrcode.setImageBitmap(
            addWhiteBorder(qrCode, resources.getDimension(com.welnero.lib_resource.R.dimen.dp_4)))
        tv.text = "Invitation code${getUserInfo()?.shareCode}Official website${GlobalState.officialWebsite}"
        tv_save.setSingleClickListener {
            // The save only runs in the granted callback. The empty lambda means nothing happens
            // when permission is refused.
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), {}) {
                // A millisecond timestamp gives each save its own file name, so saving again does
                // not reuse the earlier name.
                val fileName = "${System.currentTimeMillis()}_pic.png"
                // The capture shows rl as it is drawn at the moment of the tap.
                val rlBitmap= rl.captureView()
                ImageSaver.saveImage(rlBitmap,context,fileName)
                ToastUtils.showShort("Saved successfully")
            }

        }
        ll.setSingleClickListener {
            dismiss()
        }
    }
}
