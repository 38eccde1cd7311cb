/*
 * Withdrawal screen where the user picks one of four payout channels (USDT, Alipay, WeChat, bank
 * card), binds account details for a channel in a popup dialog, and submits an amount. The row
 * click handlers set payType. The submit handler checks the matching binding label, then the
 * amount, then calls viewModel.withDraw. Price strings, the minimum amount and the wallet list are
 * public fields that the dialogs and submit checks read, and every LiveData observer in
 * startObserve is given the activity itself. Alipay and WeChat dialogs accept a QR image: the
 * gallery pick result is compressed and then uploaded through the view model, with the activity
 * acting as the ProgressListener.
 */
package com.welnero.module_mine.withdraw

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import image.compressImages
import app.progress.ProgressListener
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.BindAlipayDialog
import com.welnero.lib_common.dialog.BindBankDialog
import com.welnero.lib_common.dialog.BindUSDTDialog
import com.welnero.lib_common.dialog.BindWXDialog
import com.welnero.lib_common.entity.UserWalletResponse
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.requestPermissions
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.getUserInfo
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityWithDrawBinding
import com.lxj.xpopup.util.KeyboardUtils
import com.lxj.xpopup.core.PopupInfo
import java.io.File

/**
 * Reads its binding state from the dialogs and the right-hand labels of each channel row rather
 * than keeping separate flags.
 */
class WithDrawActivity : BaseActivity<WithDrawViewModel, ActivityWithDrawBinding>(), ProgressListener {
    lateinit var bindBankDialog : BindBankDialog
    lateinit var bindUSDTDialog: BindUSDTDialog
    lateinit var bindAlipayDialog: BindAlipayDialog
    lateinit var bindWxDialog: BindWXDialog
    /**
     * Payout channel code sent to withDraw: 1 USDT, 2 Alipay, 3 WeChat, 4 bank card, as set by the
     * row click handlers in initData.
     */
    private var payType: Int = 1
    private var pickedImage = ""
    /**
     * Matched in onActivityResult so that results from other launches are ignored.
     */
    private val pickRequestCode = 1001
    /**
     * Each price string is passed to its dialog's setPrice every time that dialog is opened, so a
     * later change shows on the next open.
     */
    var alipayPrice = ""
    var usdtPrice = ""
    var wechatPrice = ""
    var bankPrice = ""

    /**
     * Held as a string and parsed as a number on submit.
     */
    var minWithdrawAmount = ""
    /**
     * Filtered by type "bank", "usdt", "alipay" or "wechat" to prefill the binding dialogs, and
     * while it is null no prefill happens.
     */
    var wallets: List<UserWalletResponse>? = null

    companion object {
        /**
         * Marks that no upload target is chosen, and is used as the initial value of pickTarget
         * and uploadType.
         */
        const val TYPE_NONE = 0
    }
    // 1: Alipay QR code, 2: WeChat QR code
    var pickTarget = TYPE_NONE

    override fun onProgress(p: Int) {
    }

    // State the Java observers (AmountObserver, ImageUploadObserver, PayeeObserver,
    // ReceiverObserver, ResultObserver, WalletBindingObserver) keep on the activity
    @JvmField var minAmount = ""
    @JvmField var imageUrl = ""
    @JvmField var uploadType = TYPE_NONE
    @JvmField var payee = ""
    @JvmField var receiver = ""
    @JvmField var result = ""
    @JvmField var walletList: List<*>? = null
    // Upload 1 is the Alipay QR code, upload 2 the WeChat one
    val firstUpload get() = bindAlipayDialog
    val secondUpload get() = bindWxDialog

    /**
     * Exposes the base class's setLoading publicly, so objects holding the activity can toggle the
     * loading state.
     */
    fun showLoading(show: Boolean) = setLoading(show)

