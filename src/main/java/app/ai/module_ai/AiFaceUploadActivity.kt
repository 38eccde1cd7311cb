/*
 * Lets the user pick a face photo (and, for templates without a configuration code, a custom
 * template image) for an AI template passed in as JSON, then uploads and submits them. initView
 * reads the type and template from the intent and sets up the preview, and initData wires the
 * pick, delete and post buttons and requests the free-times data. Posting uploads the custom image
 * first when one is needed, and each LiveData result starts the next step: content URL, then face
 * upload, then submit, then navigation to the records screen. The uploading flag, payMode and
 * coinCost are shared between the click handlers and the observers.
 */
package app.ai.module_ai

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.a.module_ai.databinding.ActivityAiFaceUploadBinding
import image.getRealPathFromUri
import app.progress.ProgressListener
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R as LibResourceR
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.io.File

/**
 * Hosts the whole pick, pay-check, upload and submit flow on one screen, backed by AIViewModel's
 * upload and submit calls.
 */
@Suppress(names = arrayOf("SpellCheckingInspection"))
class AiFaceUploadActivity : BaseActivity<AIViewModel, ActivityAiFaceUploadBinding>() {

    /**
     * DEFAULT_TYPE is the payMode value under which a post is charged in coins and checked against
     * the balance.
     */
    companion object {
        const val DEFAULT_TYPE = 0
    }
    /**
     * Template type from the intent extra "type", falling back to 3; type 3 is sent to the view
     * model as type 1 everywhere.
     */
    @JvmField
    var uploadType = 3

    /**
     * Set when a post starts an upload and cleared by the uploadResult observer, so a second tap
     * cannot start a parallel upload.
     */
    @JvmField
    var uploading = false

    /**
     * Set from the intent JSON in initView; its aiCover is overwritten by the custom image path or
     * URL, so it no longer matches the incoming template once the user picks an image.
     */
    lateinit var item: AiConfigResponse
    /**
     * 0 means paid in coins, 1 is set when free times remain, 2 when the card-free rule applies;
     * only 0 triggers the balance check on post.
     */
    var payMode = DEFAULT_TYPE
    /**
     * Replaced by the server's coin price in the faceFreeTimes observer, but only when the
     * template has a configuration code.
     */
    var coinCost = 1110
    /**
     * Upper limit for picked images, read from SPUtils key "ai_size" in initView.
     */
    private var maxImageSizeMb = 2

    /**
     * Local file path of the picked face photo; empty means no photo, which blocks posting.
     */
    private var localImagePath = ""

    /**
     * Remembers the last content URL the server returned, so a retry after a failed face upload
     * reuses it instead of uploading the custom image again.
     */
    private var uploadedContentUrl = ""

    override fun getLayoutResId2(): Int {
        return R.layout.activity_ai_face_upload
    }

