/*
 * Collects shared helpers for number and text formatting, SPUtils-backed app state, Glide image
 * loading, coroutine launchers, pay and level gates, and navigation-bar measurement. Most state
 * passes through SPUtils keys. saveUserInfo and getUserInfo share the "user" JSON that checkVip,
 * canWatchVideo and getUserId read. switchLine writes the "currentUrl" that resolveUrl and
 * splitUrls put in front of relative paths. Coroutine work goes through tryCatch, which netLaunch
 * and netLaunchOnUITryCatch start in GlobalScope on the main dispatcher, so it is not cancelled
 * along with any screen.
 */
package com.welnero.lib_common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.RomUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.PopupInfo
import org.greenrobot.eventbus.EventBus
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.dialog.StreamPayDialog
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.LineResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_http.APIException
import com.welnero.lib_http.Test3
import com.welnero.lib_utils.event.MessageEvent
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.regex.Pattern

fun setShowChatRedPoint(value: Boolean) {
    SPUtils.getInstance().put("showChatRedPoint", value)
}

/**
 * 格式化数值，1万及以上转换成W，100万及以上转换成M
 * @param count 数值
 */
fun formatCount(count: Long): String {
    // Both ranges are inclusive. Values from 10000 to 999999 are divided by 10000 and shown with
    // at most one decimal, so 12345 gives "1.2W" and 999999 rounds up to "100W". From 1000000
    // upward the value is divided by 1000000, so 1500000 gives "1.5M". Anything below 10000,
    // negatives included, comes back unchanged as text.
    return if (count in 10000..999999) {
        val df = DecimalFormat("##.#")
        df.format(count.toFloat() / 10000) + "W"
    } else if (count >= 1000000) {
        val df = DecimalFormat("##.#")
        df.format(count.toFloat() / 1000000) + "M"
    } else {
        "" + count
    }
}

/**
 * Int overload with the same thresholds and output as the Long version, so formatCount(12345) also
 * yields "1.2W".
 */
fun formatCount(count: Int): String {
    return if (count in 10000..999999) {
        val df = DecimalFormat("##.#")
        df.format(count.toFloat() / 10000) + "W"
    } else if (count >= 1000000) {
        val df = DecimalFormat("##.#")
        df.format(count.toFloat() / 1000000) + "M"
    } else {
        "" + count
    }
}

/**
 * Sizes are given in units of a 375-wide design and scaled by screen width over 375. On a
 * 1080-pixel-wide screen the factor is 2.88, so a width of 100 becomes 288 px. A width or height
 * of 0 means WRAP_CONTENT, not zero pixels.
 */
fun View.scaleLayoutParams(
    width: Int,
    height: Int,
    marginStart: Int,
    marginTop: Int,
    marginEnd: Int,
    marginBottom: Int,
) {
    //获取缩放倍数，以375为基准宽度按屏幕宽度等比缩放
    val mScale: Float = (ScreenUtils.getScreenWidth() / 375f)
    val lp: ViewGroup.LayoutParams = layoutParams
    // The cast throws ClassCastException unless the parent gives this view MarginLayoutParams, so
    // this only works inside layouts that supply them.
    val params = lp as ViewGroup.MarginLayoutParams
    params.setMargins(
        (marginStart * mScale).toInt(),
        (marginTop * mScale).toInt(),
        (marginEnd * mScale).toInt(),
        (marginBottom * mScale).toInt(),
    )
    if (width != 0) {
        params.width = (width * mScale).toInt()
    } else {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    if (height != 0) {
        params.height = (height * mScale).toInt()
    } else {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    // Reassigning layoutParams is what makes the view request a new layout with the changed
    // values.
    layoutParams = params
}

/**
 * The cast at the end needs a SimpleItemAnimator, which RecyclerView's default DefaultItemAnimator
 * is. A null or custom animator makes it throw.
 */
fun RecyclerView.disableItemAnimations() {
    itemAnimator?.addDuration = 0
    itemAnimator?.changeDuration = 0
    itemAnimator?.moveDuration = 0
    itemAnimator?.removeDuration = 0
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

/**
 * Turns a relative path into a full address by putting the line that switchLine stored under
 * "currentUrl" in front of it. Null or empty input gives "", and http or https addresses pass
 * through unchanged.
 */
fun resolveUrl(url: String?): String {
    if (TextUtils.isEmpty(url)) {
        return ""
    }
    //先判断会不会本身就是完整的url
    if (url!!.startsWith("http://") || url.startsWith("https://")) {
        return url
    }
    var currentUrl = SPUtils.getInstance().getString("currentUrl", "")
    if (TextUtils.isEmpty(currentUrl)) {
        return url
    }
    // Only one trailing slash is dropped and none is added, so the path should start with "/".
    // Base "cdn/" plus "/a.png" gives "cdn/a.png", while "a.png" would give "cdna.png".
    if (currentUrl.endsWith("/")) {
        currentUrl = currentUrl.substring(0, currentUrl.length - 1)
    }
    return currentUrl + url
}

/**
 * Logged in means a non-empty "token" value in SPUtils. When the token is missing and showLogin is
 * true, MessageEvent(10003, true) is posted on the default EventBus, and the function still
 * returns false at once.
 */
fun checkLogin(showLogin: Boolean): Boolean {
    if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
        if (showLogin) {
            EventBus.getDefault().post(MessageEvent(10003, true))
        }
        return false
    }
    return true
}

/**
 * 使用GsonUtils解析json
 */
fun <T> parseJson(json: String?, classOfT: Class<T>?): T? = GsonUtils.fromJson(json, classOfT!!)

/**
 * 使用Glide将图片下载为Bitmap
 */
fun String.loadBitmap(
    context: Context,
    errorCallback: ((Exception) -> Unit)?,
    successCallback: ((Bitmap) -> Unit)?,
) {
    // Exceptions thrown while the request is built, such as Glide.with on a destroyed Activity, go
    // straight to errorCallback and do not propagate.
    try {
        val requestBuilder = Glide.with(context).asBitmap().load(this)
        // A CustomTarget created without a size makes Glide load the image at its original
        // dimensions, and Glide delivers these callbacks on the main thread.
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                successCallback?.invoke(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Glide's failure cause is not passed on here, so the callback always gets a
                // generic Exception with the message "error".
                errorCallback?.invoke(Exception("error"))
            }
        })
    } catch (e: Exception) {
        errorCallback?.invoke(e)
    }
}

