/*
 * Lets the signed-in user edit their profile and submit it through MineViewModel. Row clicks open
 * dialogs or other screens, and their answers only change the labels and the local userInfo. Only
 * the submit button sends the nickname, signature and avatar URL. Avatar changes go through a
 * gallery pick (request 1001), then a square crop into a fixed cache file, then an upload whose
 * URL is kept in avatarPath. EventBus delivers the picked country and reload requests while the
 * screen is registered, from initListeners until onDestroy.
 */
package com.welnero.module_mine.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.blankj.utilcode.util.TimeUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.dialog.DatePickerDialog
import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.dialog.InputDialog
import com.welnero.lib_common.dialog.SexPickerDialog
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.loadAvatar
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R
import com.welnero.lib_utils.event.CountryBean
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_mine.databinding.ActivityEditInfoBinding
import com.lxj.xpopup.impl.BottomListPopupView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import com.lxj.xpopup.core.PopupInfo

class EditInfoActivity : BaseActivity<MineViewModel, ActivityEditInfoBinding>(), View.OnClickListener {


    /**
     * Replaced by each myUserInfo emission. The nickname dialog and a successful submit write into
     * it directly.
     */
    lateinit var userInfo: IUserInfo
    /**
     * Null until an upload in this screen succeeds. Submit sends it as it is, so without a new
     * upload the avatar argument is null.
     */
    var avatarPath: String? = null

    override fun getLayoutResId2(): Int = com.welnero.module_mine.R.layout.activity_edit_info


    /**
     * getUserInfo()!! throws if no user is stored, so this screen needs a stored user to open.
     */
    override fun initView() {
        // initView runs before initData here, and reads userInfo
        userInfo = getUserInfo()!!
        mBinding.apply {
            avatarImage.loadAvatar(userInfo.headUrl)
            tvNick.text = userInfo.nickName
            tvPhone.text = userInfo.phoneNumber
            tvSignature.setText(userInfo.signature)
        }
    }

