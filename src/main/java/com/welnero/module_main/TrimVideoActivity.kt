/*
 * Runs the whole trim flow on the main thread and moves the slow steps onto other threads.
 * onCreate checks the input file, resets the shared filter setting, builds the effect tabs and the
 * surface player, then has TrimVideoInitObserver set up the strip and seek bar from the io
 * scheduler. startTime and endTime hold the chosen range in ms of the whole video; seek bar drags
 * and strip scrolls both rewrite them, and startPlay loops playback over them. Done starts
 * trimVideo, whose cut file reaches efficient, which either compresses it directly or filters it
 * first; every output lands in outputDir under a timestamped name.
 */
package com.welnero.module_main

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.FrameCaptureThread
import app.image.VideoClipper
import app.image.VideoMetadata
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.marvhong.videoeffect.composer.Mp4Composer
import com.marvhong.videoeffect.helper.MagicFilterFactory
import com.marvhong.videoeffect.helper.MagicFilterType
import com.marvhong.videoeffect.utils.ConfigUtils
import com.welnero.lib_resource.R.string as LibResString
import com.welnero.lib_utils.model.VideoEditInfo
import com.welnero.module_main.adapter.TrimVideoAdapter
import com.welnero.module_main.databinding.ActivityTrimVideoBinding
import com.welnero.module_main.effect.EffectItem
import com.welnero.module_main.loading.LoadingDialog
import com.welnero.module_main.view.RangeSeekBar
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Trim screen for a recorded video: pick a range of at least 15 s on the thumbnail strip, choose an
 * effect, then the cut, filtered and compressed file goes back to the publisher as MessageEvent
 * 10001 {videoPath, coverPath}.
 */
class TrimVideoActivity : AppCompatActivity() {

    companion object {
        /** Left and right margin of the thumbnail strip, in px. */
        @JvmField
        val MARGIN = SizeUtils.dp2px(56f)

        /**
         * Runs after the cut: applies the chosen effect to the cut file, then compresses it. With
         * no effect the cut file goes straight to compression.
         */
        @JvmStatic
        fun efficient(activity: TrimVideoActivity, outputPath: String) {
            // The filter is read from the process-wide ConfigUtils singleton, not from this
            // activity; onCreate resets it to NONE, so only a choice made on this screen after
            // that takes the filter branch.
            val filterType = ConfigUtils.getInstance().magicFilterType
            if (filterType == null || filterType == MagicFilterType.NONE) {
                activity.compressVideo(outputPath)
                return
            }
            // The millisecond timestamp gives each run its own file in outputDir;
            // VideoProcessCallback gets the same path so it can pick the filtered file up.
            val filteredPath = activity.outputDir() + File.separator + "filter_" + System.currentTimeMillis() + ".mp4"
            Mp4Composer(outputPath, filteredPath)
                .filter(MagicFilterFactory.getFilter())
                .listener(VideoProcessCallback(activity, filteredPath))
                .start()
        }

        /**
         * Opens the trim screen for the video at videoPath.
         */
        fun start(context: Context, videoPath: String) {
            val intent = Intent(context, TrimVideoActivity::class.java)
            // The "videoPath" key must match the one onCreate reads; an absent extra makes
            // onCreate close the screen.
            intent.putExtra("videoPath", videoPath)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityTrimVideoBinding

    /** Effect tabs, in the same order as the views in mLlEffectContainer and filterTypes. */
    @JvmField
    val effectItems = ArrayList<EffectItem>()

    /**
     * Index i here matches names[i] in initEffects, effectItems[i] and the i-th tab view, so the
     * four must keep the same order and length.
     */
    @JvmField
    val filterTypes = arrayOf(
        MagicFilterType.NONE, MagicFilterType.SEPIA, MagicFilterType.BLACKANDWHITE,
        MagicFilterType.GRAYSCALE, MagicFilterType.SKETCH, MagicFilterType.INVERT,
        MagicFilterType.VIGNETTE, MagicFilterType.CONTRAST
    )

    @JvmField
    var videoWidth = 0

    @JvmField
    var videoHeight = 0

    /** True once the first seek of the player has completed. */
    @JvmField
    var seekCompleted = false

    var videoPath = ""
    var videoDuration = 0L
    var mExtractVideoInfoUtil: VideoMetadata? = null
    /**
     * Screen width minus MARGIN on both sides: the width of the visible part of the thumbnail
     * strip.
     */
    var maxWidth = 0
    var seekBar: RangeSeekBar? = null
    /**
     * Converts strip scroll in px to video time in ms; used with lastScrollX to get scrollPos.
     */
    var msPerPx = 0f
    /**
     * Converts video time in ms to px; startPlay uses it to place and move the position icon.
     */
    var pxPerMs = 0f
    var thumbDirPath = ""
    /**
     * onDestroy sets its extractor's cancelled flag so extraction stops once the screen is gone.
     */
    var frameExtractThread: FrameCaptureThread? = null
    /**
     * startTime and endTime are absolute ms in the video: seek bar values plus scrollPos.
     */
    var startTime = 0L
    var endTime = 0L

    private var mediaPlayer: MediaPlayer? = null
    /**
     * How far, in ms, the strip has scrolled; added to the seek bar's values, which only cover the
     * visible part.
     */
    private var scrollPos = 0L
    /**
     * The running sum of every dx from onScrolled, kept because the listener only reports deltas.
     */
    private var lastScrollX = 0
    private var animator: ValueAnimator? = null
    private lateinit var thumbAdapter: TrimVideoAdapter
    /**
     * Disposed in onDestroy; addDisposable lets the observers register their subscriptions here.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * playHandler only carries the playback loop, so pauseVideo can clear it with
     * removeCallbacksAndMessages(null) without dropping results queued on resultHandler.
     */
    private val playHandler = Handler(Looper.getMainLooper())
    private val resultHandler = Handler(Looper.getMainLooper())

    /** Delivers results on the main thread (no RxAndroid here). */
    private val mainThread = Schedulers.from { resultHandler.post(it) }

    /** Receives the thumbnails FrameCaptureThread saves, one message per frame. */
    val frameHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only what == 0 with a VideoEditInfo payload is handled; each one is appended and
            // only the new item is notified, so the strip grows frame by frame.
            if (msg.what == 0 && msg.obj is VideoEditInfo) {
                thumbAdapter.videos.add(msg.obj as VideoEditInfo)
                thumbAdapter.notifyItemInserted(thumbAdapter.videos.size - 1)
            }
        }
    }

