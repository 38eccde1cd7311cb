/*
 * Screen for editing the profile. It shows the avatar, the nickname and whether a signature has
 * been set. Tapping the avatar asks for permissions, opens the gallery, then square-crops the
 * picked image with UCrop into a fixed cache file. Both of these results come back through
 * onActivityResult, and the crop result starts an upload on the view model. Every change to the
 * view model's myUserInfo re-renders the screen from the userInfo field, so onResume refreshes
 * that field before it sets the LiveData.
 */
package com.welnero.module_mine.mine

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.net.toUri
import app.ai.module_ai.ClickObserver
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityV2EditBinding
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File

/**
 * edit-Info
 */
class V2EditActivity : BaseActivity<MineViewModel, ActivityV2EditBinding>() {


    /**
     * Head URL with its host removed, rebuilt on each initData call.
     */
    var headPath: String? = null

    override fun getLayoutResId2(): Int = R.layout.activity_v2_edit

    lateinit var userInfo: IUserInfo


    /**
     * Handles two requests in turn: 1001 is the gallery pick, which starts a crop; 69 is the crop,
     * which starts an upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The name is fixed, so each crop overwrites the previous cropped avatar in the cache.
        val imagePath = "jojo_head.png"
        val destFile = File(cacheDir, imagePath)
        val saveFileUri: Uri = destFile.toUri()
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1001 -> {
                    val selectedUri = data!!.data!!
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.apply {
                        putParcelable(UCrop.EXTRA_INPUT_URI, selectedUri)
                        putParcelable(UCrop.EXTRA_OUTPUT_URI, saveFileUri)
                        // Equal X and Y ratios force a square crop, and the output is capped at
                        // 1080 by 1080 pixels.
                        putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 16f)
                        putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 16f)
                        putInt(UCrop.EXTRA_MAX_SIZE_X, 1080)
                        putInt(UCrop.EXTRA_MAX_SIZE_Y, 1080)
                    }
                    intent.setClass(this, UCropActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 69)
                }
                69 -> {
                    val output = data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                    setLoading(true)
                    // Uploads the file at the path that was passed to UCrop as EXTRA_OUTPUT_URI,
                    // so it picks up the cropped image.
                    viewModel.doUploadFile(File(cacheDir, imagePath), V2EditCallback(this))
                }
            }
            UCrop.RESULT_ERROR -> {
                // Handle the error that occurred during cropping.
                val error = data!!.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
                showToast(error?.message ?: "Crop failed")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Must run before the LiveData is set, because the observer calls initData, which reads
        // this field and not the LiveData value.
        getUserInfo()?.let { userInfo = it }
        viewModel.myUserInfo.value = getUserInfo()
    }


    override fun initData() {
        headPath =  userInfo.headUrl.replace(Uri.parse(userInfo.headUrl).host.orEmpty(),"")
        mBinding.imgHead.loadImage(userInfo.headUrl)
        mBinding.tvNickname.text = userInfo.nickName
        // Shows only whether a signature exists, never its text.
        mBinding.tvSign.text = if (TextUtils.isEmpty(userInfo.signature)) {
            "unfilled"
        } else {
            "Filled in"
        }



    }

    override fun initView() {
        // Throws if no user info is stored, because initData reads this lateinit field.
        userInfo = getUserInfo()!!
        mBinding.toolbar.tvTitle.text=getString(com.welnero.lib_resource.R.string.string_edit_profile)
        mBinding.toolbar.imgBack.setSingleClickListener {finish()}
    }

    override fun startObserve() {
        with(viewModel) {
            myUserInfo.observe(this@V2EditActivity) {
                initData()
            }

            uploadResult.observe(this@V2EditActivity, ObserverDispatcher(this@V2EditActivity, 23))
            updateUserInfoResult.observe(this@V2EditActivity, ResultObserver(this@V2EditActivity, 24))

            uiState.observe(this@V2EditActivity, TaggedObserver(this@V2EditActivity, 23))
            errorState.observe(this@V2EditActivity, ClickObserver(this@V2EditActivity, 23))
        }
        // The type extra tells the target screen what to edit: 2 for the signature, 1 for the
        // nickname.
        mBinding.tvSign.setSingleClickListener { navigateTo("/mine/ChangeNameOrSignActivity") { it.putInt("type",2) } }
        mBinding.tvNickname.setSingleClickListener { navigateTo("/mine/ChangeNameOrSignActivity") { it.putInt("type",1) } }

        mBinding.imgHead.setSingleClickListener {
            XPopup.Builder(this).apply {
                // The list has one entry, so any choice leads to pickFromGallery.
                asBottomList("Modify avatar", arrayOf("choose a photo"), null) { position, text ->
                    pickFromGallery(position, text)
                }.show()
            }
        }

    }




    fun pickFromGallery(
        position: Int,
        text: String
    ) = with(this) {
        // With no other branches, every position takes the else path.
        when (position) {


            else -> requestPermissions(
                permissions = arrayOf(
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.CAMERA,
                ),
                deniedCallback = {
                    showToast("")
                },
                grantedCallback = {
                    Intent(Intent.ACTION_PICK)
                        .apply { type = "image/*" }
                        .also { startActivityForResult(it, 1001) }
                }
            )
        }

    }

    companion object {
        const val requestCode = 0
    }
}
