/*
 * Runs the report screen: the user picks one reason tag, types a description, may attach one
 * gallery image, then confirms in a dialog. A tag click stores that tag's text in content. A
 * picked image is resolved to a file path, shown, and uploaded through SquareViewModel, and its
 * uploadedFile result fills extra. initData reads reportType, reportId and fieldNo from the
 * launching Intent. On confirm, ConfirmListener reads these public fields and the text box and
 * calls postReport, and the reportSuccess observer handles the outcome.
 */
package com.welnero.module_main.report

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.ConfirmDialog
import com.welnero.lib_common.entity.TagBean
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_resource.R
import com.welnero.module_main.databinding.ActivityReportBinding
import com.welnero.module_main.square.SquareViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ai.module_ai.UiChangeObserver
import app.progress.ProgressListener
import java.io.File

/**
 * 举报界面
 */
class ReportActivity : BaseActivity<SquareViewModel, ActivityReportBinding>(),
    OnItemClickListener, ProgressListener {

    companion object{
        /**
         * 默认举报类型
         */
        const val DEFAULT_REPORT_TYPE = 0
    }

    /**
     * Read from the "reportType" extra in initData, with DEFAULT_REPORT_TYPE as the fallback.
     */
    var reportType = DEFAULT_REPORT_TYPE
    /**
     * Set only when the picker returns a single uri; this is the file passed to doUploadFile.
     */
    var imageFile: File?= null
    lateinit var tagAdapter: TagViewAdapter
    /**
     * Marks gallery results so that onActivityResult reacts only to this picker's reply.
     */
    val pickImageRequestCode = 1001
    /**
     * Kept public, like the fields below, because ConfirmListener reads them when it posts the
     * report.
     */
    var reportId = ""
    var fieldNo = ""
    /**
     * Holds the chosen tag's text; it starts empty and is replaced on each tag click.
     */
    var content: String? = ""
    /**
     * Starts empty and later holds the uploaded image's url.
     */
    var extra: String? = ""

    override fun initView() {
        // Builds the five reason tags, which the grid lays out two per row.
        val tags = ArrayList<TagBean>()
        tags.add(TagBean(getString(R.string.string_select_the_cover)))
        tags.add(TagBean(getString(R.string.string_insults_abuse)))
        tags.add(TagBean(getString(R.string.string_sensitive_information)))
        tags.add(TagBean(getString(R.string.string_infringement_of_right)))
        tags.add(TagBean(getString(R.string.string_else)))
        tagAdapter = TagViewAdapter()
        mBinding.rvTags.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvTags.addItemDecoration(GridSpaceItemDecoration(2, 10f, 10f))
        mBinding.rvTags.adapter = tagAdapter
        // Clicks come back to onItemClick, which keeps a single tag selected.
        tagAdapter.setOnItemClickListener(this)
        tagAdapter.setList(tags)
    }

    override fun getLayoutResId2() = com.welnero.module_main.R.layout.activity_report

    override fun initData() {
        reportType = intent.getIntExtra("reportType", DEFAULT_REPORT_TYPE)
        // Calling toString on the nullable extra turns a missing value into the text "null"; the
        // string template for fieldNo does the same.
        reportId = intent.getStringExtra("reportId").toString()
        fieldNo = "${intent.getStringExtra("fieldNo")}"
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                // Shows the current length over 150; for example, 42 characters gives "42/150".
                // This listener only displays the count.
                mBinding.tvCount.text = "$length/150"
            }
        })
        //设置标题
        mBinding.toolbar.tvTitle.text = getString(R.string.string_report)
    }

    /**
     * Receives upload progress from doUploadFile but does not change the screen.
     */
    override fun onProgress(progress: Int) {

    }

    override fun initListeners() {
        viewModel.uiState.observe(this) {
        }
         mBinding.toolbar.imgBack.setSingleClickListener {
                    finish()
         }
        mBinding.btConfirm.setSingleClickListener {
            // The report is not sent here; the dialog's listener posts it once the user confirms.
            val confirmListener = ConfirmListener(this@ReportActivity)
            val confirmDialog = ConfirmDialog(this, confirmListener)
            confirmDialog.toggle()
            confirmDialog.tv_dialog_title.text = getString(R.string.text_tips)
            confirmDialog.tv_dialog_content.text = getString(R.string.string_report_current_content)
        }
        mBinding.addImage.setSingleClickListener {

            requestPermissions(arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), {
                showToast("")
            }) {
                //进入相册选择图片
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                // The picked result returns to onActivityResult under pickImageRequestCode.
                startActivityForResult(intent, pickImageRequestCode)
            }
        }
        viewModel.uiState.observe(this) {
        }
        // The uploaded image's url is sent with the report; a successful report closes the screen.
        viewModel.uploadedFile.observe(this) { extra = it?.url }
        viewModel.reportSuccess.observe(this, UiChangeObserver(this, 15))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 相册选择图片
        if (requestCode == pickImageRequestCode) {
            // Without a result Intent there is nothing to read, so the current image and extra
            // stay as they were.
            if (data == null) {
                return
            }
            // Multi-item results arrive in clipData; only the single data uri branch loads and
            // uploads an image.
            val clipData = data.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val clipItem = clipData.getItemAt(i)
                    val uri = clipItem.uri
                }
            } else {
                val uri = data.data
                if (uri != null) {
                    // Each getImagePath call runs its own MediaStore query.
                    mBinding.addImage.loadImage(getImagePath(uri))
                    imageFile = File(getImagePath(uri))
                    //获取到文件,可以上传
                    viewModel.doUploadFile(imageFile!!,this)
                }
            }
        }
    }


    /**
     * 根据图片的 [uri] 获取图片的路径。
     */
    fun getImagePath(uri: Uri): String {
        // Asks the content resolver for the uri's MediaStore DATA column, which holds a file path.
        // Returns "" when there is no cursor, the column is absent, there is no row, or the value
        // is null.
        val data = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        var imagePath = ""
        if (contentResolver != null) {
            cursor = contentResolver.query(uri, data, null, null, null)
        }
        if (cursor != null) {
            // use closes the cursor even if reading it throws.
            cursor.use {
                val index = it.getColumnIndex(data[0])
                // Only the first row is read; the index check covers a provider that lacks this
                // column.
                if (index >= 0 && it.moveToFirst()) {
                    imagePath = it.getString(index) ?: ""
                }
            }
        }
        return imagePath
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //需要重新设置selected为false
        val bean = adapter.data[position] as TagBean
        // The clicked tag's text becomes content, which ConfirmListener sends as the report
        // reason.
        content = bean.content
        // Clears every tag first so that exactly one stays selected; for example, clicking the
        // third tag after the first leaves only the third marked.
        for (index in (this.tagAdapter.data as List<TagBean>).indices) {
            val tagBean = this.tagAdapter.getItem(index) as TagBean
            tagBean.selected = false
        }
        (this.tagAdapter.data[position] as TagBean).selected =
            true
        // Rebinds all rows so both the old and the new tag redraw through TagViewAdapter.convert.
        this.tagAdapter.notifyDataSetChanged()
    }

}