    override fun initData() {
        userInfo = getUserInfo()!!

        mBinding.apply {
            toolbarBinding.imgBack.setSingleClickListener {
                finish()
            }
            toolbarBinding.tvTitle.text = getString(R.string.string_edit_profile)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The crop output and the later upload both use this same cache file, so each new crop
        // overwrites the previous one.
        val destinationUri: Uri? = Uri.fromFile(File(cacheDir, "jojo_head.png"))
        when(resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1001 -> {
                        // data!! and its data!! throw if the picker returned no intent or no URI.
                        data!!.data!!.let { uri ->
                            val intent = Intent()
                            val options = Bundle().apply {
                                putParcelable(UCrop.EXTRA_INPUT_URI, uri)
                                putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri!!)
                                // Equal X and Y ratios give a square crop, and the output is
                                // capped at 1080 by 1080 pixels.
                                putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 16f)
                                putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 16f)
                                putInt(UCrop.EXTRA_MAX_SIZE_X, 1080)
                                putInt(UCrop.EXTRA_MAX_SIZE_Y, 1080)
                            }
                            intent.setClass(this, UCropActivity::class.java)
                            intent.putExtras(options)
                            startActivityForResult(intent, UCrop.REQUEST_CROP)
                        }
                    }
                    UCrop.REQUEST_CROP ->{
                        val resultUri = UCrop.getOutput(data!!)
                        // Loading is cleared both by this callback and by the uploadResult
                        // observer.
                        setLoading(true)
                        val file = File(cacheDir, "jojo_head.png")
                        viewModel.doUploadFile(file) { setLoading(false) }
                    }
                }
            }
            // Reached only for a failed crop; the error is shown to the user.
            UCrop.RESULT_ERROR ->{
                val cropError: Throwable? = UCrop.getError(data!!)
                showToast(cropError?.message ?: "Crop failed")
            }
        }
    }

    override fun onClick(view: View) {
        when(view) {
            mBinding.itemEdit1Layout -> {
                val inputDialog = InputDialog(this, object : ProgressCallback {
                    // The dialog returns the entered text. It only updates the label and the local
                    // userInfo and reaches the server only on submit.
                    override fun onProgress(entity: Any?) {
                        val t = entity as String
                        mBinding.tvNick.text = t
                        userInfo.nickName = t
                    }

                    override fun onCancel() {}
                })
                inputDialog.show()
                inputDialog.btSend?.text = "Sure"
                val filters = arrayOfNulls<InputFilter>(1)
                // Limits the nickname to 8 characters. The filter also applies to the setText
                // below, so a longer stored nickname is cut to 8.
                filters[0] = InputFilter.LengthFilter(8)
                inputDialog.etInput?.filters = filters
                inputDialog.etInput?.setText(getUserInfo()?.nickName)
                getUserInfo()?.nickName?.let {
                    // The cursor goes to the end of the text, clamped at 8 because the filtered
                    // text is never longer. For example, a 10-character nickname shows 8
                    // characters with the cursor at 8, which keeps setSelection in bounds.
                    if(it.length > 8){
                        inputDialog.etInput?.setSelection(8)
                    }else {
                        inputDialog.etInput?.setSelection(it.length)
                    }
                }
                inputDialog.etInput?.hint = "Please enter a nickname"
            }
            mBinding.itemEdit2Layout -> {
                val datePickerDialog = DatePickerDialog(this)
                datePickerDialog.show()
                datePickerDialog.onTimeSelectedListener = object : DatePickerDialog.OnTimeSelectedListener {
                    override fun onTimeSelected(it: Long) {
                    // Text and tag both hold the pick as yyyy-MM-dd. The birthday is not among the
                    // values the submit call sends.
                    mBinding.tvBirthday.text = TimeUtils.millis2String(it, "yyyy-MM-dd")
                    mBinding.tvBirthday.tag = TimeUtils.millis2String(it, "yyyy-MM-dd")
                }
                }
            }
            mBinding.itemEdit4Layout -> {
                val sexPickerDialog = SexPickerDialog(this)
                sexPickerDialog.show()
                sexPickerDialog.onSexSelectedListener = object : SexPickerDialog.OnSexSelectedListener {
                    override fun onSexSelected(it: Int) {
                    // The tag keeps the numeric code, 1 for male and 0 for female. Any other value
                    // leaves the label untouched.
                    when(it){
                        1 -> {
                            mBinding.tvGender.tag = 1
                            mBinding.tvGender.text = getString(R.string.text_male)
                        }
                        0 -> {
                            mBinding.tvGender.tag = 0
                            mBinding.tvGender.text = getString(R.string.text_female)
                        }
                    }
                }
                }
            }
            // The country row opens the country list, which answers with event 10006.
            mBinding.itemEdit3Layout -> {
                startActivity(Intent(this, CountryActivity::class.java))
            }
            mBinding.itemEdit6Layout -> {

            }
            mBinding.addTagLayout -> {
                navigateTo("/mine/AddTagActivity")
            }
            mBinding.avatarImage -> {
                // Without a login the avatar popup is not shown.
                if(!checkLogin(true)){
                    return
                }
                val popupConfig = PopupInfo()
                popupConfig.isDestroyOnDismiss = true
                // The popup has a single entry, so only position 0 has an action.
                val strings = arrayOf("choose a photo")
                val popupView = BottomListPopupView(this, 0, 0)
                popupView.setStringData("Modify avatar", strings, null)
                // -1 leaves no row marked as checked.
                popupView.setCheckedPosition(-1)
                popupView.setOnSelectListener { position, _ ->
                    when (position) {
                        0 -> {
                            PickFromGallery2(this).invoke()
                        }
                    }
                }
                popupView.popupInfo = popupConfig
                popupView.show()
            }
            mBinding.tvPost -> {
                val nickName = mBinding.tvNick.text.toString()
                val signature = mBinding.tvSignature.text.toString()
                // Login is checked only when a signature was entered. An empty signature goes
                // through without the check.
                if(!TextUtils.isEmpty(signature)){
                    if(!checkLogin(true)) {
                        return
                    }
                }
                // TextUtils.isEmpty is also true for null, so a null headUrl becomes an empty
                // string.
                if(TextUtils.isEmpty(userInfo.headUrl)){
                    userInfo.headUrl = ""
                }
                // Nickname and signature come from the labels, so they include the unsent dialog
                // edits. The result arrives in updateUserInfoResult.
                viewModel.postUpdateUserInfo(avatarPath, signature, nickName)
            }
        }
    }

    /**
     * The default thread mode delivers on the poster's thread. CountryActivity posts 10006 from
     * its click handler, so the label update runs on the UI thread.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent?) {
        // event!! throws on a null event, and unknown codes are ignored.
        when(event!!.code) {
            10006 -> {
                // Only the label changes, and the country is not passed to the submit call.
                mBinding.tvCountry.text = (event.value as CountryBean).name
            }
            10019 -> {
                viewModel.getMyUserInfo()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initListeners so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun initListeners() {
        // Receives the picked country (10006) and profile reloads (10019).
        EventBus.getDefault().register(this)
        mBinding.apply {
            avatarImage.setOnClickListener(this@EditInfoActivity)
            tvPost.setOnClickListener(this@EditInfoActivity)

            itemEdit1Layout.setOnClickListener(this@EditInfoActivity)
            itemEdit2Layout.setOnClickListener(this@EditInfoActivity)
            itemEdit3Layout.setOnClickListener(this@EditInfoActivity)
            itemEdit4Layout.setOnClickListener(this@EditInfoActivity)
            itemEdit5Layout.setOnClickListener(this@EditInfoActivity)
            itemEdit6Layout.setOnClickListener(this@EditInfoActivity)

            addTagLayout.setOnClickListener(this@EditInfoActivity)
        }

        viewModel.run{
            // Null emissions are skipped. A profile replaces userInfo and refreshes the avatar,
            // nickname, signature and phone.
            myUserInfo.observe(this@EditInfoActivity){
                it?.let {
                    mBinding.run {
                        userInfo = it
                        avatarImage.loadAvatar(it.headUrl)
                        tvNick.text = it.nickName
                        tvSignature.setText(it.signature)
                        tvPhone.text = it.phoneNumber
                    }
                }
            }

            // Clears loading whatever the outcome. A non-null file stores its URL for the next
            // submit and shows it as the avatar.
            uploadResult.observe(this@EditInfoActivity){
                setLoading(false)
                it?.let { file ->
                    avatarPath = file.url
                    mBinding.avatarImage.loadAvatar(file.url)
                }
            }

            updateUserInfoResult.observe(this@EditInfoActivity){
                // false is ignored. finish() does not return, so the local userInfo still takes
                // the submitted nickname and signature after it.
                if (it) {
                    showToast("Modified successfully")
                    finish()
                    userInfo.nickName = mBinding.tvNick.text.toString()
                    userInfo.signature = mBinding.tvSignature.text.toString()
                }
            }



            uiState.observe(this@EditInfoActivity){
                setLoading(it.loading)
            }
        }

    }

    companion object {
        const val zero = 0
    }
}
