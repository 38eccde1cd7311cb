/*
 * Lets the user pick one gallery image, checks its size against a limit stored in
 * SharedPreferences, and previews it before sending it for AI processing. On lazy load it asks the
 * view model for two banner lists and the free-times answer; the observers set up in initView
 * receive them. A first banner list is shown as a chain of dialogs, and the free-times answer sets
 * the pay mode and the coin price. On post, the fragment checks for user info and, in pay mode 0,
 * the coin balance, then uploads the file. The upload result is passed to submitAiPic, and a true
 * submit result opens the records screen, while isUploading blocks a second upload until the
 * upload result or an error arrives.
 */
package app.a.module_ai.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.ai.module_ai.AIViewModel
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.R
import app.a.module_ai.databinding.FragmentAiClearBinding
import image.getRealPathFromUri
import com.lxj.xpopup.core.PopupInfo
import app.progress.ProgressListener
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.dialog.BannerDialog
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.getUserInfo
import java.io.File

class AiClearFragment :
    BaseFragment<AIViewModel, FragmentAiClearBinding>() {

    companion object {
        const val ZERO_CODE = 0
    }

    /** 支付方式，为 0 时需校验金币余额 */
    private var payMode = ZERO_CODE
    /**
     * Coin cost from the last free-times answer; the post button compares it with the user's coin
     * balance only when payMode is 0.
     */
    private var coinPrice = ZERO_CODE
    override fun getLayoutResId(): Int = R.layout.fragment_ai_clear
    /** 是否正在上传中 */
    var isUploading: Boolean = false
    /**
     * Path of the chosen image; empty means nothing is chosen, so posting does nothing and a tap
     * on the image opens the picker.
     */
    private var imagePath: String = ""

    /**
     * Position in the banner list of the dialog now showing; showBanner moves it forward each time
     * a dialog is dismissed.
     */
    @JvmField
    var bannerIndex = ZERO_CODE

    override fun initView() {
        viewModel.run {
            // The example pictures fill the banner carousel.
            banners2.observe(this@AiClearFragment, ChangeObserver(this@AiClearFragment, 1))
            uiState.observe(this@AiClearFragment, Observer { uiModel ->
                setLoading(uiModel.loading)
            })
            submitResult.observe(this@AiClearFragment, Observer {
                // The results are listed on the records screen.
                if (it) navigateTo("/ai/AiListActivity")
            })
            errorState.observe(this@AiClearFragment, Observer {
                // Clearing the flag after an error lets the post button start a new upload.
                isUploading = false
            })
            banners.observe(this@AiClearFragment, Observer {

                if (it.isNullOrEmpty()) {
                    return@Observer
                }
                // Each new banner list starts its dialog chain at the first entry.
                bannerIndex = 0
                showBanner(it)
            })
            uploadResult.observe(this@AiClearFragment, Observer {
                // The upload is finished here, so the flag is cleared before the uploaded result
                // goes to submitAiPic.
                isUploading = false
                viewModel.submitAiPic(requireContext(), it)
            })
            freeTimes.observe(this@AiClearFragment) {
                val times = it.freeTimes
                // Free times are used first; without any, pay mode 0 checks the balance against
                // the coin price.
                payMode = if (times > ZERO_CODE) 1 else ZERO_CODE
                coinPrice = it.coin
                // With no free times left, a flag is saved in SharedPreferences under
                // ConstKey.IS_SHOW_FREE_COIN.
                if (times <= ZERO_CODE) {
                    SPUtils.getInstance().put( ConstKey.IS_SHOW_FREE_COIN, true)
                }
            }
        }
    }

    override fun lazyLoad() {
        viewModel.run {
            // Each request answers through an observer registered in initView: banners, banners2
            // and freeTimes.
            loadBanner("ai_ad1")
            loadBanner2("example_view")
            loadFreeTimes()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code the image tap passes to startActivityForResult in
        // initListeners.
        if (requestCode == 1001) {
            if (data == null) {
                return
            }

            val clipData = data.clipData
            if (clipData != null && clipData.itemCount > 1) {
                for (index in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(index).uri
                }
            } else {
                (data.data ?: clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri)?.run {
                    val path = getRealPathFromUri(requireContext(), Uri.parse(toString())).toString()
                    val file = File(path)
                    val size = file.length()
                    // The limit is in megabytes, 2 when "ai_size" is unset, so the default allows
                    // 2 * 1024 * 1024 = 2,097,152 bytes and a 3 MB file is rejected with a toast.
                    val maxSize =
                        SPUtils.getInstance().getInt("ai_size", 2)
                    if (size > maxSize * 1024 * 1024) {
                        showToast("Only supports${maxSize}Pictures within M")
                        return
                    }
                    // The path is kept only after the size check passes; the delete button then
                    // shows and the placeholder hides.
                    imagePath = path
                    binding.imgDelete.visibility = View.VISIBLE
                    binding.placeholder.visibility = View.GONE
                    binding.img.loadImage(imagePath)
                    binding.tvPost.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_5_accent)
                }
            }
        }
    }

    /**
     * Shows the entry at bannerIndex in a dialog, and dismissing that dialog shows the next entry.
     * For a list of 3, dialogs for 0, 1 and 2 appear in turn, and bannerIndex goes back to 0 after
     * the last. A click opens the banner, and it closes the dialog unless jumpType is 2.
     */
    fun showBanner(list: List<BannerBean>) {
        val dialog = BannerDialog(requireContext(), true)
        dialog.show()
        dialog.imageView?.loadImage(list[bannerIndex].bannerImageUrl)
        dialog.imageView?.setSingleClickListener {
            activity?.openBanner(list[bannerIndex])
            if (list[bannerIndex].jumpType != 2) {
                dialog.dismiss()
            }
        }
        dialog.setOnDismissListener {
            if (list.isNullOrEmpty()) {

            } else {
                if (bannerIndex < list.size - 1) {
                    bannerIndex++
                    showBanner(list)
                } else {
                    bannerIndex = ZERO_CODE
                }
            }
        }
    }

    override fun initData() {
        binding.tvPost.setSingleClickListener {
            if (TextUtils.isEmpty(imagePath)) {
                return@setSingleClickListener
            }

            // Without user info the tap does nothing, so the !! on the next call only runs once
            // user info was found.
            getUserInfo() ?: return@setSingleClickListener

            // Only pay mode 0 compares the coin balance with the coin price of the free-times answer. A lower
            // balance stops the upload and opens the coin dialog.
            if (payMode == ZERO_CODE) {
                getUserInfo()!!.run {
                    // The balance is cut to an Int before the comparison; for example, a balance
                    // of 5 against a price of 10 shows the toast and the non-dismissable coin
                    // dialog, and no upload starts.
                    if (coinBalance.toInt() < coinPrice) {
                        showToast("Insufficient balance")
                        CoinPayDialog(requireContext()).apply {
                            Utils.getApp()
                            popupInfo = PopupInfo().apply {
                                isDismissOnTouchOutside = false
                            }
                            show()
                            showNotEnoughCoin()
                        }
                        return@setSingleClickListener
                    }
                }
            }

            // The flag is set just before uploadFile and cleared by the uploadResult or errorState
            // observer, so taps in between only show a toast.
            if (isUploading) {
                showToast("Picture uploading, please wait")
                return@setSingleClickListener
            }
            isUploading = true
            viewModel.uploadFile(File(imagePath), object : ProgressListener {
                override fun onProgress(progress: Int) {

                }
            })
        }
    }

    override fun initListeners() {
        binding.img.setSingleClickListener {
            if (TextUtils.isEmpty(imagePath)) {
                // The picker opens only when no image is chosen, so the user must delete the
                // current image before picking another one.
                this@AiClearFragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), {
                    showToast("")
                }) {
                    // The result comes back to onActivityResult with code 1001.
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, 1001)
                }
            }
        }
        binding.tvBecomeVip.setSingleClickListener {
            navigateTo("/mine/BecomeVipActivity")
        }

        binding.imgDelete.setSingleClickListener {
            // Clearing the path makes the next image tap open the picker again and makes the post
            // button return early.
            imagePath = ""
            binding.img.loadImage(imagePath)
            binding.imgDelete.visibility = View.GONE
            binding.placeholder.visibility = View.VISIBLE
            binding.tvPost.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_5_accent)
        }
    }
}
