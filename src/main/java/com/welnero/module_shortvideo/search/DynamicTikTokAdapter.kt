package com.welnero.module_shortvideo.search

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import timeutil.DurationFormatter
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.parseVideoUrls
import com.welnero.lib_common.setOnSingleClick
import com.welnero.lib_common.toPlayUrl
import com.welnero.lib_jzvideo.custom.JzvdStdCustom
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.controller.DynamicController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DynamicTikTokAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_tiktok_dynamic) {
    private var playPosition: Long = 0
    private var isPrepared = false
    var activity: Activity? = null

    var cropCover = true
    override fun convert(holder: BaseViewHolder, item: Any) {
        val itemData = item as ShortVideoItem
        val imgClick = holder.getView<ImageView>(R.id.clickView)
        val mPlayer = holder.getView<JzvdStdTikTok>(R.id.player)
        val mController = holder.getView<DynamicController>(R.id.controller)
        itemData.mediaId?.let {
            // The tag holds the mediaId as a string; a null mediaId leaves whatever tag the
            // recycled view already had.
            mPlayer.tag = it.toString()
        }
        // These fields belong to the adapter, not the row, so every bind resets them for the row
        // being bound.
        isPrepared = false
        playPosition = 0
        mController.visibility = View.VISIBLE
        mPlayer.visibility = View.VISIBLE
        mController.activity = activity
        // Only the first URL parsed from videoUrl is played; the same parse-and-convert step is
        // repeated in the seek check so both sides compare in one form.
        val dataSource = JZDataSource(itemData.article?.videoUrl.parseVideoUrls()[0].toPlayUrl(), "")
        // Looping keeps the clip replaying in the feed instead of stopping at the end.
        dataSource.looping = true
        // The cover's scale type and the player's crop flag below both follow cropCover, so cover
        // and video frame match.
        if (cropCover) mController.img_cover.scaleType = ImageView.ScaleType.CENTER_CROP else mController.img_cover.scaleType = ImageView.ScaleType.FIT_CENTER
        mController.img_cover.loadImage(itemData.article?.articleCoverImg)
        mPlayer.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        mController.setData(itemData, dataSource, mPlayer)
        // A missing duration becomes 0, so max, the second setSeekbar argument and the total shown
        // in tvTime agree.
        mController.seekBar.max = itemData.article?.articleVideoDuration ?: 0
        mPlayer.setLoading(mController.loading)
        mPlayer.setSeekbar(mController.seekBar, (itemData.article?.articleVideoDuration ?: 0) == 0)
        mPlayer.setCover(mController.img_cover)
        mPlayer.setNeedCrop(cropCover)
        mController.setLevel(itemData, null)
        mController.imgScreen.setOnSingleClick {
            Jzvd.startFullscreenDirectly(context, JzvdStdCustom::class.java, dataSource)
        }
        mController.tvTime.text = "${DurationFormatter.format(0)}/${DurationFormatter.format(itemData.article?.articleVideoDuration ?: 0)}"
        mController.seekBar.progress = 0
        mController.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // A drag only seeks when some player is current and its URL matches this row's
                    // data source, so dragging another row's bar leaves playback alone.
                    if (Jzvd.CURRENT_JZVD != null && TextUtils.equals(
                            mPlayer.getUrl().parseVideoUrls()[0].toPlayUrl(),
                            dataSource.getCurrentUrl().toString().parseVideoUrls()[0].toPlayUrl()
                        )
                    ) {
                        mController.seekGesture = false
                        if (mPlayer.internal_handlePlayer != null) {
                            val seekTo = progress / mController.seekBar.max * mController.seekBar.secondaryProgress
                            mPlayer.internal_handlePlayer.seekTo(seekTo.toLong())
                            mController.tvCurr.text = DurationFormatter.format(seekTo)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mController.seekGesture = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mController.seekGesture = false
            }
        })
    }
}
