/*
 * Runs the screen for writing a post with a title, text, optional tags and either photos or one
 * video, then publishes it. Picked media live in the adapter, with an add tile after them while
 * more may be added; the pick dialog, the camera result and the recorded-video event all refill
 * that list. On submit, text-only posts are published at once. Photos are compressed and uploaded,
 * and the uploadedFiles observer then publishes with the returned URLs. A video is handed off in a
 * CompressAndUpdateDynamicEvent and the activity closes. Tag data comes from the view model into
 * labels, and the tag dialog edits selectLabels.
 */
package com.welnero.module_main.send

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import app.progress.ProgressListener
import com.blankj.utilcode.util.KeyboardUtils
import com.welnero.lib_common.adapter.SendVideoAdapter
import com.welnero.lib_common.adapter.SendVideoEntity
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.dialog.ChooseLabelDialog
import com.welnero.lib_common.dialog.ChoosePicDialog
import com.welnero.lib_common.dialog.SendVideoDialogEntity
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_utils.event.CompressAndUpdateDynamicEvent
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.R
import com.welnero.module_main.VideoCameraActivity
import com.welnero.module_main.databinding.FragmentSendBaoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.XPopup
import app.image.VideoMetadata
import com.welnero.module_main.image.compressImages
import com.welnero.module_main.image.createImageFile
import com.welnero.module_main.image.createImageUri
import com.welnero.module_main.image.notifyMediaScanner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Implements four callback interfaces so it can act as its own listener for media removal, tag
 * confirmation, item clicks and media-pick confirmation.
 */
