/*
 * Lets the user write a titled post, attach either photos or one video, and submit it through
 * SendVideoViewModel. Media reach the grid adapter in three ways: from the picker dialog
 * (onConfirm), from the photo camera (onActivityResult) and from the video camera through an
 * EventBus message, and each way refreshes the count label. onSubmitClick then either posts
 * without media, compresses and uploads the photos, or uploads the video's first frame as a cover.
 * Upload and publish outcomes come back through the ViewModel's LiveData, which initListeners
 * observes. The fields videoPath, videoDuration, title, location and address hold the draft state
 * that these handlers share.
 */
package com.welnero.module_main.active

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.welnero.lib_common.adapter.SendVideoAdapter
import com.welnero.lib_common.adapter.SendVideoEntity
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.ChoosePicDialog
import com.welnero.lib_common.dialog.SendVideoDialogEntity
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.R
import com.welnero.module_main.VideoCameraActivity
import com.welnero.module_main.databinding.ActivitySendActiveShowBinding
import com.welnero.module_main.send.SendVideoViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.BottomListPopupView
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.UiChangeObserver
import com.welnero.module_main.bitmap.BitmapStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.welnero.module_main.image.compressImages
import com.welnero.module_main.image.notifyMediaScanner
import com.welnero.module_main.image.takePicture
import app.image.VideoMetadata
import org.json.JSONObject
import java.io.File
import java.util.ArrayList