    /** Moves the selected range when a thumb of the seek bar is dragged. */
    val onRangeSeekBarChangeListener = object : RangeSeekBar.OnRangeSeekBarChangeListener {
        override fun onRangeSeekBarValuesChanged(
            bar: RangeSeekBar, minValue: Long, maxValue: Long, action: Int,
            isMin: Boolean, pressedThumb: RangeSeekBar.Thumb?
        ) {
            // minValue and maxValue are relative to the visible strip; adding scrollPos gives
            // absolute times, e.g. 2000 + 3000 = 5000 ms.
            startTime = minValue + scrollPos
            endTime = maxValue + scrollPos
            when (action) {
                MotionEvent.ACTION_DOWN -> pauseVideo()
                // While dragging, the player shows the frame at the edge being moved, so the user
                // sees where the cut will fall.
                MotionEvent.ACTION_MOVE -> seekTo(if (isMin) startTime else endTime)
                MotionEvent.ACTION_UP -> {
                    seekTo(startTime)
                    // Integer division rounds down, so a 15999 ms range shows as 15.
                    binding.cutTipsText.text = String.format(
                        getString(LibResString.string_cut_tips), (endTime - startTime) / 1000
                    )
                }
            }
        }
    }

    /**
     * For observers that subscribe elsewhere, so their work is disposed along with the screen.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trim_video)
        videoPath = intent.getStringExtra("videoPath") ?: ""
        // Stops before any player, tab or strip setup, so onDestroy only meets null players and
        // animators on this path.
        if (!File(videoPath).exists()) {
            Toast.makeText(this, "Video file does not exist", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Clears a filter left over from an earlier trim, since efficient reads this shared value.
        ConfigUtils.getInstance().magicFilterType = MagicFilterType.NONE
        maxWidth = ScreenUtils.getScreenWidth() - MARGIN * 2
        binding.toolbar.imgBack.setOnClickListener { finish() }
        binding.toolbar.tvRight.visibility = View.VISIBLE
        binding.toolbar.tvRight.text = "Done"
        binding.toolbar.tvRight.setOnClickListener { trimVideo() }

        // Each thumbnail is a tenth of the visible width, so ten of them fill the strip.
        thumbAdapter = TrimVideoAdapter(this, maxWidth / 10)
        binding.thumbnailList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.thumbnailList.adapter = thumbAdapter
        binding.thumbnailList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: msPerPx 100 and dx sums of 30 give scrollPos 3000 ms, so a bar
                // selection of 0..15000 becomes 3000..18000.
                lastScrollX += dx
                // The strip scrolled: the range keeps its length and moves with the strip.
                scrollPos = (msPerPx * lastScrollX).toLong()
                // Until TrimVideoInitObserver creates the seek bar, only scrollPos is tracked.
                val bar = seekBar ?: return
                startTime = bar.selectedMinValue + scrollPos
                endTime = bar.selectedMaxValue + scrollPos
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Seeks once, when scrolling settles, instead of on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    seekTo(startTime)
                }
            }
        })
        // Tabs and player are set up before the metadata load; the player only starts once the
        // surface exists and the media is prepared.
        initEffects()
        initPlayer()

        // The duration, strip and seek bar are set up by TrimVideoInitObserver.
        mExtractVideoInfoUtil = VideoMetadata(videoPath)
        // The path is emitted on the io scheduler and TrimVideoInitObserver receives it on the
        // main thread through mainThread.
        Observable.just<Any>(videoPath)
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)
            .subscribe(TrimVideoInitObserver(this))
    }

    /**
     * One tab per entry of filterTypes; only the first ("None") starts selected, matching the NONE
     * reset in onCreate, and each listener gets its tab index.
     */
    private fun initEffects() {
        val names = arrayOf("None", "Sepia", "Black & white", "Gray", "Sketch", "Invert", "Vignette", "Contrast")
        for (i in filterTypes.indices) {
            val item = EffectItem(names[i], filterTypes[i], i == 0)
            effectItems.add(item)
            val tab = LayoutInflater.from(this).inflate(com.welnero.lib_common.R.layout.item_choose_tag, binding.mLlEffectContainer, false)
            // Throws if the inflated tab layout has no view with id tv.
            val textView = tab.findViewById<TextView>(R.id.tv)!!
            textView.text = item.name
            updateTabStyle(textView, item, item.selected)
            tab.setOnClickListener(EffectTabClickListener(this, i))
            binding.mLlEffectContainer.addView(tab)
        }
    }