    /**
     * Sets listeners, then starts the free-times query, which reads uploadType as initView leaves
     * it; if initData ran before initView, the query would use the initial value 3.
     */
    override fun initData() {
        // Clearing the path and loading it empty resets the face slot, and restoring the add icon
        // and hint lets the picture tap open the picker again.
        mBinding.deleteImage.setSingleClickListener {
            localImagePath = ""
            mBinding.pictureImage.loadImage(localImagePath)
            mBinding.deleteImage.visibility = View.GONE
            mBinding.addImage.visibility = View.VISIBLE
            mBinding.addText.visibility = View.VISIBLE
        }
        // Clears the custom image stored in item.aiCover, so a later post stops at the custom
        // image prompt.
        mBinding.customDeleteImage.setSingleClickListener {
            item.aiCover = ""
            mBinding.customImage.loadImage(item.aiCover)
            mBinding.customDeleteImage.visibility = View.GONE
            mBinding.customAddImage.visibility = View.VISIBLE
        }
        // Once a photo is shown, taps are ignored; the delete button must clear it first.
        mBinding.pictureImage.setSingleClickListener {
            if (!TextUtils.isEmpty(localImagePath)) {
                return@setSingleClickListener
            }

            this.requestPermissions(
                arrayOf<String>(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                ),
                deniedCallback = {
                    showToast("")
                },
                grantedCallback = {
                    val pickIntent = Intent("android.intent.action.PICK")
                    pickIntent.setType("image/*")
                    this.startActivityForResult(pickIntent, 1001)
                },
            )
        }

        // Same flow as the face picker, but for the custom template image, with request code 1002
        // routed to its own branch in onActivityResult.
        mBinding.customAddImage.setSingleClickListener {
            if (!TextUtils.isEmpty(item.aiCover)) {
                return@setSingleClickListener
            }

            this.requestPermissions(
                arrayOf<String>(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                ),
                deniedCallback = {
                    showToast("")
                },
                grantedCallback = {
                    val pickIntent = Intent("android.intent.action.PICK")
                    pickIntent.setType("image/*")
                    this.startActivityForResult(pickIntent, 1002)
                },
            )
        }

        // Checks run in a fixed order: face photo present, coin balance when payMode is
        // DEFAULT_TYPE, no upload in progress, then the custom image for templates without a
        // configuration code.
        mBinding.postText.setSingleClickListener {

            if (TextUtils.isEmpty(localImagePath)) {
                val dialog = NormalDialog(this);
                dialog.popupInfo = PopupInfo()
                dialog.show()
                dialog.tv_title.text = "Kind tips"
                dialog.tv_content.text = "Upload your face photo first before you can use it"
                dialog.tv_confirm.text = "Sure"
                dialog.tv_confirm.setSingleClickListener {
                    dialog.dismiss()
                }
                return@setSingleClickListener
            }

            // Without stored user info the tap silently does nothing.
            val localUser = getUserInfo() ?: return@setSingleClickListener
            // Example: with payMode 0, coinCost 50 and a balance of 30, the coin pay dialog opens
            // and nothing is uploaded.
            if (payMode == DEFAULT_TYPE && localUser.coinBalance.toInt() < coinCost) {
                showToast("Insufficient balance")

                val dialog = CoinPayDialog(this);
                Utils.getApp()
                dialog.popupInfo = PopupInfo().apply {
                    hasStatusBar = false
                }
                dialog.show()
                dialog.showNotEnoughCoin()
                return@setSingleClickListener
            }

            if (uploading) {
                showToast("Picture uploading, please wait")
                return@setSingleClickListener
            }
            // An empty confCode means a custom template, which needs the user's own content image
            // uploaded before the face.
            if (TextUtils.isEmpty(item.confCode)) {
                if (TextUtils.isEmpty(item.aiCover)) {
                    val dialog = NormalDialog(this);
                    dialog.popupInfo = PopupInfo()
                    dialog.show()
                    dialog.tv_title.text = "Kind tips"
                    dialog.tv_content.text = "Please upload a custom image before it can be used."
                    dialog.tv_confirm.text = "Sure"
                    dialog.tv_confirm.setSingleClickListener {
                        dialog.dismiss() }
                    return@setSingleClickListener
                }
                uploading = true
                // Equal only after an earlier content upload succeeded, since the contentImgUrl
                // observer writes the same URL to both fields.
                if (item.aiCover == uploadedContentUrl) {
                    uploadFace()
                } else {
                    // The result arrives through contentImgUrl, whose observer then calls
                    // uploadFace.
                    viewModel.uploadAiContentImg(
                        File(item.aiCover),
                        AiFaceUploadListener(this)
                    )
                }
            } else {
                uploading = true
                uploadFace()
            }
        }
        // type 3 is queried as type 1
        if (uploadType != 3) {
            viewModel.loadFaceFreeTimes(uploadType)
        } else {
            viewModel.loadFaceFreeTimes(1)
        }
    }

