/*
 * Screen for sending feedback: the user types text and attaches up to nine media items in a grid,
 * taken with the camera or picked through V2SendVideoDialog. Submitting with attachments
 * compresses their paths, uploads the files through the view model, and the uploadedFiles observer
 * then posts the question with the returned URLs. Without attachments, only the text is posted.
 * The grid adapter keeps an extra entry of type 1 as the add button, so every count shown excludes
 * type 1 entries. The adapter and dialog are lateinit and are only usable after initView has run.
 */
package com.welnero.module_mine.question

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.PopupInfo
import image.compressImages
import image.notifyMediaScanner
import image.takePicture
import com.blankj.utilcode.util.KeyboardUtils
import com.welnero.lib_common.adapter.SendVideoAdapter
import com.welnero.lib_common.adapter.SendVideoEntity
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.SendVideoDialogEntity
import com.welnero.lib_common.dialog.V2SendVideoDialog
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_common.requestPermissions
import com.welnero.module_mine.R
import com.welnero.lib_resource.R as CommonR
import com.welnero.module_mine.databinding.ActivityQuestionBinding
import com.welnero.module_mine.mine.MineViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File

class QuestionActivity : BaseActivity<MineViewModel, ActivityQuestionBinding>(), SendVideoAdapter.OnRemoveListener,
    OnItemClickListener, V2SendVideoDialog.OnConfirmClickListener {
    companion object{
        const val mode = 0
    }
    /**
     * Created once and cached; it spaces a three-column grid by dp_8 in both directions.
     */
    private var itemDecoration: GridSpaceItemDecoration? = null
    private lateinit var adapter: SendVideoAdapter
    private lateinit var dialog: V2SendVideoDialog
    @JvmField
    var questionId = 0
    private val requestCode = 112 // request code for taking a photo
    /**
     * Filled by the takePicture callback and read in onActivityResult once the camera returns.
     */
    private var photoPath = ""

    /**
     * Hides the keyboard when a press starts outside the focused EditText. For example, with a
     * field at left 40, top 200, size 600×100, a press at (700, 250) has x ≥ 640 and so counts as
     * outside. The bounds are exclusive, so a press exactly on an edge also hides the keyboard.
     * Every event is still passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.height
                val right = left + v.width
                val event = ev as MotionEvent
                if (!(event.x > left && event.x < right
                            && event.y > top && event.y < bottom)
                ) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }





    override fun getLayoutResId2(): Int = R.layout.activity_question

    /**
     * Replaces the whole grid with the dialog's selection rather than merging. The add button is
     * appended only below nine items, so three picks give three items plus the button and show
     * "（3/9）", while nine picks leave no add slot.
     */
    override fun onConfirm(maps: ArrayList<SendVideoDialogEntity>) {
        adapter.replaceData(arrayListOf())
        val list = arrayListOf<SendVideoEntity>()
        maps.forEach {
            val path = it.path
            val isVideo = it.isVideo
            val time = it.duration.toLong()
            val fileName = it.fileName
            list.add(SendVideoEntity(path = path, time = time, isVideo = isVideo, fileName = fileName))
        }
        adapter.addData(list)
        if (list.size < 9) {
            adapter.addMoreButton(SendVideoEntity(type = 1))
        }
        mBinding.tvCount.text = "（${adapter.data.filter { it.type != 1 }.size}/9）"


    }


    /**
     * The tip stays hidden, and the link to the question list is wired only for a new question
     * (questionId 0).
     */
    override fun initData() {
        mBinding.llTip.visibility = View.GONE
        if (questionId == 0) {
            mBinding.tvRight.setSingleClickListener {
                mBinding.llTip.visibility = View.GONE
                navigateTo("/mine/QuestionListActivity")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The config is fetched again on every resume.
        viewModel.getMessageConfig()
    }

    override fun initView() {
        if (itemDecoration == null) {
            itemDecoration = GridSpaceItemDecoration(
                3,
                resources.getDimension(CommonR.dimen.dp_8),
                resources.getDimension(CommonR.dimen.dp_8)
            )
        }
        questionId = intent.getIntExtra("id", 0)
        mBinding.imgBack.setSingleClickListener {
            finish()
        }
        // The title and the right-hand label both depend on questionId, which must be read before
        // these lines.
        mBinding.tvTitle.text = if (questionId == 0) getString(CommonR.string.string_find_question) else "Continue to give feedback"
        adapter = SendVideoAdapter(false, 9, showBottom = false, spanCount = 5)
        mBinding.rvImages.adapter = adapter
        mBinding.rvImages.addItemDecoration(itemDecoration!!)
        adapter.onRemoveListener = this
        adapter.setOnItemClickListener(this)
        // The grid starts with only the add button, so it never starts empty.
        adapter.addMoreButton((SendVideoEntity(type = 1)))
        dialog = V2SendVideoDialog(this, false)
        dialog.maxLength = 9
        dialog.onConfirmClickListener = this

        mBinding.tvRight.text = if (questionId == 0) "Problem record" else ""
        mBinding.etContent.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the current text length against 100 after each edit.
                    mBinding.tvContentCount.text = "${s.toString().length}/100"
                }

            }
        )
    }

    @JvmField
    val imagePaths = arrayListOf<String>()
    override fun startObserve() {
        viewModel.run {
            uiState.observe(this@QuestionActivity) {
                setLoading(it.loading)
            }
            errorState.observe(this@QuestionActivity) {
                setLoading(false)
                showToast(it.msg)
            }
            // This is the second stage of a submit with attachments: the post is made only when
            // the upload returned at least one file.
            uploadedFiles.observe(this@QuestionActivity) {
                if (!it.isNullOrEmpty()) {
                    viewModel.postQuestion(questionId, mBinding.etContent.text.toString(), ArrayList(it.map { file -> file.url }))
                }
            }
        }

        mBinding.btnSubmit.setOnClickListener {
            val list = arrayListOf<SendVideoEntity>()
            adapter.data.forEach {
                // Entries of type 0 are real attachments; the add button (type 1) is left out.
                if (it.type == 0) {
                    list.add(it)
                }
            }
            if (list.isNotEmpty()) {
                setLoading(true)
                // Only entries with a non-empty path are compressed, and the callback receives the
                // compressed paths, which are wrapped as Files for upload.
                compressImages(this, adapter.data.filter { !TextUtils.isEmpty(it.path) }
                    .map { it.path }) {
                    viewModel.doUploadFiles(ArrayList(it.map { path -> File(path) }), ForPageListener())
                }
            } else {
                // Text is required only when there are no attachments; a submit with attachments
                // goes ahead even with empty text.
                if (TextUtils.isEmpty(mBinding.etContent.text)) {
                    showToast("Please enter feedback content")
                    return@setOnClickListener
                }
                viewModel.postQuestion(questionId, mBinding.etContent.text.toString(), imagePaths)
            }

        }

        viewModel.messageConfig.observe(this) {

        }
    }

    /**
     * After a removal, the add button is put back only when the list becomes completely empty.
     */
    override fun onRemove(position: Int) {
        adapter.removeItem(position)
        if (adapter.data.size == 0) {
            adapter.addMoreButton((SendVideoEntity(type = 1)))
        }
        mBinding.tvCount.text = "（${adapter.data.filter { it.type != 1 }.size}/9）"
    }


    /**
     * Only taps on the add button (type 1) are handled; taps on attachments do nothing here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = this.adapter.data[position]
        when (entity.type) {
            1 -> {
                requestPermissions(permissions = arrayOf(
                    WRITE_EXTERNAL_STORAGE, CAMERA
                ),
                    deniedCallback = {
                        showToast(getString(CommonR.string.string_permission_tips))

                    }) {
                    // Skipped if the dialog is already showing, so repeated taps do not seed it
                    // twice.
                    if (!dialog.isShow()) {
                        val popupConfig = PopupInfo()
                        popupConfig.isDestroyOnDismiss = true
                        dialog.popupInfo = popupConfig
                        dialog.show()
                        val list = arrayListOf<SendVideoDialogEntity>()
                        for (i in this.adapter.data.indices) {
                            if (this.adapter.data[i].type==0) {
                                // Each current attachment is passed to the dialog with a 1-based
                                // id taken from its adapter index, so the dialog opens with the
                                // existing selection.
                                list.add((SendVideoDialogEntity((i+1).toString(), duration = this.adapter.data[i].time, path = this.adapter.data[i].path, fileName = this.adapter.data[i].fileName ?: "", isVideo = this.adapter.data[i].isVideo)))
                            }
                        }
                        dialog.setDatas(list)
                    }
                }
            }
        }
    }

    /**
     * Camera path: after permissions are granted, the photo's file path is stored before the
     * result comes back.
     */
    override fun onAddClick() {
        requestPermissions(permissions = arrayOf(
            WRITE_EXTERNAL_STORAGE, CAMERA
        ), deniedCallback = {
            showToast(getString(CommonR.string.string_permission_tips))
        }) {
            takePicture(this, requestCode) {
                photoPath = it
            }
        }
    }

    //拍摄照片成功的回调
    override fun onActivityResult(requestCode1: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode1, resultCode, data)
        // Only this screen's own camera request with RESULT_OK is handled. The dialog's selection
        // is reset, the photo is registered with the media scanner, and the photo is inserted
        // first in the grid before the count is refreshed.
        if (requestCode1==this.requestCode&&resultCode== RESULT_OK) {
            dialog.resetSelection()
            notifyMediaScanner(this, File(photoPath))
            adapter.insertItem(0, SendVideoEntity(path = photoPath))
            mBinding.tvCount.text = "（${adapter.data.filter { it.type != 1 }.size}/9）"
        }
    }








}
