/*
 * Shows a slide-to-verify puzzle popup in which a SeekBar drives a SwipeCaptchaView, and the
 * view's match callback either closes the dialog or loads a new image. onCreate binds the views,
 * fills resList with four drawables and wires the listeners. setPath and shuffleImage both replace
 * the picture and then re-enable and zero the slider. The views are lateinit, so those two methods
 * must run only after onCreate.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import sellazo.fa88976u3n.aggg.SplashActivity
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.loadBitmap
import com.welnero.lib_common.roundCorners
import com.welnero.lib_common.widget.SwipeCaptchaView
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class SeekVerifyDialog(context: Context) : CenterPopupView(context) {
    lateinit var tv_tips: TextView
    lateinit var seekBar: SeekBar
    lateinit var swipe : SwipeCaptchaView
    lateinit var img_refresh: ImageView

    var onSuccessListener : OnSuccessListener ?= null
    val resList = ArrayList<Int>()

    override fun getImplLayoutId(): Int {
        return R.layout.layout_seek_verify_dialog
    }

    /**
     * The popup's size is capped by the dp_300 width and dp_180 height dimension resources.
     */
    override fun getMaxWidth(): Int {
        return context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_300)
    }

    override fun getMaxHeight(): Int {
        return context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_180)
    }

    /**
     * In the loadBitmap callback the bitmap is given rounded corners with the dp_12 radius, then
     * the slider and puzzle are reset for a fresh attempt.
     */
    fun setPath(path: String) {
        path.loadBitmap(context, null) {
            swipe.setImageBitmap(roundCorners(it, context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_12).toFloat()))
            seekBar.isEnabled = true
            seekBar.progress = 0
            swipe.reset()
        }
    }

    override fun onCreate() {
        tv_tips = findViewById(R.id.tv_tips)
        seekBar = findViewById(R.id.seek)
        swipe = findViewById(R.id.swipe)
        img_refresh = findViewById(R.id.img_refresh)

        resList.add(com.welnero.lib_resource.R.drawable.block_1)
        resList.add(com.welnero.lib_resource.R.drawable.block_2)
        resList.add(com.welnero.lib_resource.R.drawable.block_3)
        resList.add(com.welnero.lib_resource.R.drawable.block_4)

        img_refresh.setSingleClickListener {
            shuffleImage()
        }

        swipe.setOnCaptchaMatchCallback(object : SwipeCaptchaView.OnCaptchaMatchCallback {
            // The slider is disabled before anything else. A listener is then cast to
            // SplashActivity to start login, and the dialog dismisses even when no listener is
            // set.
            override fun matchSuccess(view: SwipeCaptchaView?) {
                seekBar.isEnabled = false
                onSuccessListener?.let { (it as SplashActivity).startLogin() }
                dismiss()
            }

            // A failed match loads a new random image and resets the slider.
            override fun matchFailed(view: SwipeCaptchaView?) {
                shuffleImage()
                ToastUtils.showShort("Verification failed, please try again")
            }
        })
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                swipe.setCurrentSwipeValue(progress)
                // The hint stays hidden while the slider is off zero and shows again once a reset
                // brings progress back to 0.
                if (progress > 0) tv_tips.visibility = GONE else tv_tips.visibility = VISIBLE
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The max is taken from the captcha view at every drag start, so slider progress
                // maps one to one onto swipe units.
                this@SeekVerifyDialog.seekBar.max = swipe.getMaxSwipeValue()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                swipe.matchCaptcha()
            }
        })
    }

    fun shuffleImage(){
        //随机获取验证码
        if (resList.size < 0) return
        var random = Math.random()
        val position = (random * resList.size).toInt()
        if (position >= resList.size) return
        // The index is the position above. With 4 entries, (random * 4).toInt() gives 0 to 3.
        swipe.setImageBitmap(
            BitmapFactory.decodeResource(
                context.resources,
                resList[position]
            )
        )
        // The slider and puzzle are reset 200 ms later on the main looper, not at once.
        Handler(Looper.getMainLooper()).postDelayed({
            seekBar.isEnabled = true
            seekBar.progress = 0
            swipe.reset()
        },200)
    }

    /**
     * It declares no methods; matchSuccess only checks whether the listener is null before casting
     * it.
     */
    interface OnSuccessListener
}