    /**
     * Every channel row handler calls this first and then sets its own checked icon, so at most
     * one row looks selected.
     */
    private fun resetTypeIcons() {
        val defaultIcon = com.welnero.lib_resource.R.drawable.ic_iconsinglechoice
        mBinding.imgAlipay.setImageResource(defaultIcon)
        mBinding.imgWx.setImageResource(defaultIcon)
        mBinding.imgBankCard.setImageResource(defaultIcon)
        mBinding.imgUsdt.setImageResource(defaultIcon)
    }

    /**
     * The picker opens only once both permissions are granted, and a denial runs the first lambda
     * instead.
     */
    fun pickFromGallery() {
        requestPermissions(arrayOf(  Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA),
            {
                showToast("")
            }) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, pickRequestCode)
        }
    }

    /**
     * Handles only the gallery request, and its upload result arrives later through the observers
     * registered in startObserve.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode) {
            // A cancelled pick delivers no Intent, so nothing happens.
            val data = data ?: return
            if (data.clipData != null) {
                val clipData = data.clipData
                for (i in 0 until clipData!!.itemCount) {
                    val item = clipData.getItemAt(i)
                    val uri: Uri? = item.uri
                }
            } else {
                // Single-image result: the content URI string is handed to compressImages.
                val uri: Uri? = data.data
                uri?.let {
                    val imgUrl = it.toString()
                    // Only the first compressed path is uploaded, and an empty result list uploads
                    // nothing.
                    compressImages(this, arrayListOf(imgUrl)) { images ->
                        if (images.size > 0) {

                            val file = File(images[0])
                            // Passing the activity as the ProgressListener routes upload progress
                            // to onProgress.
                            viewModel.doUploadFile(file, this@WithDrawActivity)
                        }
                    }

                }



            }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_with_draw
    }

    /**
     * The four dialogs must be created before any click handler or the firstUpload/secondUpload
     * getters touch them, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.setText("withdraw")
        mBinding.toolbar.tvRight.visibility = View.VISIBLE
        mBinding.toolbar.tvRight.setText("Withdrawals record")
        // A null user info interpolates as the text "null", and a balance of 12.5 shows "Total
        // revenue: ¥12.5".
        mBinding.tvBalance.setText("Total revenue: ¥${getUserInfo()?.balance}")
        bindBankDialog = BindBankDialog(this)
        bindUSDTDialog = BindUSDTDialog(this)
        bindAlipayDialog = BindAlipayDialog(this)
        bindWxDialog = BindWXDialog(this)

    }

    override fun initData() {
        // Fetches the channel prices and limits that fill the public price fields via the
        // observers.
        viewModel.getAllWithdrawMoney()
        mBinding.llUsdt.setSingleClickListener {
            resetTypeIcons()
            mBinding.imgUsdt.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsinglechoicechecked)
         payType=1
        }
        mBinding.llBankCard.setSingleClickListener {
            resetTypeIcons()
            mBinding.imgBankCard.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsinglechoicechecked)

            payType=4

        }
        mBinding.llAlipay.setSingleClickListener {
            resetTypeIcons()
            mBinding.imgAlipay.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsinglechoicechecked)
            payType=2
        }
        mBinding.llWx.setSingleClickListener {
            resetTypeIcons()
            mBinding.imgWx.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconsinglechoicechecked)
            payType=3

        }
        mBinding.constraint.setSingleClickListener {
            KeyboardUtils.showSoftInput(mBinding.etNum)
        }
        // The bank dialog opens without a shadow and ignores outside touches, so it closes only
        // through its own controls.
        mBinding.llBankCardRight.setSingleClickListener {

          bindBankDialog.popupInfo = PopupInfo().apply {
              hasShadowBg=false
              isDismissOnTouchOutside=false
          }
          bindBankDialog.show()

          // When a bank wallet exists, the button reads "Revise", every field is prefilled, and
          // the cursor is placed after the card number.
          wallets?.filter { it.type=="bank" }?.get(0)?.let {account ->
              bindBankDialog.tv_bind.setText("Revise")
              bindBankDialog.et_card_num.setText(account?.account)
              account?.account?.let { bindBankDialog.et_card_num.setSelection(it.length) }
              bindBankDialog.et_phone.setText(account?.tel)
              bindBankDialog.et_card_address.setText(account?.bankRegion)
              bindBankDialog.et_card_username.setText(account?.personName)
              bindBankDialog.et_bank_name2.setText(account?.bankName)
          }
            // The listener is reassigned on every open, so only the latest one forwards the five
            // fields to bindBank.
            bindBankDialog.onBindClickListener = object :
                BindBankDialog.OnBankBindListener {
                override fun onBind(
                    bankAddr: String,
                    bankName: String,
                    cardNumber: String,
                    cardholder: String,
                    phone: String
                ) {
                    viewModel.bindBank(bankAddr,bankName,cardNumber,cardholder,phone)
                }
            }
            bindBankDialog.setPrice(bankPrice)
        }
        mBinding.llUsdtRight.setSingleClickListener {
          bindUSDTDialog.popupInfo = PopupInfo().apply {
              hasShadowBg=false
              isDismissOnTouchOutside=false
          }
          bindUSDTDialog.show()
            bindUSDTDialog.onBindClickListener = object :
                BindUSDTDialog.OnBindClickListener {
                // The num argument is ignored, and only the address is saved under the "usdt" tag.
                override fun onBind(num: Int, address: String) {
                    viewModel.addWithdrawalInfo("usdt",address)
                }
            }
            // Prefill runs only when the stored account is non-empty, with the cursor moved to the
            // end of the text.
            wallets?.filter { it.type=="usdt" }?.get(0).let { account ->
                if (!account?.account.isNullOrEmpty()) {
                    bindUSDTDialog.et_card_num.setText(account?.account)
                    bindUSDTDialog.et_card_num.setSelection(account?.account?.length ?: 0)
                }
            }

            bindUSDTDialog.setPrice(usdtPrice)
        }
        mBinding.llAlipayRight.setSingleClickListener {
         bindAlipayDialog.popupInfo = PopupInfo().apply {
             // Unlike the bank and USDT dialogs, this one is set to be destroyed on dismiss.
             isDestroyOnDismiss=true
         }
         bindAlipayDialog.show()
            // Reuses the USDT listener interface, and the address it receives is saved under the
            // "alipay" tag.
            bindAlipayDialog.onBindClickListener = object :
                BindUSDTDialog.OnBindClickListener {
                override fun onBind(num: Int, address: String) {
                    viewModel.addWithdrawalInfo("alipay",address)
                }
            }
            wallets?.filter { it.type=="alipay" }?.get(0).let { account ->
                if (!account?.account.isNullOrEmpty()) {
                    // For Alipay the stored account is loaded as an image, and the delete icon is
                    // shown beside it.
                    bindAlipayDialog.img.loadImage(account?.account)
                    bindAlipayDialog.img_delete.visibility=View.VISIBLE
                }
            }
            bindAlipayDialog.setPrice(alipayPrice)
            // Tapping the image marks Alipay as the pick target (1) before opening the gallery.
            bindAlipayDialog.img.setSingleClickListener {
                pickTarget = 1
                pickFromGallery()
            }
        }
        mBinding.llWxRight.setSingleClickListener {
           // Mirrors the Alipay flow with the "wechat" tag and pick target 2.
           bindWxDialog.popupInfo = PopupInfo().apply { isDestroyOnDismiss=true }
           bindWxDialog.show()
            bindWxDialog.onBindClickListener = object :
                BindUSDTDialog.OnBindClickListener {
                override fun onBind(num: Int, address: String) {
                    viewModel.addWithdrawalInfo("wechat",address)
                }
            }
            bindWxDialog.img.setSingleClickListener {
                pickTarget = 2
                pickFromGallery()
            }
            bindWxDialog.setPrice(wechatPrice)
            wallets?.filter { it.type=="wechat" }?.get(0).let { account ->
                if (!account?.account.isNullOrEmpty()) {
                    bindWxDialog.img.loadImage(account?.account)
                    bindWxDialog.img_delete.visibility=View.VISIBLE
                }
            }
        }
        // Checks run in order, and the first failing check shows a toast and returns, so withDraw
        // is called only after all of them pass.
        mBinding.tvWithdraw.setSingleClickListener {
            when(payType){
                1->{
                    // A channel counts as unbound while its row's right-hand label still reads "Go
                    // to binding".
                    if (mBinding.tvUsdtRight.text.toString()=="Go to binding"){
                        showToast("Please bind USDT")
                        return@setSingleClickListener
                    }

                }
                2->{
                    if (mBinding.tvAlipayRight.text.toString()=="Go to binding"){
                        showToast("Please bind the Alipay payment QR code")
                        return@setSingleClickListener
                    }

                }
                3->{
                    if (mBinding.tvWxRight.text.toString()=="Go to binding"){
                        showToast("Please bind the WeChat payment QR code")
                        return@setSingleClickListener
                    }

                }
                4->{
                    if (mBinding.tvBankCardRight.text.toString()=="Go to binding"){
                        showToast("Please bind bank card")
                        return@setSingleClickListener
                    }

                }
            }
            // Checks run in this order: binding, empty amount, minimum, balance. The minimum check
            // compares Doubles, so a minimum of "100" rejects an entry of "50". The balance
            // check compares the entry as a Double.
            val value = mBinding.etNum.text.toString()
            if (value.isEmpty()){
                showToast("Please enter the withdrawal amount")
                return@setSingleClickListener
            }
            if (minWithdrawAmount.toDoubleOrNull()?.let { it > value.toDouble() } == true){
                showToast("The amount of withdrawal cannot be less than"+minWithdrawAmount)
                return@setSingleClickListener
            }
            val withdrawMoney = value.toDouble()
             // Only a strictly larger amount is rejected: with a balance of 80, an entry of 80
             // passes and 80.01 fails.
             if (withdrawMoney>getUserInfo()?.balance?.toDouble()!!){
                 showToast("The income balance is insufficient and cannot be withdrawn.")
                 return@setSingleClickListener
             }
            // The typed string is sent as entered, not the parsed Double, so "50.00" reaches the
            // view model unchanged.
            viewModel.withDraw(payType, value)

        }
        mBinding.toolbar.tvRight.setSingleClickListener { navigateTo("/mine/WithDrawHistoryActivity") }
        // Loads the bound accounts used to prefill the dialogs.
        viewModel.userWallet()
    }

    /**
     * Each observer receives the activity so it can update its fields and views. vipBankMoney and
     * withdrawSuccess share the WithDrawResultObserver class and are told apart only by its second
     * argument.
     */
    override fun startObserve() {


        viewModel.errorState.observe(this, ErrorStateObserver(this))
        viewModel.uploadResult.observe(this, UploadResultObserver(this))
        viewModel.minimumAmount.observe(this, MinimumAmountObserver(this))
        viewModel.alipayMoney.observe(this, AlipayMoneyObserver(this))
        viewModel.wechatMoney.observe(this, WechatMoneyObserver(this))
        viewModel.usdtMoney.observe(this, UsdtMoneyObserver(this))
        viewModel.vipBankMoney.observe(this, WithDrawResultObserver(this, WithDrawResultObserver.TYPE_BANK))
        viewModel.bankWithdrawEnabled.observe(this, BankWithdrawEnabledObserver(this))
        viewModel.alipayWithdrawEnabled.observe(this, AlipayWithdrawEnabledObserver(this))
        viewModel.wechatWithdrawEnabled.observe(this, WechatWithdrawEnabledObserver(this))
        viewModel.usdtWithdrawEnabled.observe(this, UsdtWithdrawEnabledObserver(this))
        viewModel.uiState.observe(this, UiStateObserver(this))
        viewModel.bindBankSuccess.observe(this, BindBankSuccessObserver(this))
        viewModel.walletList.observe(this, WalletListObserver(this))
        viewModel.withdrawSuccess.observe(this, WithDrawResultObserver(this, 1))


    }

}