/**
 * Reads the list that setChooseLabels wrote, so it holds at most 10 entries. A missing or empty
 * value gives a new empty list.
 */
fun getChooseLabels(): ArrayList<String> {
    val labelsStr = SPUtils.getInstance().getString("choose_labels")
    if (TextUtils.isEmpty(labelsStr)) {
        return arrayListOf()
    }
    // Gson builds an ArrayList when asked for a List type, and that is what lets the result be
    // cast to ArrayList.
    return Gson().fromJson(
        labelsStr,
        object : TypeToken<List<String>>() {}.type
    ) as ArrayList<String>
}

/**
 * The receiver is not used; being an extension on Any only makes the call available everywhere.
 * PermissionUtils asks for all the given permissions in one request and reports the overall result
 * to grantedCallback or deniedCallback.
 */
fun Any.requestPermissions(
    permissions: Array<String>,
    deniedCallback: (() -> Unit)?,
    grantedCallback: (() -> Unit)?,
) {
    PermissionUtils.permission(*permissions)
        .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                grantedCallback?.invoke()
            }

            override fun onDenied() {
                deniedCallback?.invoke()
            }
        }).request()
}

/**
 * Returns the text before the first single space, so "hello world" gives "hello". A leading space
 * gives "", because the first piece is empty. Null or empty input also gives "".
 */
fun getFirstWord(searchStr: String?): String {
    return if (TextUtils.isEmpty(searchStr)) {
        ""
    } else {
        try {
            val split = searchStr.toString().split(" ")
            if (split.isEmpty()) searchStr.toString() else split[0]
        } catch (e: Exception) {
            searchStr.toString()
        }
    }
}

/**
 * 使用Glide加载圆形头像
 */
fun ImageView.loadAvatar(url: String?) {
    // The same default avatar drawable is used as the placeholder while loading and as the error
    // image, so a null or failed url still shows it. The override sizes the decode to the view's
    // current width and height.
    val requestBuilder = Glide.with(context).asDrawable().load(url)
    // The center-crop options object is built by Glide on the first call and kept in a shared
    // static field; later calls reuse it and only pass this view's width and height.
    requestBuilder.apply(
        RequestOptions.centerCropTransform().override(
            width,
            height
        )
    ).placeholder(com.welnero.lib_resource.R.drawable.img_default_avatar4)
        .error(com.welnero.lib_resource.R.drawable.img_default_avatar4).into(this)
}

/**
 * 执行tryBlock，APIException交给catchBlock处理（或重新抛出），其他异常转换成APIException，最后执行finallyBlock
 */
suspend fun tryCatch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(APIException) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
    handleCancellationExceptionManually: Boolean,
) {
    // coroutineScope gives the blocks one child scope, so the call returns only after tryBlock,
    // any coroutines it launched, and finallyBlock have finished.
    coroutineScope {
        try {
            tryBlock()
        } catch (e: Exception) {
            // An APIException goes to catchBlock only when handleCancellationExceptionManually is
            // true; otherwise it is rethrown once finallyBlock has run. Every other Exception is
            // printed and replaced by APIException(500, "") for catchBlock, so callers deal with a
            // single error type.
            if (e is APIException) {
                if (handleCancellationExceptionManually) {
                    catchBlock(e)
                } else {
                    throw e
                }
            } else {
                e.printStackTrace()
                catchBlock(APIException(500, ""))
            }
        } finally {
            // finallyBlock runs after a success, after catchBlock, and before a rethrown exception
            // leaves. It still runs when catchBlock itself throws.
            finallyBlock()
        }
    }
}

