/*
 * Ad overlay for a video detail screen. `start` fetches a banner for the given payType and decides
 * from its skip setting and the user's VIP flag whether to show it. It then runs a one-second
 * countdown on a main-looper Handler. When the countdown ends, the skip label becomes a close
 * button; closing, an empty result and the second block all make the container transparent and
 * call `onHideListener`. `start` registers the view as a lifecycle observer so `onDestroy` can
 * drop pending ticks.
 */
package com.welnero.lib_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.welnero.lib_common.R
import com.welnero.lib_common.databinding.LayoutVideoDetailAdBinding
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_common.setSingleClickListener

class VideoDetailAdView : FrameLayout , DefaultLifecycleObserver {

    var binding: LayoutVideoDetailAdBinding? = null
    var tv: TextView? = null
    /**
     * Seconds left on the countdown; set from the banner's `advertiseTime` and decremented by each
     * message with `what` 1.
     */
    var time =0
    var onHideListener: OnHideListener? = null
    /**
     * Prefix of the countdown label; it is set only when the banner has `whetherSkip` 0, otherwise
     * it keeps its earlier value.
     */
    var tips = ""
    private val handler = @SuppressLint("HandlerLeak")
    object: Handler(Looper.getMainLooper()){
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                1->{
                    // With `advertiseTime` 3 the label shows 3 at start, 2 after one second, 1
                    // after two, and the close text after three.
                    time--
                    if (time>0){
                        binding!!.tvSkip.text = tips +time+"秒"
                        sendEmptyMessageDelayed(1,1000)
                    }else{
                        // Nothing is re-queued once time reaches zero, which ends the countdown.
                        removeMessages(1)
                        binding!!.tvSkip.text = "Close"
                        binding!!.tvSkip.setSingleClickListener {
                            binding!!.layoutContainer.setBackgroundColor(Color.TRANSPARENT)
                            binding!!.layoutAd.visibility = View.GONE
                            onHideListener?.onHide()

                        }
                    }
                }
            }
        }
    }

    constructor(context: Context): super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    fun inflateBinding() {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<LayoutVideoDetailAdBinding>(inflate,R.layout.layout_video_detail_ad,this, true)
    }

    /** The name the shared observers use for [start]. */
    fun showAd(activity: FragmentActivity, payType: Int) = start(activity, payType)

    fun start(activity: FragmentActivity, payType: Int) {
        if (binding == null) {
            return
        }
        // Registered before the request so that `onDestroy` can clear queued countdown messages if
        // the activity goes away.
        activity.lifecycle.addObserver(this)

        netLaunchOnUITryCatch({
            videoRepository.let {repository ->
                repository.getBanner("movie_ad",0,payType).let {
                    post {
                        // The ad starts hidden until the banner's rules below choose to show it.
                        binding!!.layoutAd.visibility = View.GONE
                        if (it.isEmpty()){
                            onHideListener?.onHide()
                            binding!!.layoutContainer.setBackgroundColor(Color.TRANSPARENT)
                        }else{
                            it[0].apply {
                                // With `whetherSkip` 0, the skip label leads non-VIP users to the
                                // VIP screen, and VIP users skip the ad at once with no countdown.
                                if (this.whetherSkip == 0) {
                                    tips = "VIP can be skipped"
                                    binding!!.tvSkip.setSingleClickListener {
                                        navigateTo("/mine/BecomeVipActivity")
                                    }
                                    if (getUserInfo()?.vipFlag == true) {
                                        onHideListener?.onHide()
                                        binding!!.layoutContainer.setBackgroundColor(Color.TRANSPARENT)
                                        return@post
                                    }
                                }
                                // A VIP user sees the ad only when `whetherSkip` is 1; other
                                // values leave it gone while the countdown still runs. Non-VIP
                                // users always see it.
                                if (getUserInfo()?.vipFlag == true) {
                                    if (this.whetherSkip == 1) {
                                        binding!!.layoutAd.visibility = View.VISIBLE
                                    }
                                } else {
                                    binding!!.layoutAd.visibility = View.VISIBLE
                                }
                                binding!!.imgAd.loadImage(this.bannerImageUrl)
                                time = this.advertiseTime
                                binding!!.tvSkip.text = tips +time + "秒"
                                // The first tick arrives one second after the initial label is
                                // shown.
                                handler.sendEmptyMessageDelayed(1, 1000)
                                // Tapping the image hands this banner to the activity's
                                // `openBanner`.
                                binding!!.imgAd.setSingleClickListener {
                                    activity.openBanner(this)
                                }
                            }
                        }

                    }
                }
            }
        },{
            // Collapses the ad and notifies the listener, just like an empty banner list.
            post {
                binding!!.layoutAd.visibility = View.GONE
                onHideListener?.onHide()
                binding!!.layoutContainer.setBackgroundColor(Color.TRANSPARENT)
            }
        },{
        }, true)
    }

    /**
     * Callback for when the ad area is dismissed or never shown.
     */
    interface OnHideListener{
        fun onHide()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops queued countdown ticks so the handler stops touching the binding after the
        // activity is destroyed.
        handler.removeMessages(1)
    }
}
