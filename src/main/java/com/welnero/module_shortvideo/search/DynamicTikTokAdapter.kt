/*
 * Binds each short-video item into a TikTok-style row. convert looks up the row's player and
 * controller, builds a looping data source from the item's video URL, and passes the controller's
 * cover, loading view and seek bar to the player. The adapter-wide fields playPosition and
 * isPrepared are reset on every bind, so they only describe the row bound most recently. cropCover
 * sets both the cover's scale type and the player's crop flag.
 */
package com.welnero.module_shortvideo.search

import android.app.Activity
import android.view.View
import android.widget.ImageView
import format.DurationFormatter
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.parseStringList
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_jzvideo.custom.JzvdStdCustom
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.controller.DynamicController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DynamicTikTokAdapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_tiktok_dynamic) {
    var playPosition: Long = 0
    var isPrepared = false
    var activity: Activity? = null

    var cropCover = true
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        val itemData = item as ShortVideoItem
        val imgClick = holder.getView<ImageView>(R.id.clickView)
        val mPlayer = holder.getView<JzvdStdTikTok>(R.id.player)
        val mController = holder.getView<DynamicController>(R.id.controller)
        itemData.mediaId?.let {
            // The tag holds the mediaId as a string. When mediaId is null, the tag is not
            // assigned, so a reused holder keeps the tag from its earlier bind.
            mPlayer.tag = it.toString()
        }
        isPrepared = false
        playPosition = 0
        mController.visibility = View.VISIBLE
        mPlayer.visibility = View.VISIBLE
        mController.activity = activity
        // Only the first URL of the videoUrl list is played, resolved against the current line.
        val dataSource = JZDataSource(resolveUrl(parseStringList(itemData.article?.videoUrl)[0]), "")
        dataSource.looping = true
        if (cropCover) mController.img_cover.scaleType = ImageView.ScaleType.CENTER_CROP else mController.img_cover.scaleType = ImageView.ScaleType.FIT_CENTER
        mController.img_cover.loadImage(itemData.article?.articleCoverImg)
        mPlayer.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        mController.setData(itemData, dataSource, mPlayer)
        mController.seekBar.max = itemData.article?.articleVideoDuration ?: 0
        mPlayer.setLoading(mController.loading)
        // The flag passed is true exactly when the duration is null or 0. This is the same case
        // that gives the seek bar a max of 0.
        mPlayer.setSeekbar(mController.seekBar, (itemData.article?.articleVideoDuration ?: 0) == 0)
        mPlayer.setCover(mController.img_cover)
        mPlayer.setNeedCrop(cropCover)
        mController.setLevel(itemData, null)
        mController.imgScreen.setSingleClickListener {
            // Fullscreen plays the same dataSource in a new JzvdStdCustom player, not in the row's
            // player.
            Jzvd.startFullscreenDirectly(context, JzvdStdCustom::class.java, dataSource)
        }
        // The time label and progress restart from zero on each bind, because a reused holder may
        // still show the previous item's position. For example, a duration of 0 formats both
        // halves with DurationFormatter.format(0).
        mController.tvTime.text = "${DurationFormatter.format(0)}/${DurationFormatter.format(itemData.article?.articleVideoDuration ?: 0)}"
        mController.seekBar.progress = 0
        // Dragging the bar shows the time panel and seeks on release.
        mController.seekBar.setOnSeekBarChangeListener(TikTokSeekListener(this, itemData, mPlayer, mController, holder))
    }
}