class SendBaoFragment : BaseFragment<SendVideoViewModel, FragmentSendBaoBinding>(), SendVideoAdapter.OnRemoveListener,
    ChooseLabelDialog.OnConfirmClickListener, OnItemClickListener, ChoosePicDialog.OnConfirmListener {

    /**
     * Holds picked media items (TYPE_PATH) and at most one TYPE_ADD tile; every count shown to the
     * user filters the add tile out.
     */
    private var adapter: SendVideoAdapter = SendVideoAdapter()
    private var spaceDecoration: GridSpaceItemDecoration? = null
    private lateinit var selectLabelsDialog: ChooseLabelDialog
    private lateinit var dialog: ChoosePicDialog
    /**
     * Kept in step by the title watcher, but submit reads etTitle directly rather than this field.
     */
    private var title: String = ""
    @JvmField
    var content: String = ""
    @JvmField
    var category: String = ""
    @JvmField
    var subtitle: String = ""
    private var duration: Long = 0
    @JvmField
    var pageIndex: Int = 0
    /**
     * Cache of every tag returned by getDynamicLabel; it is refilled in place, so allLabels keeps
     * pointing at the same list.
     */
    private val labels: ArrayList<LabelResponse> = ArrayList()
    val selectLabels: ArrayList<LabelResponse> = ArrayList()
    // The names UiChangeObserver and TaggedObserver use for the two label lists: the same objects.
    @JvmField
    val allLabels: ArrayList<LabelResponse> = labels
    @JvmField
    val selectedLabels: ArrayList<LabelResponse> = selectLabels
    /**
     * Below Android 10 this holds an absolute file path; from Android 10 it holds the MediaStore
     * Uri string produced in capturePhoto.
     */
    private var photoPath = ""
    private val requestCodeCamera = 112
    @JvmField
    val videoPaths = ArrayList<String>()
    @JvmField
    var remark = ""
    @JvmField
    var type = 2

    override fun getLayoutResId() = R.layout.fragment_send_bao

    override fun startObserve() {
        viewModel.apply {
            //获取标签
            labels.observe(this@SendBaoFragment) {
                // Clears and refills rather than reassigning, because allLabels is the same list
                // object and must see the new data.
                this@SendBaoFragment.labels.clear()
                this@SendBaoFragment.labels.addAll(it)
            }
            //发布视频
            publishSuccess.observe(this@SendBaoFragment) {
                // A successful publish closes the host activity, so nothing on this screen is
                // reset afterwards.
                activity?.finish()
            }
            //监听状态
            uiState.observe(this@SendBaoFragment) {
                // The loading indicator is only switched on here. uploadResult and errorState switch it off.
                if (it.loading) {
                    setLoading(true)
                }
            }
            //监听报错
            errorState.observe(this@SendBaoFragment) {
                setLoading(false)
                // Re-enables the submit button that onSubmitClick disabled, so the user can retry
                // after a failure.
                binding.btnSubmit.isClickable = true
                showToast(it.msg)
            }
            //发布动态
            uploadResult.observe(this@SendBaoFragment) {
                // Ends the loading state turned on at submit; the publish call that follows is
                // triggered by uploadedFiles.
                setLoading(false)
            }
            uploadedFiles.observe(this@SendBaoFragment) {
                // Reduces each uploaded file entry to its url, the only part the publish call
                // needs.
                val files = mutableListOf<String>()
                it.forEach { file ->
                    files += file.url
                }
                videoPaths += files
                // Publishes once the image upload finishes, sending empty category and subtitle
                // here, unlike the text-only path.
                viewModel.postPublishVideo(
                    "0",
                    0,
                    "",
                    "",
                    content,
                    "",
                    videoPaths,
                    selectLabels.map { label -> label.tagId },
                    0,
                    type,
                    0L,
                    binding.etTitle.text.toString(),
                    1
                )
            }
        }

        binding.btnSubmit.setOnClickListener {
            //提交
            onSubmitClick(binding.btnSubmit)
        }
    }

    override fun initData() {
        adapter.onRemoveListener = this
        adapter.setOnItemClickListener(this)
        // Starts the list with only the add tile, so the grid always offers a way to pick media.
        adapter.addData(SendVideoEntity(type = TYPE_ADD))
        dialog = ChoosePicDialog(requireContext())
        dialog.onConfirmClickListener = this
        //监听标题
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                title = s.toString()
                // Shows the title length against 12, e.g. "hello" gives "5/12"; the watcher only
                // displays the count and does not trim the text.
                binding.tvTitleCount.text = "${title.length}/12"
            }
        })
        //监听内容
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
                // Same counter for the body, e.g. 40 characters gives "40/150".
                binding.tvContentLength.text = "${content.length}/${MAX_CONTENT_LENGTH}"
            }
        })
        //选择标签
        binding.llSelectTag.setSingleClickListener {
            // Both fields lose the keyboard so the popup is not covered by it.
            KeyboardUtils.hideSoftInput(binding.etTitle)
            KeyboardUtils.hideSoftInput(binding.etContent)
            XPopup.Builder(requireContext()).apply {
                hasShadowBg(true)
            }.asCustom(selectLabelsDialog).show()
            // Data is pushed after show on the same reused dialog; passing selectLabels pre-marks
            // the tags already chosen.
            selectLabelsDialog.setLabelData(labels)
            selectLabelsDialog.setSelectData(selectLabels)
        }
    }

    override fun initListeners() {
        // 注册EventBus
        EventBus.getDefault().register(this)
        // Built only once; selectLabelsDialog below must exist before llSelectTag is clicked,
        // since that click uses it.
        if (spaceDecoration == null) {
            spaceDecoration = GridSpaceItemDecoration(
                3,
                resources.getDimension(com.welnero.lib_resource.R.dimen.dp_5),
                resources.getDimension(com.welnero.lib_resource.R.dimen.dp_5)
            )
        }
        selectLabelsDialog = ChooseLabelDialog(requireContext())
        selectLabelsDialog.onConfirmClickListener = this
        // The adapter is created with the fragment, because initData already configures it.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(spaceDecoration!!)//间距
        // Starts the tag request; the result arrives asynchronously through the labels observer.
        viewModel.getDynamicLabel()
    }

    /**
     * Removes one item, and if the list becomes empty (for example after removing a lone video,
     * which has no add tile), puts the add tile back.
     */
    override fun onRemove(index: Int) {
        adapter.removeAt(index)
        if (adapter.data.size == 0) {
            adapter.addData(SendVideoEntity(type = TYPE_ADD))
        }
        // Counts media only, e.g. two photos plus the add tile shows "（2/9）".
        binding.tvCountSelect.text =
            "（${adapter.data.filter { it.type != TYPE_ADD }.size}/9）"
    }

    /**
     * Replaces the whole list with the dialog's picks; isVideo ends up as the flag of the last
     * pick only.
     */
    override fun onConfirm(path: ArrayList<SendVideoDialogEntity>) {
        adapter.setList(mutableListOf())
        val list = ArrayList<SendVideoEntity>()
        var isVideo = false
        path.forEach {
            list.add(SendVideoEntity(it.path, isVideo = it.isVideo, time = it.duration, fileName = it.fileName))
            isVideo = it.isVideo
        }
        adapter.addData(list)
        // Three photos give three items plus an add tile and "（3/9）"; one video gives a single
        // item, no add tile and "（1/1）"; an empty pick gives only the add tile and "（0/9）".
        if (list.size < 9 && !isVideo) {
            adapter.addData(SendVideoEntity(type = TYPE_ADD))
        }
        binding.tvCountSelect.text =
            "（${adapter.data.filter { it.type != TYPE_ADD }.size}/${if (isVideo) 1 else 9}）"
    }

    /**
     * Copies the dialog result into selectLabels, which the submit paths map to tag ids.
     */
    override fun onConfirm2(data: ArrayList<LabelResponse>) {
        selectLabels.clear()
        selectLabels.addAll(data)
        // An empty selection hides the tag row, so no blank strip is left.
        if (data.size == 0) {
            binding.flowLayout.visibility = View.GONE
        } else {
            binding.flowLayout.visibility = View.VISIBLE
        }
        // Inflates a fresh chip per tag each time and replaces all children, so tags that were
        // deselected disappear.
        binding.flowLayout.setChildren(data.map { it ->
            val view = LayoutInflater.from(requireContext()).inflate(com.welnero.lib_common.R.layout.item_choose_tag, null)
            view.tag = it.tagName
            view.findViewById<TextView>(R.id.tv)!!.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Adds a bottom margin to each chip so wrapped rows stay apart.
                params.bottomMargin =
                    this@SendBaoFragment.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_16)
                setLayoutParams(params)
                tag = it.tagName
                text = "#${it.tagName}"
            }
            view
        })
    }

    //选图
    override fun onItemClick(adapters: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Only the add tile opens the picker; taps on picked media do nothing here.
        if (adapter.data[position].type == TYPE_ADD) {
            KeyboardUtils.hideSoftInput(binding.etContent)
            KeyboardUtils.hideSoftInput(binding.etTitle)
            // The empty denial callback means refusing storage permission gives no feedback.
            requestPermissions(arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE), {}) {
                //相册
                //打开选择内容的页面
                if (!dialog.isShow) {
                    // The isShow check stops a second tap from stacking another copy of the same
                    // dialog.
                    XPopup.Builder(requireContext()).apply {
                        hasShadowBg(true)
                    }.asCustom(dialog).show()
                    //图片
                    val list = ArrayList<SendVideoDialogEntity>()
                    // Sends the current picks back into the dialog, each labelled by its adapter
                    // position plus one, so earlier choices appear preselected.
                    adapter.data.indices.forEach { index ->
                        if (adapter.data[index].type == TYPE_PATH) {
                            list.add(
                                SendVideoDialogEntity(
                                    "${index + 1}",
                                    path = adapter.data[index].path,
                                    duration = adapter.data[index].time,
                                    isVideo = adapter.data[index].isVideo,
                                    fileName = adapter.data[index].fileName ?: ""
                                )
                            )
                        }
                    }
                    dialog.setDatas(list)
                }
            }
        }
    }

    /**
     * Position 0 takes a photo and position 1 records a video; the chosen index goes to
     * requestCameraPermission.
     */
    override fun onAddClick() {
        val array = arrayOf(
            getString(com.welnero.lib_resource.R.string.string_choose_photo),
            getString(com.welnero.lib_resource.R.string.string_choose_video)
        )
        XPopup.Builder(context).apply {
            hasShadowBg(true)
        }.asBottomList(
            "choose", array, null, -1
        ) { position, text -> requestCameraPermission(position, text) }.show()
    }

    /**
     * Rejects empty text, then branches: photos are compressed and uploaded, a video is handed off
     * by event, and no media publishes directly.
     */
    private fun onSubmitClick(view: View) {
        content = binding.etContent.text.toString()
        if (TextUtils.isEmpty(content).not()) {
            // Keeps the isVideo flag of the last adapter item, so the branch depends on the item
            // that ends the list.
            var isVideo = false
            adapter.data.forEach {
                isVideo = it.isVideo
            }
            // Blocks repeated taps; only errorState makes the button clickable again.
            view.isClickable = false
            if (adapter.data.filter { it.type == TYPE_PATH }.isNotEmpty()) {
                if (!isVideo) {//图片压缩上传
                    setLoading(true)
                    // Only items with a non-empty path are compressed; the callback uploads the
                    // compressed files, and the publish happens in the uploadedFiles observer.
                    compressImages(requireContext(),
                        adapter.data.filter { !TextUtils.isEmpty(it.path) }.map { it.path }) {
                        viewModel.doUploadFiles(
                            ArrayList(it.map { path -> File(path) }),
                            object : ProgressListener {
                                override fun onProgress(progress: Int) {}
                            })
                    }
                } else {//视频压缩上传
                    val list = adapter.data.filter { it.type == TYPE_PATH }
                    // Converts milliseconds to whole seconds, e.g. 15300 becomes 15.
                    duration = list[0].time / 1000
                    val meta = VideoMetadata(list[0].path)
                    // Gives 1 for upright or square video as shown and 2 for landscape; e.g.
                    // 1920x1080 rotated 90 gives 1, and 1280x720 unrotated gives 2.
                    val ratio = if (meta.rotation == 90 || meta.rotation == 270) {
                        if (meta.width > meta.height) 1
                        else 2
                    } else {
                        if (meta.width <= meta.height) 1
                        else 2
                    }
                    // Compression and upload of the video are left to whichever subscriber handles
                    // this event; the fragment does not wait for the result.
                    EventBus.getDefault().post(
                        CompressAndUpdateDynamicEvent(
                            "0",
                            0,
                            "",
                            "",
                            true,
                            content,
                            list[0].path,
                            videoPaths,
                            ArrayList(selectLabels.map { it.tagId }),
                            0,
                            type,
                            "",
                            "",
                            arrayListOf("0", "0"),
                            duration,
                            binding.etTitle.text.toString(),
                            1,
                            ratio
                        )
                    )
                    // Closes right away, so any failure in the video upload cannot be reported on
                    // this screen.
                    activity?.finish()
                }
            } else {//不带视频 不带图片
                // With no media, publishes at once and passes category and subtitle through.
                viewModel.postPublishVideo(
                    "0",
                    0,
                    category,
                    subtitle,
                    content,
                    "",
                    videoPaths,
                    selectLabels.map { it.tagId },
                    0,
                    type,
                    0L,
                    binding.etTitle.text.toString(),
                    1
                )
            }
        } else {
            // Empty text stops submission before any upload starts or the button is disabled.
            showToast("Please enter content")
        }
    }

    private fun requestCameraPermission(action: Int, name: String?) {
        // Any other index is ignored, and name is unused.
        when (action) {
            0 -> takePhoto()
            1 -> takeCamera()
        }
    }

    //拍照
    private fun takePhoto() {
        // A denial shows the permission tip; approval opens the camera.
        requestPermissions(arrayOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA), {
            showToast(getString(com.welnero.lib_resource.R.string.string_permission_tips))
        }) {
            capturePhoto()
        }
    }

    //录视频
    private fun takeCamera() {
        requestPermissions(arrayOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA), {
            showToast(getString(com.welnero.lib_resource.R.string.string_permission_tips))
        }) {
            activity?.let {
                // The recorded video comes back through a MessageEvent with code 10001, handled in
                // onMessageEvent.
                it.startActivity(Intent(it, VideoCameraActivity::class.java))
            }
        }
    }

    //调用相机拍照，照片路径保存到photoPath
    private fun capturePhoto() {
        // From Android 10 the photo goes to a MediaStore Uri instead of a file made here.
        val appAtLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing when no app can handle image capture.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            // 创建用于保存照片的文件或Uri
            var photoFile: File? = null
            var photoURI: Uri? = null
            if (appAtLeastQ) {
                //适配Android10
                photoURI = createImageUri(requireContext())
            } else {
                try {
                    // 创建临时照片文件，保存路径到photoPath属性中
                    photoFile = createImageFile(requireContext())
                    photoFile?.let {
                        photoPath = it.absolutePath
                        photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Android 7.0+: 使用FileProvider
                            FileProvider.getUriForFile(
                                requireContext(),
                                "${requireContext().packageName}.fileprovider",
                                it
                            )
                        } else {
                            // Android 7.0以下直接使用文件Uri
                            Uri.fromFile(it)
                        }
                    }
                } catch (ex: IOException) {
                    // On failure photoURI stays null, so the check below skips launching the
                    // camera.
                    ex.printStackTrace()
                }
            }

            if (photoURI != null) {
                if (appAtLeastQ) {
                    // On Android 10 and above, the Uri string becomes photoPath because there is
                    // no file path.
                    photoPath = photoURI.toString()
                } else {
                    photoFile?.let { photoPath = it.absolutePath }
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Lets the camera app write the picture into the Uri it is given.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(intent, requestCodeCamera)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or any other request code leaves the list unchanged.
        if (requestCode == requestCodeCamera && resultCode == Activity.RESULT_OK) {
            dialog.dismiss()
            // Tells the media scanner about the new picture, then inserts it at position 0, before
            // the add tile.
            notifyMediaScanner(requireContext(), File(photoPath))
            //通知更新
            adapter.insertItem(
                0, SendVideoEntity(
                    path = photoPath
                )
            )
            binding.tvCountSelect.text =
                "（${adapter.data.filter { it.type != TYPE_ADD }.size}/9）"
        }
    }

    override fun onDestroy() {
        // Matches the register call in initListeners, so the destroyed fragment no longer receives
        // events.
        super.onDestroy()
        // 反注册事件
        EventBus.getDefault().unregister(this)
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only code 10001 is handled: the camera hands back the recorded video's path, which then
        // replaces the chosen media. The work is moved to the UI thread because the event may
        // arrive on the posting thread.
        if (messageEvent.code == 10001) activity?.runOnUiThread {
            // The event value must be a JSONObject holding videoPath.
            val videoPath = (messageEvent.value as JSONObject).getString("videoPath")
            // The metadata duration string is parsed as a number; a missing one counts as 0.
            val time = (VideoMetadata(videoPath).durationString ?: "0").toLong()
            // Goes through onConfirm, so the recording replaces any picked media and the count
            // becomes "（1/1）" with no add tile.
            onConfirm(arrayListOf(SendVideoDialogEntity("1", path = videoPath, duration = time, isVideo = true, fileName = File(videoPath).name)))
        }
    }

    companion object {
        /**
         * Used only for the content counter text.
         */
        const val MAX_CONTENT_LENGTH = 150

        // 列表项类型：已选的图片或视频
        private const val TYPE_PATH = 0

        // 列表项类型：添加按钮
        private const val TYPE_ADD = 1
    }
}