    /**
     * Marks the tab selected or not and colours its text to match.
     */
    fun updateTabStyle(textView: TextView, item: EffectItem, selected: Boolean) {
        item.selected = selected
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) com.welnero.lib_resource.R.color.colorAccent else com.welnero.lib_resource.R.color.white
            )
        )
    }

    private fun initPlayer() {
        binding.mSurfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // A new player is made each time the surface is created and released when it is
                // destroyed, so mediaPlayer is null whenever no surface exists.
                val player = MediaPlayer()
                mediaPlayer = player
                try {
                    player.setDataSource(videoPath)
                    player.setDisplay(holder)
                    player.setOnPreparedListener(TrimPreparedListener(this@TrimVideoActivity))
                    // Preparation is asynchronous; TrimPreparedListener continues once it
                    // finishes. A failure here is only logged and leaves an unprepared player in
                    // mediaPlayer.
                    player.prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Releasing here also makes seekTo, pauseVideo and startPlay do nothing until a
                // new surface brings a new player.
                mediaPlayer?.release()
                mediaPlayer = null
            }
        })
    }

    /**
     * Called by TrimSeekListener after the first seek: playback starts at the selected range.
     */
    fun onSeekCompleted() {
        // Set before startPlay so anything checking the flag during playback already sees the
        // first seek as done.
        seekCompleted = true
        startPlay()
    }

    private fun seekTo(ms: Long) {
        // The player takes an Int of ms, so positions past Int.MAX_VALUE ms would overflow.
        mediaPlayer?.seekTo(ms.toInt())
    }

    private fun pauseVideo() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        // Also drops the pending loop restart; without this a posted startPlay would resume
        // playback after the pause.
        playHandler.removeCallbacksAndMessages(null)
        animator?.cancel()
        binding.positionIcon.visibility = View.GONE
    }

    /**
     * Plays the selected range and moves the position icon across it; the range loops.
     */
    private fun startPlay() {
        // Does nothing while no player exists, e.g. before the surface is created or after it is
        // destroyed.
        val player = mediaPlayer ?: return
        player.seekTo(startTime.toInt())
        player.start()
        // Example: 3000..18000 gives 15000 ms, used both as the icon animation's length and as the
        // delay before the range replays.
        val duration = endTime - startTime
        val params = binding.positionIcon.layoutParams as FrameLayout.LayoutParams
        // Example: pxPerMs 0.02, startTime 5000 and scrollPos 3000 place the icon at MARGIN + 40
        // px.
        val start = (MARGIN + (startTime - scrollPos) * pxPerMs).toInt()
        val end = (MARGIN + (endTime - scrollPos) * pxPerMs).toInt()
        binding.positionIcon.visibility = View.VISIBLE
        // Stops an earlier animator so two animations never set the icon's margin at once.
        animator?.cancel()
        animator = ValueAnimator.ofInt(start, end).setDuration(duration).apply {
            addUpdateListener(LeftMarginUpdateListener(params, this@TrimVideoActivity))
            start()
        }
        // Clears any pending restart first, so exactly one loop is scheduled.
        playHandler.removeCallbacksAndMessages(null)
        playHandler.postDelayed({ startPlay() }, duration)
    }

    /**
     * Cuts the selected range out of the video; TrimVideoCutObserver then hands it to efficient().
     */
    private fun trimVideo() {
        // Stops playback and the loop so nothing plays under the progress dialog.
        pauseVideo()
        LoadingDialog.show(this, "Processing video...")
        val outputPath = outputDir() + File.separator + "cut_" + System.currentTimeMillis() + ".mp4"
        // VideoClipper is given seconds, e.g. 3000 ms becomes 3.0; the cut runs on io and
        // TrimVideoCutObserver receives it on the main thread.
        Observable.create(VideoClipper(startTime / 1000.0, endTime / 1000.0, videoPath, outputPath))
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)
            .subscribe(TrimVideoCutObserver(this))
    }

    /**
     * Re-encodes the file at a lower bit rate; VideoCompressObserver posts the result and closes
     * the screen.
     */
    fun compressVideo(path: String) {
        val compressedPath = outputDir() + File.separator + "compress_" + System.currentTimeMillis() + ".mp4"
        Observable.create<Any> { emitter ->
            Mp4Composer(path, compressedPath)
                .videoBitrate(1600000)
                .listener(object : Mp4Composer.Listener {
                    override fun onProgress(progress: Double) {}

                    override fun onCompleted() {
                        // Only a completed compose emits a path; a cancel completes with no value
                        // and a failure arrives as onError, so VideoCompressObserver must handle
                        // all three.
                        emitter.onNext(compressedPath)
                        emitter.onComplete()
                    }

                    override fun onCanceled() {
                        emitter.onComplete()
                    }

                    override fun onFailed(exception: Exception) {
                        emitter.onError(exception)
                    }
                })
                .start()
        }
            .observeOn(mainThread)
            .subscribe(VideoCompressObserver(this))
    }

    /** Folder for the cut, filtered and compressed files. */
    fun outputDir(): String {
        // Lives under cacheDir, so the system may clear these files; the folder is recreated
        // whenever it is missing.
        val dir = File(cacheDir, "jojo_video_file")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    override fun onPause() {
        super.onPause()
        // Pausing in onPause also cancels the loop and animation, so nothing keeps playing in the
        // background.
        pauseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingDialog.close()
        // Drops pending loop restarts and queued Rx results, so no callback touches the screen
        // after it is destroyed.
        playHandler.removeCallbacksAndMessages(null)
        resultHandler.removeCallbacksAndMessages(null)
        animator?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
        // Disposes every subscription registered through addDisposable.
        compositeDisposable.dispose()
        frameExtractThread?.extractor?.cancelled = true
    }
}