    /**
     * Reads the type and template from the intent and picks one of three layouts: video preview
     * for type 2, tappable cover image for type 1, and the custom image slot for any other type,
     * including the default 3.
     */
    override fun initView() {
        Jzvd.releaseAllVideos()
        Jzvd.setVideoImageDisplayType(0)
        uploadType = intent.getIntExtra("type", 3)
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbarBinding.tvTitle.text = ""

        // The hint text shows the same limit that onActivityResult enforces.
        maxImageSizeMb = SPUtils.getInstance().getInt("ai_size", 2)
        mBinding.addText.text = "The image needs to be smaller than${maxImageSizeMb}M"

        // The set clones the current layout before the 343:193 ratio is set, and is only applied
        // after the template is parsed.
        val constraintSet = ConstraintSet().apply {
            clone(mBinding.constraintLayout)
            setDimensionRatio(R.id.card, "343:193")
        }
        item = GsonUtils.fromJson(intent.getStringExtra("data"), AiConfigResponse::class.java)
        constraintSet.applyTo(mBinding.constraintLayout)

        mBinding.titleText.text = item.templateName
        when (uploadType) {
            2 -> {
                mBinding.cardView.visibility = View.VISIBLE
                mBinding.coverImage.visibility = View.GONE
                // The cover doubles as the video poster, both resolved to full URLs.
                mBinding.videoPlayer.posterImageView.loadImage(resolveUrl(item.aiCover))
                mBinding.videoPlayer.setUp(resolveUrl(item.aiVideoUrl), "")
            }
            1 -> {
                mBinding.cardView.visibility = View.GONE
                mBinding.coverImage.visibility = View.VISIBLE
                mBinding.coverImage.layoutParams?.let {
                    // Scales the width to the cover's aspect ratio from the current height, with
                    // integer division; for a height of 400 and a 3 by 4 cover, the width becomes
                    // 400*3/4 = 300. A zero dimension leaves the layout unchanged.
                    if (item.coverWidth > 0 && item.coverHeight > 0) {
                        it.width = it.height * item.coverWidth / item.coverHeight
                        mBinding.coverImage.layoutParams = it
                    }
                }
                mBinding.coverImage.loadImage(resolveUrl(item.aiCover))
                mBinding.coverImage.setSingleClickListener {
                    val popupConfig = PopupInfo().apply {
                        isDismissOnBackPressed = false
                    }

                    // A full-screen viewer of the single cover URL, animating from and back to
                    // coverImage.
                    ImageViewerPopupView(this)
                        .apply {
                            this.setSrcView(mBinding.coverImage, 0)
                            // viewer options, set directly on the popup's fields
                            this.urls = arrayListOf<Any>(resolveUrl(item.aiCover))
                            isInfinite = false
                            isShowPlaceholder = true
                            placeholderColor = -1
                            placeholderStroke = -1
                            placeholderRadius = -1
                            isShowSaveBtn = true
                            bgColor = Color.rgb(32, 36, 46)
                            srcViewUpdateListener = OnSrcViewUpdateListener { popupView, position ->
                                popupView.updateSrcView(mBinding.coverImage)
                            }
                            imageLoader = SmartGlideImageLoader()
                            longPressListener = null
                            this.popupInfo = popupConfig
                            // The placeholder colour, stroke and save button were assigned above as well. These later values are the
                            // ones in effect when show() runs.
                            placeholderColor = 0
                            placeholderStroke = 0
                            isShowSaveBtn = false
                            this.show()
                        }
                }
            }
            else -> {
                // Custom templates show the upload slot and turn the cover into a static add icon
                // whose tap does nothing.
                mBinding.customLayout.visibility = View.VISIBLE
                mBinding.coverImage.setImageResource(LibResourceR.drawable.ic_add_ai_upload)
                mBinding.coverImage.setSingleClickListener {}
            }
        }

    }

    /**
     * Each observer drives one step of the post chain; uploadResult and submitResult end it,
     * either clearing the uploading flag or finishing the screen.
     */
    override fun startObserve(){
        viewModel.run {
            viewModel.uiState.observe(this@AiFaceUploadActivity) {
                setLoading(it.loading)
            }
            viewModel.errorState.observe(this@AiFaceUploadActivity) {

                showToast(it.msg)

            }

            viewModel.contentImgUrl.observe(this@AiFaceUploadActivity) {
                // The uploaded content url replaces the local path as the template image, and its
                // arrival starts the face upload.
                val content = it ?: return@observe
                item.aiCover = content
                uploadedContentUrl = content
                uploadFace()
            }
            // Templates without a configuration code skip pricing, so payMode stays DEFAULT_TYPE
            // and coinCost keeps its initial value.
            viewModel.faceFreeTimes.observe(this@AiFaceUploadActivity) {
                if(item.confCode.isEmpty()) return@observe
                val faceFreeTimes = it ?: return@observe
                // Free times take priority; the price label is hidden because the post will not be
                // charged.
                if (faceFreeTimes.freeTime > 0) {
                    payMode = 1
                    mBinding.contentText.visibility = View.GONE
                } else {
                    val isCardFree = faceFreeTimes.isCardFree
                    // The card rule applies only when the balance covers the coin price or the
                    // price is zero or less; example: coin 20, balance 25 gives payMode 2, balance
                    // 10 falls through to paid mode.
                    if (isCardFree && faceFreeTimes.cardFreeDays > 0) {
                        val localUserInfo = getUserInfo()
                        if (localUserInfo == null) return@observe
                        if (localUserInfo.coinBalance.toInt() >= faceFreeTimes.coin || faceFreeTimes.coin <= 0) {
                            payMode = 2
                            mBinding.contentText.visibility = View.GONE
                            return@observe
                        }
                    }
                    // Paid mode shows the server's price, which the post check compares with the
                    // balance.
                    payMode = 0
                    coinCost = faceFreeTimes.coin
                    mBinding.contentText.visibility = View.VISIBLE
                    mBinding.contentText.text = "${coinCost} Coins"
                }
            }
            // Result of uploadFace: a URL for the uploaded face, or an empty value when nothing
            // was uploaded.
            viewModel.uploadResult.observe(this@AiFaceUploadActivity) {

                // The flag is cleared before the empty check, so any result event re-enables
                // posting, even one without content.
                uploading = false

                // An empty url means the face upload failed, so nothing is submitted.
                if (TextUtils.isEmpty(it)) {
                    return@observe
                }
                // Type 3 is submitted as type 1, like the upload and the free-times query.
                viewModel.submitAiFacePic(this@AiFaceUploadActivity, it, item.confCode, if (uploadType == 3) 1 else uploadType, item.videoName, item.aiCover)

            }
            // True when the submit succeeded.
            viewModel.submitResult.observe(this@AiFaceUploadActivity) {

                // A failed submit keeps the screen open.
                if (!it) {
                    return@observe
                }
                // The results are listed on the records screen.
                ARouter.getInstance().build("/ai/AiListActivity")
                    .apply {
                        // Type 2 opens the records list at index 1, every other type at index 2.
                        if (uploadType == 2) {
                            withInt(
                                "index",
                                1
                            )
                        } else {
                            withInt(
                                "index",
                                2
                            )
                        }
                    }
                    .navigation()
                // Result code 100 is returned to the caller, and the screen closes.
                setResult(100)
                finish()
            }
        }
    }



