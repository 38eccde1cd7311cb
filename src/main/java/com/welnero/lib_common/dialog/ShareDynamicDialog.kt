/*
 * Builds a centered share card for a short-video article with its title, text, tags, a cover image
 * sized by article type, and a QR code for the current user's invite link. onCreate binds every
 * view, draws the QR code and the invite label, and wires the buttons. setData writes to those
 * lateinit views, so it must run after onCreate. The save button captures the rl layout as a PNG
 * through ImageSaver once the permission request's success block runs, and tapping rll dismisses
 * the dialog.
 */
package com.welnero.lib_common.dialog

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welnero.lib_common.ImageSaver
import com.welnero.lib_common.R
import com.welnero.lib_common.captureView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.roundCorners
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.splitUrls
import com.lxj.xpopup.core.CenterPopupView
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.GlobalState
import com.king.zxing.util.CodeUtils

class ShareDynamicDialog(context: Context) : CenterPopupView(context) {
    lateinit var img_qrcode: ImageView
    lateinit var rl: LinearLayout
    lateinit var rll: LinearLayout
    lateinit var tv: TextView
    lateinit var tv_title: TextView
    lateinit var img: RoundedImageView
    lateinit var flowTag: FlowLayout
    lateinit var tvContent: TextView
    lateinit var tv_save: TextView

    /**
     * Scales a 300-unit width from a 375-wide design to the screen; for example, a 1080 px screen
     * gives 300 × 2.88 = 864 px.
     */
    override fun getMaxWidth(): Int {
        return (300 * (ScreenUtils.getScreenWidth() / 375f)).toInt()
    }

    fun setData(item: ShortVideoItem) {
        item.let {
            val article = it.article
            // With no article, nothing is changed, so the views keep what an earlier call or the
            // layout put there.
            if (article == null) {
                return
            }
            tv_title.visibility = if (TextUtils.isEmpty(article.articleTitle)) View.GONE else View.VISIBLE
            tvContent.visibility = if (TextUtils.isEmpty(article.content)) View.GONE else View.VISIBLE
            tv_title.text = article.articleTitle
            tvContent.text = article.content

            // Cleared before setChildren so that a repeated setData call starts from an empty tag
            // layout.
            flowTag.removeAllViews()
            val tagList = it.tagList
            flowTag.visibility = if (tagList.isNotEmpty()) View.VISIBLE else View.GONE
            flowTag.setChildren(tagList.map { label ->
                createChooseView(context, label.tagName)
            })

            // Type 2 shows the first URL split out of picUrl in a 300×300 box; if no URL results,
            // the image keeps its earlier content.
            if (article.articleType == 2) {
                img.scaleLayoutParams(300, 300, 0, 0, 0, 0)
                val urls = article.picUrl.splitUrls()
                urls.firstOrNull()?.let { url ->
                    img.loadImage(url)
                }
            } else if (article.articleType == 1) {
                // Within type 1, videoType 2 gets a wide 300×168 box and any other value a tall
                // 300×390 box, both filled from articleCoverImg.
                if (article.videoType == 2) {
                    img.scaleLayoutParams(300, 168, 0, 0, 0, 0)
                } else {
                    img.scaleLayoutParams(300, 390, 0, 0, 0, 0)
                }
                img.loadImage(article.articleCoverImg)
            } else {
                // Any other article type gets the bundled placeholder at 300×300.
                img.scaleLayoutParams(300, 300, 0, 0, 0, 0)
                Glide.with(context).load(com.welnero.lib_resource.R.drawable.img_share_pic_300)
                    .into(img)
            }
        }
    }

    override fun onCreate() {
        // If getUserInfo() returns null, the string template inserts the text "null" here and in
        // the label below.
        val url = "${GlobalState.inviteBaseUrl}?inviteCode=${getUserInfo()?.shareCode}"
        rll = findViewById(R.id.rll)
        img = findViewById(R.id.img)
        img_qrcode = findViewById(R.id.img_qrcode)
        tv_title = findViewById(R.id.tv_title)
        tv_save = findViewById(R.id.tv_save)
        tvContent = findViewById(R.id.tvContent)
        tv = findViewById(R.id.tv)
        rl = findViewById(R.id.rl)
        flowTag = findViewById(R.id.flowTag)

        // The QR side length is the dp_64 dimension in pixels, and its corners are then rounded
        // with a radius of dp_4.
        val qrCode =  CodeUtils.createQRCode(url, resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_64))
        img_qrcode.setImageBitmap(roundCorners(qrCode, resources.getDimension(com.welnero.lib_resource.R.dimen.dp_4)))

        // The code and website are joined to the fixed words without spaces or separators.
        tv.text = "Invitation code${getUserInfo()?.shareCode}Official website${GlobalState.officialWebsite}"

        tv_save.setSingleClickListener {
            // The empty block does nothing; only the trailing block captures and saves the image
            // and shows the toast.
            this@ShareDynamicDialog.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), {}) {
                ImageSaver.saveImage(
                    rl.captureView(),
                    context,
                    "${System.currentTimeMillis()}_pic.png"
                )
                ToastUtils.showShort("Saved successfully")
            }
        }
        rll.setSingleClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_share_dynamic_dialog
    }
}

/**
 * Inflates one tag chip that shows "#name" and keeps the bare name in the view's tag; with a null
 * parent, the root layout params from the XML are not applied.
 */
private fun createChooseView(context: Context, tagName: String): View {
    return LayoutInflater.from(context).inflate(R.layout.item_choose_tag_black_bao, null).apply {
        tag = tagName
        findViewById<TextView>(R.id.tv).apply {
            text = "#$tagName"
            setSingleClickListener { }
        }
    }
}