/**
 * Returns "" when no token is stored, and checkLogin treats that as logged out.
 */
fun getToken(): String {
    return SPUtils.getInstance().getString("token", "")
}

/**
 * Decides whether content may be used and shows a prompt when it may not. userLevel means
 * something different for each payType: a coin price for 2, a required level for 3, and it is
 * ignored for 4. payType 1 and unknown values always pass.
 */
fun checkVip(
    context: Context,
    userLevel: Int? = 0,
    type: Int,//7：流支付
    payType: Int = 4,//付费类型 2：金币，3：用户等级，4：VIP
    isShow: Boolean = false,
    id: String = "",
    action: ((View) -> Unit)? = null
): Boolean {
    // Built before the branch so the coin, level and VIP branches can share it. payType 1 and
    // unknown types never show it.
    val dialog = CoinPayDialog(context)
    when (payType) {
        1 -> {
            return true
        }

        2 -> {
            // A price of 0 means free and passes at once. When isShow is true no dialog opens and
            // the call returns true. Otherwise a payment dialog opens and false is returned, and
            // the purchase is left to the click handler.
            if (userLevel != null && userLevel == 0) {
                return true
            } else {
                if (!isShow) {
                    // type 7 uses StreamPayDialog, which shows the price. Its pay button runs
                    // action and dismisses the dialog, but only when an action was given.
                    if (type == 7) {
                        val streamPayDialog = StreamPayDialog(context)
                        streamPayDialog.popupInfo = PopupInfo()
                        streamPayDialog.show()
                        streamPayDialog.tv_coin.text = userLevel.toString()
                        streamPayDialog.tv_pay.setSingleClickListener {
                            if (action != null) {
                                action.invoke(it)
                                streamPayDialog.dismiss()
                            }
                        }
                    } else {
                        dialog.popupInfo = PopupInfo()
                        dialog.show()
                        // The prompt text depends on type. Any type other than 1, 2 or 4 shows the
                        // price followed by "Gold coins can be unlocked".
                        val s = when (type) {
                            1 -> "This black material is paid for with gold coins"
                            2 -> "This is a paid activity, the purchase price is" + userLevel + "gold"
                            4 -> {
                                "This video is paid with gold coins"
                            }

                            else -> userLevel.toString() + "Gold coins can be unlocked"
                        }
                        dialog.showCoinPayment(userLevel.toString(), s)
                        dialog.tv_become_vip.setSingleClickListener {
                            // type 1 buys the video through videoRepository.buyVideo with id, and
                            // action runs only after the purchase returns without error. An
                            // APIException is shown as a toast. Other types run action and dismiss
                            // at once, or do nothing when action is null.
                            if (type == 1) {
                                // The purchase runs on the main dispatcher. finallyBlock calls
                                // dismiss on the dialog whether the purchase succeeded or failed.
                                netLaunchOnUITryCatch({
                                    videoRepository.buyVideo(id, 3, context)
                                    // runDelayed posts to the main looper, so action runs as a
                                    // separate main-thread message after this coroutine step.
                                    runDelayed { action?.invoke(it) }
                                }, catchBlock = { exception ->
                                    runDelayed {
                                        ToastUtils.showShort(exception.msg)
                                    }
                                }, finallyBlock = {
                                    runDelayed {
                                        dialog.dismiss()
                                    }
                                }, true)
                            } else {
                                if (action != null) {
                                    action.invoke(it)
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                }
                return isShow
            }
        }

        3 -> {
            // With type 0, a level of 0 skips this shortcut and goes through the comparison below.
            if (userLevel != null && userLevel == 0 && type != 0) {
                return true
            }
            val realUserLevel = getUserInfo()?.expLevel ?: 0
            // A missing user counts as level 0, so with a required level of 5 a logged-out user
            // fails and sees the prompt. A null userLevel counts as 0 and passes for any
            // non-negative level.
            val canShow = realUserLevel >= (userLevel ?: 0)
            if (!canShow) {
                dialog.popupInfo = PopupInfo()
                dialog.show()
                val s = when (type) {
                    0 -> "Upgrade user level" + userLevel + "Unlockable"
                    1 -> "Upgrade user level" + userLevel + "Available to view"
                    2 -> "Upgrade user level" + userLevel + "Available to view"
                    3 -> "Upgrade user level" + userLevel + "Available to view"
                    4 -> "Upgrade user level" + userLevel + "Available to view"
                    else -> "Upgrade user level" + userLevel + "Unlockable"
                }
                // Types 0 to 4 label the button "Go to recharge"; any other type gets "Recharge
                // VIP".
                val gotoVip = when (type) {
                    0, 1, 2, 3, 4 -> "Go to recharge"
                    else -> "Recharge VIP"
                }
                dialog.showVipPrompt(s, gotoVip)
            }
            return canShow
        }

        4 -> {
            val userInfo = getUserInfo()
            // The prompt appears only for a stored user whose vipFlag is false. With no stored
            // user nothing is shown, but the result is still false.
            if (userInfo != null && !userInfo.vipFlag) {
                val s = if (type == 0) "Recharge VIP to unlock" else "Recharge VIP to view"
                dialog.popupInfo = PopupInfo()
                dialog.show()
                dialog.showVipPrompt(s, "Become a VIP")
            }
            return getUserInfo()?.vipFlag ?: false
        }

        else -> {
            return true
        }
    }
}


/**
 * 文本添加颜色并可点击（仅第一个匹配）
 * @param key      查找的关键字
 * @param desc     全句话文字
 * @param color    颜色
 * @param callback 点击响应
 */
fun highlightKeyword(
    view: TextView,
    key: String,
    desc: String,
    color: Int,
    callback: (() -> Unit)? = null,
) {
    val spannable = SpannableStringBuilder(desc)
    // key is compiled as a regular expression, so characters such as "." or "(" act as regex
    // syntax, and only the first match is styled. With no match the plain text is still set.
    val pattern = Pattern.compile(key)
    val matcher = pattern.matcher(spannable)
    if (matcher.find()) {
        val startIndex = matcher.start()
        val endIndex = matcher.end()
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside the
        // span.
        spannable.setSpan(
            ColorClickableSpan(
                callback, color
            ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    view.text = spannable
}

/**
 * Returns "" when no user is stored or when the stored user has no userId.
 */
fun getUserId(): String {
    return getUserInfo()?.userId?.toString() ?: ""
}

/**
 * 在主线程启动协程执行tryBlock
 */
fun netLaunch(tryBlock: suspend CoroutineScope.() -> Unit) {
    // Runs in GlobalScope on the main thread, so it outlives any screen that started it. The catch
    // and finally blocks are empty and APIExceptions are sent to that empty catch, so every
    // failure of tryBlock is dropped after non-API ones are printed.
    GlobalScope.launch(Dispatchers.Main) {
        withContext(Dispatchers.Main) {
            tryCatch(tryBlock, { }, {}, handleCancellationExceptionManually = true)
        }
    }
}

/**
 * Loads url as a bitmap and hands a blurred copy to action on success. Load failures are ignored,
 * because no error callback is passed.
 */
fun blur(url: String, context: Context, action: (Bitmap) -> Unit) {
    url.loadBitmap(
        context, null
    ) {
        // With both factors at 1, the scaled bitmap keeps the original size.
        val w = 1f
        val h = 1f
        val bitmap = Bitmap.createScaledBitmap(
            it, Math.round(it.getWidth() * w), Math.round(it.getHeight() * h), false
        )
        val mosaic = ImageUtils.fastBlur(
            bitmap, 0.2f, 12f
        )
        action.invoke(mosaic)
    }
}

/**
 * Uses the default locale, with grouping and up to three fraction digits. In an English locale,
 * 1234567.891 gives "1,234,567.891".
 */
fun Double.formatNumber(): String {
    val formatter: NumberFormat = NumberFormat.getInstance()
    return formatter.format(this)
}

/**
 * Draws the rounded shape first, then paints the source with SRC_IN, so only the pixels inside
 * that shape remain and the corners stay transparent. A 200x100 source with radius 16 gives a
 * 200x100 ARGB_8888 bitmap with 16-pixel corner arcs.
 */
fun roundCorners(source: Bitmap, radius: Float): Bitmap {
    val width: Int = source.getWidth()
    val height: Int = source.getHeight()

    // Create a new bitmap with the same dimensions as the source
    val output: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    paint.setAntiAlias(true)


    // Draw the round-cornered bitmap onto a canvas
    val rect: Rect = Rect(0, 0, source.getWidth(), source.getHeight())
    val rectF: RectF = RectF(rect)
    // Clears the new bitmap to fully transparent before the mask is drawn.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawRoundRect(rectF, radius, radius, paint)
    // The mode must be set after the round rect is drawn, so that the shape acts as the mask for
    // the bitmap drawn next.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvas.drawBitmap(source, rect, rect, paint)
    return output
}

/**
 * Keeps only the first 10 labels before storing them as JSON under "choose_labels", which
 * getChooseLabels reads.
 */
fun setChooseLabels(chooseLabels: List<String>) {
    val randomList = if (chooseLabels.size > 10) {
        chooseLabels.subList(0, 10)
    } else {
        chooseLabels
    }
    SPUtils.getInstance().put("choose_labels", GsonUtils.toJson(randomList))
}

/**
 * 禁止使用tab长按
 */
fun TabLayout.Tab.disableTabLongClick() {
    //禁用长按吐司
    view.isLongClickable = false
    //禁用8.0以上 toolTip
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        view.tooltipText = ""
    }
}

fun View.setSingleClickListener(action: (View) -> Unit) {
    var clickTime: Long = 0
    setOnClickListener {
        action.invoke(it)
    }
}

/**
 * 处理商品点击跳转
 */
fun Activity.productClick(data: ShortVideoItem) {
    // A null product ends the call with no click report and no navigation.
    if (data.product == null) {
        return
    }
    // The click report runs asynchronously through netLaunch, which swallows its failures, so the
    // navigation below goes ahead without waiting for it.
    netLaunch {
        videoRepository.productClick(data.product!!.productId)
    }
    // Jump type 1 opens productAndroidUrl; every other type, null included, uses productUrl. An
    // empty address skips navigation, and exceptions from Test3.close are printed, not propagated.
    if (data.product?.productJumpType == 1) {
        if (!TextUtils.isEmpty(data.product?.productAndroidUrl)) {
            try {
                Test3.close(this, data.product?.productAndroidUrl ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        if (!TextUtils.isEmpty(data.product?.productUrl)) {
            try {
                Test3.close(this, data.product?.productUrl ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * 反序列化ArrayList
 */
fun parseStringList(string: String?): ArrayList<String> {
    // Null or empty input gives a new empty list; otherwise Gson parses the value as a JSON array
    // of strings.
    return if (TextUtils.isEmpty(string)) {
        arrayListOf()
    } else {
        Gson().fromJson(
            string, object : TypeToken<ArrayList<String>>() {}.type
        )
    }
}

/**
 * 短视频是否可以观看
 */
fun canWatchVideo(item: ShortVideoItem?): Boolean {
    // The owner check compares userIds. When both are null, as with a null item and no stored
    // user, the result is true.
    var result = if (item?.userInfoPo?.userId == getUserInfo()?.userId) {
        true
    } else {
        // payType 1 is free. payType 2 passes for a zero price or when the item is not a preview.
        // A null payType passes. 4 and any other value need vipFlag, which is false when no user
        // is stored.
        when (item?.payType) {
            1 -> {
                true
            }

            2 -> {
                //金币购买
                if (item.goldPayUnit == 0) {
                    true
                } else {
                    !(item.preview)
                }
            }

            3 -> {
                //用户等级
                if (item.userLevel == 0) {
                    true
                } else getUserInfo()?.expLevel ?: 0 >= (item.userLevel)
            }

            null -> true
            else -> getUserInfo()?.vipFlag ?: false
        }
    }
    return result
}

/**
 * 在主线程启动协程，通过tryCatch执行各代码块
 */
fun netLaunchOnUITryCatch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(APIException) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
    handleCancellationExceptionManually: Boolean,
) {
    // GlobalScope ties the coroutine to no lifecycle, so the blocks can still run after the
    // calling screen is gone.
    GlobalScope.launch(Dispatchers.Main) {
        withContext(Dispatchers.Main) {
            tryCatch(tryBlock, catchBlock, finallyBlock, handleCancellationExceptionManually)
        }
    }
}

/**
 * 保存个人信息
 */
fun saveUserInfo(user: IUserInfo?) {
    // Null stores "" instead of removing the key, and getUserInfo treats "" as no user.
    if (user == null) {
        SPUtils.getInstance().put("user", "")
    } else {
        SPUtils.getInstance().put("user", GsonUtils.toJson(user))
    }
}

/**
 * 导航至
 */
fun navigateTo(activity: String, bundle: ((Bundle) -> Unit)? = null) {
    // activity is an ARouter path such as the RouteManager constants. The optional lambda fills a
    // fresh Bundle, which is attached even when empty.
    val build = ARouter.getInstance().build(activity)
    val b = Bundle()
    bundle?.invoke(b)
    build.with(b)
    build.navigation()
}

/**
 * 跳转到targetActivity
 */
fun Activity.startActivityWithExtras(targetActivity: Class<*>?, extras: ((Any) -> Unit)?, requestCode: Int) {
    val b = Bundle()
    val intent = Intent(this, targetActivity)
    intent.putExtras(b)
    startActivity(intent)
}

/**
 * 在主线程延迟执行
 */
fun runDelayed(delayMillis: Long = 0L, denied: () -> Unit) {
    // A delay of 0 still posts, so the block runs on the main thread after the current message
    // finishes, not inline.
    Handler(Looper.getMainLooper()).postDelayed({ denied() }, delayMillis)
}

/**
 * Reads what setSearchHistory stored, so it holds at most 10 entries. Nothing stored gives an
 * empty list.
 */
fun getSearchHistory(): ArrayList<String> {
    val historyStr = SPUtils.getInstance().getString("search_history")
    return if (TextUtils.isEmpty(historyStr)) {
        arrayListOf()
    } else {
        Gson().fromJson(
            historyStr, object : TypeToken<List<String>>() {}.type
        ) as ArrayList<String>
    }
}

fun ImageView.loadImage(url: String?, errorId: Int = 0, round: Int = 0, placeId: Int = 0) {
    // round is a corner radius in pixels for RoundedCorners, and 0 skips the transform.
    // bitmapTransform replaces Glide's default ImageView scale-type transform with the rounding
    // alone.
    if (round == 0) {
        Glide.with(context).asDrawable().load(url).error(errorId).placeholder(placeId)
            .into(
                this
            )
    } else {
        val roundedCorners = RoundedCorners(round)
        val options = RequestOptions.bitmapTransform(roundedCorners)
        Glide.with(context).asDrawable().load(url)
            .apply(options)
            .error(errorId).placeholder(placeId).into(this)
    }
}

/**
 * Keeps only the first 10 entries in the given order before storing them under "search_history".
 */
fun setSearchHistory(searchHistory: List<String>) {
    val chooseLabels = if (searchHistory.size > 10) {
        searchHistory.subList(0, 10)
    } else {
        searchHistory
    }
    SPUtils.getInstance().put("search_history", GsonUtils.toJson(chooseLabels))
}

/**
 * 切换线路
 * @return 返回切换后的线路名称
 */
fun switchLine(): String {
    // Moves to the line after the one named in "currentLineName", wrapping around, and stores its
    // cdnLine as "currentUrl" for resolveUrl. With three lines and the current one at index 2,
    // index 3 is out of range, so index 0 is chosen. An unknown current name also gives index 0.
    var lineName: String
    val json = SPUtils.getInstance().getString("lineData", "")
    if (!TextUtils.isEmpty(json)) {
        val currentName = SPUtils.getInstance().getString("currentLineName")
        val lineData: List<LineResponse> = GsonUtils2.parseList(json, LineResponse::class.java)
        // An empty parsed list returns "line switching" without touching the stored line name or
        // url.
        if (lineData.isEmpty()) {
            return "line switching"
        }
        val curIndex = lineData.indices.firstOrNull { lineData[it].cdnName == currentName }
        //如果curIndex是null，说明未找到相应的线路，将下标置为0
        //不是的话，curIndex=curIndex+1
        val applyIndex = if (curIndex == null) 0 else {
            var tempIndex = curIndex + 1
            if (lineData.size <= tempIndex) {
                tempIndex = 0
            }
            tempIndex
        }
        lineName = lineData[applyIndex].cdnName
        SPUtils.getInstance().put("currentUrl", lineData[applyIndex].cdnLine)
    } else {
        // With no stored line data, the name "line switching" is saved as the current name and
        // "currentUrl" stays unchanged.
        lineName = "line switching"
    }
    SPUtils.getInstance().put("currentLineName", lineName)
    return lineName
}

fun getVideoLookLimit(): Int {
    // Defaults to 10 when "videolook" has never been stored.
    return SPUtils.getInstance().getInt("videolook", 10)
}

fun getVideoLookDuration(): Int {
    // Defaults to 5 when "videolookd" has never been stored.
    return SPUtils.getInstance().getInt("videolookd", 5)
}

/**
 * Sets the view's height to the navigation bar height, or to 0 if no navigation bar is shown.
 *
 * @param view View to adjust.
 */
fun adjustNavBarPadding(view: View) {
    // Sets the height, not the padding, so the view acts as a spacer as tall as the navigation
    // bar, or collapses to 0. Xiaomi devices use the visible-frame check; all others use the
    // settings-and-metrics check.
    var targetPaddingBottom = 0

    if (RomUtils.isXiaomi()) {
        val hasNavigationBar = hasNavigationBarCompat1(view.context)

        if (hasNavigationBar) {
            targetPaddingBottom = getNavigationBarHeight(view.context)
        }
    } else {
        val hasNavigationBar = hasNavigationBarCompat2(view.context)
        if (hasNavigationBar) {
            targetPaddingBottom = getNavigationBarHeight(view.context)
        }
    }
    val layoutParams: ViewGroup.LayoutParams = view.layoutParams
    // The view's layoutParams must already exist, so this works only once the view has them, for
    // example after it is added to a parent.
    layoutParams.height = targetPaddingBottom
    view.layoutParams = layoutParams
}

private fun getNavigationBarHeight(context: Context): Int {
    //底部导航栏的高度
    var navigationBarHeight = 0
    val resources: Resources = context.getResources()
    val resourceId: Int =
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // Looks up the framework's navigation_bar_height dimension by name. A missing resource gives
    // id 0 and a height of 0. The value is the configured size, whether or not a bar is shown.
    if (resourceId > 0) {
        navigationBarHeight = resources.getDimensionPixelSize(resourceId)
    }
    return navigationBarHeight
}

/**
 * 通过窗口可见区域判断是否显示了导航栏
 */
private fun hasNavigationBarCompat1(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val rect = Rect()
    try {
        (context as Activity).getWindow().decorView.getWindowVisibleDisplayFrame(rect)
        // The bar counts as shown only when the visible frame height exactly equals the screen
        // height minus the status bar and navigation bar heights. Any other value returns false.
        val isShowed = rect.height() == ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight()
        return isShowed
    } catch (e: ClassCastException) {
        e.printStackTrace()//context不是Activity时会发生类型转换异常
    }
    return false
}

/**
 * 通过系统设置和屏幕尺寸判断是否有导航栏
 *
 * @param context
 * @return
 */
private fun hasNavigationBarCompat2(context: Context): Boolean {
    // A configured height of zero means there is no bar at all, so the vendor checks are skipped.
    if (getNavigationBarHeight(context) == 0) {
        return false
    }

    val networkedPhoneBrand = Build.MANUFACTURER
    val contentResolver = context.contentResolver
    // A nonzero value in any of the vendor settings below is taken to mean no navigation bar is
    // shown.
    if (networkedPhoneBrand.contains("HUAWEI")) {
        if (Settings.Global.getInt(
                contentResolver, "navigationbar_is_min", 0
            ) != 0
        ) {
            return false
        }
    }
    if (RomUtils.isXiaomi()) {
        if (Settings.Global.getInt(
                contentResolver,
                "force_fsg_nav_bar", 0
            ) != 0
        ) {
            return false
        }
    }
    //vivo
    if (networkedPhoneBrand.contains("VIVO") || networkedPhoneBrand.contains("vivo")) {
        if (Settings.Secure.getInt(
                contentResolver, "navigation_gesture_on", 0
            ) != 0
        ) {
            //当前虚拟导航键被关闭
            return false
        }
    }
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    //使用相对真实的屏幕高度作为计算依据
    val realDisplayMetrics = DisplayMetrics()
    display.getRealMetrics(realDisplayMetrics)
    val realHeight = realDisplayMetrics.heightPixels
    val realWidth = realDisplayMetrics.widthPixels

    //不含虚拟导航键高度
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)
    val displayHeight = displayMetrics.heightPixels
    val displayWidth = displayMetrics.widthPixels

    // Compares the usable display with the real screen along the long side. Portrait example: real
    // height 2400, usable height 2280 and bar 120 give 2400, which is not above 2400, so the check
    // goes on and the 120 extra pixels return true. A usable height of 2340 gives 2460, which is
    // above 2400, and returns false.
    if (displayHeight > displayWidth) {
        //竖屏
        val shouldAddHeight: Boolean =
            getNavigationBarHeight(context) + displayHeight > realHeight
        if (shouldAddHeight) {
            return false
        }
    } else {
        val shouldAddWidth: Boolean =
            getNavigationBarHeight(context) + displayWidth > realWidth
        if (shouldAddWidth) {
            return false
        }
    }
    // Any leftover difference between the real and usable size is taken to be the bar.
    return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
}

/**
 * 将布局转换成Bitmap
 */
fun View.captureView(): Bitmap {
    // Focus is cleared so the capture shows the unfocused state. The view must be laid out with
    // non-zero width and height, because createBitmap throws on zero.
    clearFocus()
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.TRANSPARENT)
    /** 如果不设置canvas画布为白色，则生成透明 */
    draw(canvas)
    return bitmap
}

/**
 * 从本地读取个人信息
 */
fun getUserInfo(): IUserInfo? {
    // Reads the JSON that saveUserInfo stored under "user"; an empty or missing value means no
    // user.
    val user = SPUtils.getInstance().getString("user")
    if (TextUtils.isEmpty(user)) {
        return null
    }
    return parseJson(user, IUserInfo::class.java)
}

/**
 * 在IO线程启动协程（阻塞的网络、文件操作）
 */
fun launchOnIO(block: suspend CoroutineScope.() -> Unit) {
    // Runs block on the IO dispatcher in GlobalScope without tryCatch, so exceptions it throws are
    // not sent to any catch block here.
    GlobalScope.launch(Dispatchers.IO) { block() }
}

/**
 * 拆分逗号分隔的多个地址，空值返回空列表，每个地址经 resolveUrl 补全
 */
fun String?.splitUrls(): List<String> {
    if (TextUtils.isEmpty(this)) {
        return arrayListOf()
    }
    // Blank pieces are dropped before trimming, and each remaining piece goes through resolveUrl.
    // " /a.png, ,/b.png" with base "cdn" gives "cdn/a.png" and "cdn/b.png".
    return this!!.split(",").filter { it.isNotBlank() }.map { resolveUrl(it.trim()) }
}

/**
 * "yyyy-MM-dd HH:mm:ss" 格式的时间只保留日期，用于按天分组
 */
fun String?.formatTime(): String {
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    // Keeps the text before the first space, so a value without a space comes back whole; null or
    // empty gives "".
    return this!!.substringBefore(" ")
}

/**
 * 账号脱敏：保留前3位和后4位，中间用*代替；7位及以下原样返回
 */
fun formatAccount(account: String): String {
    // Seven characters or fewer come back unchanged. Longer accounts keep the first 3 and last 4
    // characters, with one star for each hidden character, so "abcdefghij" gives "abc***ghij".
    if (account.length <= 7) {
        return account
    }
    return account.substring(0, 3) + "*".repeat(account.length - 7) + account.substring(account.length - 4)
}

/**
 * 给二维码加白色边框，borderSize 为像素
 */
fun addWhiteBorder(bitmap: Bitmap, borderSize: Float): Bitmap {
    // The border is truncated to whole pixels for the new size. A 200x200 image with borderSize 8
    // becomes 216x216, with the image drawn at (8, 8). A bitmap with no reported config falls back
    // to ARGB_8888.
    val border = borderSize.toInt()
    val output = Bitmap.createBitmap(bitmap.width + border * 2, bitmap.height + border * 2, bitmap.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, borderSize, borderSize, null)
    return output
}

/**
 * 路由常量
 */
object RouteManager {
    /**
     * Route paths passed to navigateTo.
     */
    const val MODULE_MINE_LOGIN_ACTIVITY = "/login/LoginActivity"
    const val MODULE_MINE_HOME_MINE_FRAGMENT = "/mine/MineFragment"
}

/**
 * 简单的同步GET请求（在子线程调用），失败返回""
 */
object HttpUtil {
    /**
     * Blocking call that must run off the main thread. Any status other than 200, and any
     * exception including a timeout, gives "", so an empty body and a failure look the same. The
     * timeout applies separately to connecting and to reading. The body is read as UTF-8, and the
     * connection is closed in every case.
     */
    fun get(url: String, timeout: Int = 5000): String {
        return try {
            val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.useCaches = false
            try {
                if (connection.responseCode == 200) connection.inputStream.bufferedReader().use { it.readText() } else ""
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}

/**
 * 保存图片到系统相册目录并通知媒体库
 */
object ImageSaver {
    fun saveImage(bitmap: Bitmap, context: Context, fileName: String): Boolean {
        // Writes a PNG under fileName into the shared external Pictures directory. Only when the
        // save succeeds does it ask the media scanner to index the file; the returned flag is
        // ImageUtils.save's result.
        val file = java.io.File(com.blankj.utilcode.util.PathUtils.getExternalPicturesPath(), fileName)
        val saved = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
        if (saved) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(file)))
        }
        return saved
    }
}

/**
 * 等级门槛（payType 3），与 checkVip 的等级规则相同
 */
fun checkLevel(context: Context, userLevel: Int?, type: Int, payType: Int = 3): Boolean =
    checkVip(context, userLevel, type, payType)

/**
 * 群聊等级门槛
 */
fun checkGroupLevel(context: Context, userLevel: Int?, type: Int): Boolean = checkVip(context, userLevel, type, 3)

/**
 * 聊天等级门槛
 */
fun checkChatLevel(context: Context, userLevel: Int?, type: Int): Boolean = checkVip(context, userLevel, type, 3)

/**
 * 房间页（深色网页）：状态栏文字是否用深色
 */
fun Activity.setRoomMode(isLightMode: Boolean) {
    // true gives dark status bar text and icons for light backgrounds, and false gives light ones.
    BarUtils.setStatusBarLightMode(this, isLightMode)
}

/**
 * 设置外边距（px），布局参数不是 MarginLayoutParams 时不处理
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Values are pixels applied as given, unlike scaleLayoutParams, and reassigning
        // layoutParams triggers the relayout.
        it.setMargins(left, top, right, bottom)
        layoutParams = it
    }
}

/**
 * 按图片宽高比设置图片卡片大小，长边不超过屏幕宽度的一半
 */
fun Context.setViewSize(width: Int, height: Int, view: View) {
    // Non-positive sizes leave the view untouched. The longer side is scaled to half the screen
    // width, so on a 1080-pixel screen an 800x400 image gives scale 0.675 and a 540x270 view.
    if (width <= 0 || height <= 0) return
    val scale = resources.displayMetrics.widthPixels / 2f / maxOf(width, height)
    view.layoutParams = view.layoutParams.apply {
        this.width = (width * scale).toInt()
        this.height = (height * scale).toInt()
    }
}