    /**
     * Handles the two picker requests the same way: 1001 fills the face slot and 1002 fills the
     * custom image slot. A missing intent or URI leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1001 -> {
                if (intent == null) {
                    return
                }

                // When the intent has no data URI, the first item URI in the clip data is used;
                // later items never replace it.
                val clipData = intent.clipData
                var pickedUri = intent.data
                if (clipData != null) {
                    for (index in 0 until clipData.itemCount) {
                        if (pickedUri == null) pickedUri = clipData.getItemAt(index).uri
                    }
                }
                if (pickedUri != null) {

                    var uri = getRealPathFromUri(this, Uri.parse(pickedUri.toString()))
                        .toString()
                    // Example: with maxImageSizeMb 2 the limit is 2*1024*1024 = 2097152 bytes, so
                    // a 3 MB file is refused and the slot stays empty.
                    if (File(uri).length()  > (maxImageSizeMb * 1024 * 1024)) {
                        showToast("Only supports${maxImageSizeMb}Pictures within M")
                        return
                    }

                    localImagePath = uri
                    mBinding.deleteImage.visibility = View.VISIBLE
                    mBinding.addImage.visibility = View.GONE
                    mBinding.addText.visibility = View.GONE
                    mBinding.pictureImage.loadImage(localImagePath)
                }
                return
            }
            1002 -> {
                if (intent == null) {
                    return
                }

                val clipData = intent.clipData
                var pickedUri = intent.data
                if (clipData != null) {
                    for (index in 0 until clipData.itemCount) {
                        if (pickedUri == null) pickedUri = clipData.getItemAt(index).uri
                    }
                }
                if (pickedUri != null) {

                    var uri = getRealPathFromUri(this, Uri.parse(pickedUri.toString()))
                        .toString()
                    if (File(uri).length()  > (maxImageSizeMb * 1024 * 1024)) {
                        showToast("Only supports${maxImageSizeMb}Pictures within M")
                        return
                    }

                    // The custom image path replaces the template cover in item, so a post sees a
                    // path that differs from uploadedContentUrl and uploads it.
                    item.aiCover =  uri
                    mBinding.customImage.loadImage(item.aiCover)

                    mBinding.customAddImage.visibility = View.GONE
                    mBinding.customDeleteImage.visibility = View.VISIBLE
                }
                return
            }
        }
    }


    /**
     * Uploads the local face file for the current template; the outcome arrives through
     * uploadResult, and progress updates are ignored.
     */
    fun uploadFace() {
        viewModel.uploadFacePIc(this, File(localImagePath), if (uploadType == 3) 1 else uploadType,  item.confCode, object : ProgressListener {
            override fun onProgress(progress: Int) {
            }
        })
    }

    /**
     * The player consumes the back press when it has something to close, and the activity closes
     * only otherwise.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Stops every player instance once the screen is gone; initView also releases them before
     * setting up the preview.
     */
    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * Passes the pause to the video player so playback follows the activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

}