class SendActiveShowActivity : BaseActivity<SendVideoViewModel,
        ActivitySendActiveShowBinding>(), SendVideoAdapter.OnRemoveListener, OnItemClickListener, ChoosePicDialog.OnConfirmListener {

    companion object {
        const val REQUEST_CODE = 0
    }

    var videoPath: String = ""
    var videoDuration: Long = 0
    var activeId: Int = 0
    var location = ""
    var address = ""
    private var photoPath = ""
    var title = ""
    private val permissionRequestCode = 112

    var selectedCount = 0

    lateinit var dialog: ChoosePicDialog

    private var adapter: SendVideoAdapter = SendVideoAdapter()

    private var itemDecoration: GridSpaceItemDecoration? = null

    /**
     * Reads the title, then takes one of three paths based on the grid: no media, photos only, or
     * a video. hasVideo ends up as the isVideo flag of the last adapter entry.
     */
    fun onSubmitClick() {
        title = mBinding.etContent.text.toString()
        if (TextUtils.isEmpty(title)) {
            showToast("Please enter a title")
            return
        }
        var hasVideo = false
        for ((_, _, _, isVideo) in adapter.data) {
            hasVideo = isVideo
        }
        // With no type 0 entries (only the add tile), location and address are cleared and the
        // post is sent with an empty file list and the current videoDuration.
        if (adapter.data.filter { it.type == 0 }.isEmpty()) {
            location = ""
            address = ""
            viewModel.postShowOrder(activeId, 0, ArrayList(),title, location, address,videoDuration)
            return
        }
        if (!hasVideo) {
            // Empty paths are skipped. The rest are compressed first, and the compressed paths are
            // uploaded as Files, with progress ignored by NoOpIntListenerTwo.
            setLoading(true)
            val files = ArrayList<String>()
            adapter.data.forEach {
                if (!TextUtils.isEmpty(it.path)) {
                    files.add(it.path)
                }
            }
            compressImages(this, files) {
                viewModel.doUploadFiles(ArrayList(it.map { item ->
                    File(item)
                }), NoOpIntListenerTwo())
            }
        } else {
            adapter.data.filter { it.type == 0 }.apply {
                if (this.isNotEmpty()) {
                    // time is divided by 1000 with integer division, so 15300 becomes 15.
                    videoDuration = this[0].time / 1000
                    videoPath = this[0].path
                    // Further taps on submit are blocked while the cover is prepared; the two
                    // early returns below make it clickable again.
                    mBinding.bottomBar.btnSubmit.isClickable = false
                    // The first frame of the video is uploaded as its cover
                    val path = videoPath
                    // An empty path or a missing file aborts the submit.
                    if (TextUtils.isEmpty(path)) {
                        mBinding.bottomBar.btnSubmit.isClickable = true
                        return@apply
                    }
                    val file = File(path)
                    if (!file.exists()) {
                        mBinding.bottomBar.btnSubmit.isClickable = true
                        return@apply
                    }
                    // The frame at time 0 is saved through BitmapStore under the given name, and
                    // that file is uploaded. release runs in finally, so the retriever is freed
                    // even if extraction or saving throws.
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(file.absolutePath)
                        viewModel.doUploadFile(
                            File(BitmapStore.saveBitmap(
                                "jojo_video_cover", retriever.getFrameAtTime(0L),
                                this@SendActiveShowActivity)), NoOpIntListenerThree())
                    } finally {
                        retriever.release()
                    }
                }
            }


        }
    }

    /**
     * Runs before initData attaches the adapter. It wires the remove and item-click callbacks,
     * seeds the grid with the type 1 add tile, and creates the picker dialog, whose confirmed
     * selection lands in onConfirm.
     */
    override fun initView() {
        adapter.onRemoveListener = this
        adapter.setOnItemClickListener(this)
        adapter.addData(SendVideoEntity(type = 1))
        dialog = ChoosePicDialog(this)
        dialog.onConfirmClickListener = this
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                title = p0.toString()
                // Keeps the title counter in step with the text; for example, 12 characters show
                // as 12/150.
                mBinding.tvTitleCount.text = title.length.toString() + "/150"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Shows a bottom list whose positions 0 (photo) and 1 (video) are passed to onChoosePicked.
     * The popup is destroyed on dismiss, so each tap builds a new one.
     */
    override fun onAddClick() {
        val config = PopupInfo()
        config.isDestroyOnDismiss = true
        val items = arrayOf(
            getString(com.welnero.lib_resource.R.string.string_choose_photo),
            getString(com.welnero.lib_resource.R.string.string_choose_video)
        )
        val popupView = BottomListPopupView(this, 0, 0)
        popupView.setStringData("choose", items, null)
        popupView.setCheckedPosition(-1)
        popupView.setOnSelectListener { position, text -> onChoosePicked(position, text) }
        popupView.popupInfo = config
        popupView.show()
    }

    /**
     * Position 0 needs storage and camera access before takePicture runs. Position 1 also needs
     * audio recording before VideoCameraActivity starts. A denial in either case only shows a
     * toast.
     */
    private fun onChoosePicked(from: Int, tag: String) {
        when (from) {
            0 -> {
                requestPermissions(arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA),
                        deniedCallback = {
                            showToast(getString(com.welnero.lib_resource.R.string.string_permission_tips))
                        }, grantedCallback = {
                    takePicture(this, permissionRequestCode) {
                        // photoPath is filled here and read later in onActivityResult, when the
                        // camera returns with permissionRequestCode.
                        photoPath = it
                    }
                })
            }
            1 -> {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.CAMERA),
                        deniedCallback = {
                            showToast(getString(com.welnero.lib_resource.R.string.string_permission_tips))
                        }, grantedCallback = {
                    startActivity(Intent(this, VideoCameraActivity::class.java))
                })
            }
        }
    }

    /**
     * Replaces the grid with the dialog's selection. hasVideo takes the isVideo flag of the last
     * entity and sets the limit: 1 for a video, 9 otherwise. The add tile is appended only for
     * fewer than 9 non-video items. For example, 3 photos give three entries plus the tile and the
     * label (3/9), while one video gives (1/1) and no tile.
     */
    override fun onConfirm(result: ArrayList<SendVideoDialogEntity>) {
        //先清空数据
        adapter.setNewData(ArrayList())
        val entities = result.map { SendVideoEntity(it.path, isVideo = it.isVideo, fileName = it.fileName, time = it.duration) }
        var hasVideo = false
        for ((_, _, _, isVideo) in entities) {
            hasVideo = isVideo
        }
        adapter.addData(entities)
        val total = if (hasVideo) 1 else 9
        if (entities.size < 9 && !hasVideo) {
            adapter.addData(SendVideoEntity(type = 1))
        }
        mBinding.tvCount.text = "（${adapter.data.filter { it.type != 1 }.size}/${total}）"
    }

    override fun onItemClick(adapters: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the add tile (type 1) reacts. It hides the keyboard and, once storage permission is
        // granted, opens the dialog prefilled with the current media, unless the dialog is already
        // showing.
        val slideData = this.adapter.data[position]
        if (slideData.type == 1) {
            KeyboardUtils.hideSoftInput(mBinding.etContent)
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    deniedCallback = {
                    }, grantedCallback = {
                if (!dialog.isShow) {
                    val config = PopupInfo()
                    config.isDestroyOnDismiss = true
                    dialog.popupInfo = config
                    dialog.show()
                    val data = ArrayList<SendVideoDialogEntity>()
                    // Each media entry is passed with its 1-based grid position as the first
                    // argument, plus its duration, path and video flag, and a file name that
                    // defaults to an empty string when null.
                    for (i in this.adapter.data.indices) {
                        if (this.adapter.data[i].type == 0) {
                            this.adapter.data[i].run {
                                data.add(
                                    SendVideoDialogEntity(
                                        (i + 1).toString(),
                                        duration = time,
                                        path = path,
                                        isVideo = isVideo,
                                        fileName = fileName ?: ""
                                    )
                                )
                            }
                        }
                    }
                    dialog.setDatas(data)
                }
            })
        }
    }

    override fun getLayoutResId2() = R.layout.activity_send_active_show

    /**
     * Registers for EventBus events, which onDestroy undoes, and reads the post id from the
     * intent's id extra, using 0 if it is absent.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        this.activeId = intent.getIntExtra("id", 0)
        // The decoration is built only while the field is null, so later calls reuse the same
        // instance, built with 3 and the dp_5 dimension for both spacing values.
        if (itemDecoration == null) {
            val dimensionPixelSize = com.welnero.lib_resource.R.dimen.dp_5
            itemDecoration = GridSpaceItemDecoration(3, resources.getDimension(dimensionPixelSize),
                    resources.getDimension(dimensionPixelSize))
        }
        viewModel.getDynamicLabel()
        // The adapter is created with the activity, because initView already configures it.
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(itemDecoration!!)

        mBinding.bottomBar.btnSubmit.text = "submit"
        mBinding.bottomBar.btnSubmit.visibility = View.VISIBLE
        mBinding.bottomBar.tvPostOrders.text = "Post orders"
    }

    override fun initListeners() {
        // Loading, errors, publish success and upload results all come back from the ViewModel as
        // LiveData tied to this activity's lifecycle; the uploads started in onSubmitClick report
        // here.
        viewModel.uiState.observe(this) { setLoading(it.loading) }
        viewModel.errorState.observe(this, ChangeObserver(this, 15))
        viewModel.publishSuccess.observe(this, UiChangeObserver(this, 14))
        viewModel.uploadResult.observe(this, ObserverDispatcher(this, 15))
        viewModel.uploadedFiles.observe(this, ResultObserver(this, 15))
        mBinding.bottomBar.btnSubmit.setOnClickListener {
            onSubmitClick()
        }
    }


    /**
     * Removing the last entry brings back the add tile, so the grid never stays empty; this label
     * always uses 9 as its limit.
     */
    override fun onRemove(position: Int) {
        adapter.remove(position)
        if (adapter.data.isEmpty()) {
            adapter.addData(SendVideoEntity(type = 1))
        }
        mBinding.tvCount.text = "（${adapter.data.filter { it.type != 1 }.size}/9）"
    }

    val pendingPaths = ArrayList<String>()

    /**
     * When the photo camera returns OK, the picker dialog is closed, the media scanner is told
     * about the new file, and the photo is placed first in the grid before the count is refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == permissionRequestCode && resultCode == Activity.RESULT_OK) {
            dialog.dismiss()
            notifyMediaScanner(this, File(photoPath))

            adapter.insertItem(0, SendVideoEntity(photoPath))
            mBinding.tvCount.text = "（${adapter.data.filter { it.type != 1 }.size}/9）"

        }


    }

    /**
     * Unregistering pairs with the register call in initData, so no events reach the activity once
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    public fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            10001 -> {
                // The camera hands back the recorded video's path, which replaces the chosen
                // media. runOnUiThread ensures the handler touches views on the main thread.
                runOnUiThread {
                    videoPath = (event.value as JSONObject).getString("videoPath")
                    // The event value is cast to JSONObject, and a missing duration string becomes
                    // 0. The video is then passed to onConfirm as the only entry, which clears any
                    // media chosen earlier.
                    val time = (VideoMetadata(videoPath).durationString ?: "0").toLong()
                    onConfirm(arrayListOf(SendVideoDialogEntity("1", path = videoPath, duration = time, isVideo = true, fileName = File(videoPath).name)))
                }
            }
        }
    }

}
