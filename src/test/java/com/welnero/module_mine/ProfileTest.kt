/*
 * Exercises the Me tab and the profile screens. It covers showing the user, editing the nickname,
 * signature, avatar, country and tags, the follow lists, the blacklist, the update check, clearing
 * the cache and binding an invitation code. Each test starts from startMain, reaches a screen by a
 * click, a route or a direct launch, and checks either the views or the matching user in
 * SERVER.state.users. Tests that change the shared dictionary, appVersion or follows reset them in
 * finally. The companion holds view helpers (tap, startedForResult, inputs, lastToast) and a small
 * PNG used wherever an image file is needed.
 */
package com.welnero.module_mine

import android.view.ViewGroup
import com.welnero.lib_common.dialog.InputDialog
import android.app.DownloadManager
import android.content.Context
import android.widget.EditText
import com.welnero.lib_common.navigateTo
import com.welnero.module_main.user.V3UserCenterActivity
import com.welnero.module_mine.black.BlackUserActivity
import com.welnero.module_mine.fans.FansActivity
import com.welnero.module_mine.mine.AddTagActivity
import com.welnero.module_mine.mine.ChangeNameOrSignActivity
import com.welnero.module_mine.setting.SettingActivity
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.ToastUtils
import com.welnero.module_mine.mine.CountryActivity
import com.welnero.module_mine.mine.EditInfoActivity
import com.welnero.module_mine.mine.V2EditActivity
import com.welnero.module_mine.mine.V2MineFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** The Me tab and the profile (module_mine M1–M8). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * Returns the resumed V2MineFragment of the Me tab.
     */
    private fun openMe(): V2MineFragment {
        // the avatar opens the profile editor while the device's guest has none
        SERVER.state.users.values.filter { it.mac.isNotEmpty() }.forEach { it.headUrl = "" }
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        lateinit var me: V2MineFragment
        assertTrue(waitFor({
            // also assigns the lateinit me only once a resumed fragment is found. If the wait
            // times out, assertTrue fails before me is ever read.
            main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }?.also { me = it } != null
        }, 10000))
        return me
    }

    @Test
    fun m1_theMeTabShowsTheUserAndTheLotteryWhenSwitchedOn() {
        // Setting lotteryswitch to "1" should make imgLottery visible. The finally block puts back
        // "0" so later tests see the switch off.
        SERVER.state.dictionary["lotteryswitch"] = "1"
        try {
            val me = openMe()
            assertTrue(waitFor({ texts(me.requireView()).contains(me().nickName) }, 5000))
            assertEquals(View.VISIBLE, me.binding.imgLottery.visibility)
        } finally {
            SERVER.state.dictionary["lotteryswitch"] = "0"
        }
    }

    @Test
    fun m2_aNewNameSignatureAndCroppedAvatarAreSaved() {
        val me = openMe()
        me.binding.ivHead.performClick()
        val edit = launch<EditInfoActivity>(nextStarted(5000)!!)
        val page = edit.mBinding
        // nickname through the input dialog
        page.itemEdit1Layout.performClick()
        // The pause lets the input dialog appear. The cast fails if the latest dialog is of
        // another type.
        waitFor({ false }, 300)
        val input = ShadowDialog.getLatestDialog() as InputDialog
        input.etInput!!.setText("Neo")
        input.btSend!!.performClick()
        // The signature is typed straight into its field, and the tvPost click further down saves
        // it together with the name and avatar.
        page.tvSignature.setText("Hello there")
        // avatar: the list offers the gallery, the pick goes to the cropper, the crop is uploaded
        page.avatarImage.performClick()
        waitFor({ false }, 300)
        tap(edit.window.decorView, "choose a photo")
        // startedForResult skips launches that have no request code or a different action, so this
        // returns the gallery pick.
        val pick = startedForResult(edit, Intent.ACTION_PICK)
        // The picked file holds PNG, so the cropper is handed a real image file.
        val picked = File(edit.cacheDir, "picked.png").apply { writeBytes(PNG) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // the cropper writes the square crop where it was told
        val crop = startedForResult(edit, null)
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        val out = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // Robolectric only records the cropper's intent. The test therefore writes the output file
        // itself and returns its URI as the result.
        File(out.path!!).writeBytes(PNG)
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        // avatarPath is set once the crop result arrives, and only then is the form posted, so the
        // upload has a file.
        assertTrue(waitFor({ edit.avatarPath != null }, 5000))
        page.tvPost.performClick()
        assertTrue(waitFor({ edit.isFinishing }, 5000))
        val user = me()
        assertEquals("Neo", user.nickName)
        assertEquals("Hello there", user.signature)
        assertEquals(edit.avatarPath, user.headUrl)
        assertTrue(user.headUrl.endsWith("jojo_head.png"))
    }

    @Test
    fun m2_theSecondEditorSavesACroppedAvatar() {
        openMe()
        // V2EditActivity is launched directly, with storage and camera granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        val edit = launch<V2EditActivity>(Intent(RuntimeEnvironment.getApplication(), V2EditActivity::class.java))
        edit.mBinding.imgHead.performClick()
        tap(edit.window.decorView, "choose a photo")
        val pick = startedForResult(edit, Intent.ACTION_PICK)
        val picked = File(edit.cacheDir, "picked.png").apply { writeBytes(PNG) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = startedForResult(edit, null)
        val out = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(out.path!!).writeBytes(PNG)
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        // This editor has no post step: the crop result alone updates the user's headUrl on the
        // server, and the page's userInfo follows it.
        assertTrue(waitFor({ me().headUrl.endsWith("jojo_head.png") }, 5000))
        assertEquals(me().headUrl, edit.userInfo.headUrl)
    }

    private fun openEdit(): EditInfoActivity {
        openMe().binding.ivHead.performClick()
        return launch(nextStarted(5000)!!)
    }

    /**
     * Finds the current user among SERVER.state.users by its token field; first() throws if no
     * user matches.
     */
    private fun me() = SERVER.state.users.values.first { it.token == SPUtils.getInstance().getString("token") }

    @Test
    fun m3_aPickedCountryShowsOnTheProfile() {
        val edit = openEdit()
        edit.mBinding.itemEdit3Layout.performClick()
        val countries = launch<CountryActivity>(nextStarted(5000)!!)
        // The list must hold three countries. Tapping "Germany" closes CountryActivity, and the
        // editor's tvCountry shows the choice.
        assertTrue(waitFor({ countries.adapter.data.size == 3 }, 5000))
        tap(countries.mBinding.recyclerView, "Germany")
        assertTrue(countries.isFinishing)
        assertEquals("Germany", edit.mBinding.tvCountry.text.toString())
    }

    @Test
    fun m4_thePopularTagsAreSavedAsTheUsersTags() {
        val edit = openEdit()
        edit.mBinding.addTagLayout.performClick()
        val tags = launch<AddTagActivity>(nextStarted(5000)!!)
        // Three popular tags appear in the flow layout. tvRight saves all of them, in this order,
        // as the user's labels.
        assertTrue(waitFor({ tags.mBinding.flowLayout.childCount == 3 }, 5000))
        tags.mBinding.toolbar.tvRight.performClick()
        assertTrue(waitFor({ me().labels == listOf("Nature", "City", "Music") }, 5000))
    }

    @Test
    fun m2_theNicknameKeepsTenCharactersAndTheSignatureThirty() {
        startMain()
        // type 1 opens this screen for the nickname; type 2, further down, opens it for the
        // signature.
        navigateTo("/mine/ChangeNameOrSignActivity") { it.putInt("type", 1) }
        val name = launch<ChangeNameOrSignActivity>(nextStarted(5000)!!)
        name.mBinding.et.setText("ABCDEFGHIJKLMNO")
        // Fifteen letters are typed but only ten are kept, so the counter reads 10/10 and
        // "ABCDEFGHIJ" is saved.
        assertEquals("10/10", name.mBinding.tvCount.text.toString())
        name.mBinding.tvRight.performClick()
        assertTrue(waitFor({ me().nickName == "ABCDEFGHIJ" }, 5000))
        navigateTo("/mine/ChangeNameOrSignActivity") { it.putInt("type", 2) }
        val sign = launch<ChangeNameOrSignActivity>(nextStarted(5000)!!)
        sign.mBinding.et.setText("x".repeat(40))
        sign.mBinding.tvRight.performClick()
        // Forty characters are cut to thirty, and saving the signature leaves the nickname as it
        // was.
        assertTrue(waitFor({ me().signature == "x".repeat(30) }, 5000))
        assertEquals("ABCDEFGHIJ", me().nickName)
    }

    /**
     * The seeded user with account "author"; first() throws if it is missing.
     */
    private fun author() = SERVER.state.users.values.first { it.account == "author" }

    @Test
    fun m5_followingFollowersAndWhoSawMeListTheUsers() {
        val mine = openMe()
        val author = author()
        me().follows.clear()
        me().follows.add(author.userId)
        author.follows.add(me().userId)
        me().visitors.add(author.userId)
        try {
            mine.binding.llFollow.performClick()
            val following = launch<FansActivity>(nextStarted(5000)!!)
            tap(following.mBinding.recyclerView, "Author One")
            assertEquals(V3UserCenterActivity::class.java.name, nextStarted(5000)!!.component!!.className)
            // unfollow from the list
            following.mBinding.recyclerView.findViewById<View>(R.id.tvFollow).performClick()
            assertTrue(waitFor({ !me().follows.contains(author.userId) }, 5000))
            mine.binding.llFans.performClick()
            val fans = launch<FansActivity>(nextStarted(5000)!!)
            assertTrue(waitFor({ texts(fans.mBinding.recyclerView).contains("Author One") }, 5000))
            mine.binding.llWhoHasSeen.performClick()
            val seen = launch<FansActivity>(nextStarted(5000)!!)
            assertTrue(waitFor({ texts(seen.mBinding.recyclerView).contains("Author One") }, 5000))
        } finally {
            // Only the author's follows are reset here; the changes made to my own user stay.
            author.follows.clear()
        }
    }

    @Test
    fun m6_aUserIsRemovedFromTheBlackList() {
        startMain()
        val author = author()
        // Blacklists the author. btFollow on that row removes them, which empties both my blacks
        // and the adapter.
        me().blacks.add(author.userId)
        val black = launch<BlackUserActivity>(Intent(RuntimeEnvironment.getApplication(), BlackUserActivity::class.java))
        assertTrue(waitFor({ texts(black.mBinding.recyclerView).contains("Author One") }, 5000))
        black.mBinding.recyclerView.findViewById<View>(R.id.btFollow).performClick()
        assertTrue(waitFor({ me().blacks.isEmpty() }, 5000))
        assertTrue(waitFor({ black.listAdapter.data.isEmpty() }, 5000))
    }

    private fun openSettings(): SettingActivity {
        openMe().binding.imgSetting.performClick()
        return launch(nextStarted(5000)!!)
    }

    @Test
    fun m7_theUpdateCheckOffersANewerVersionAndTheCacheIsCleared() {
        val settings = openSettings()
        // A server version of 9.9.9 makes the check offer an update. The finally block restores
        // "1.0.0".
        SERVER.state.appVersion = "9.9.9"
        try {
            settings.mBinding.itemVersionLayout.performClick()
            assertTrue(waitFor({ settings.versionDialog?.isShowing == true }, 5000))
            assertTrue(settings.versionDialog!!.titleText.text.contains("9.9.9"))
            settings.versionDialog!!.doneButton.performClick()
            val downloads = settings.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The dialog's done button enqueues exactly one request with the system
            // DownloadManager.
            assertEquals(1, shadowOf(downloads).requestCount)
        } finally {
            SERVER.state.appVersion = "1.0.0"
        }
        settings.mBinding.llClearCache.performClick()
        waitFor({ false }, 300)
        // tv_confirm is the confirm button of the clear-cache dialog. Once it is clicked, the size
        // reads "0.0B".
        settings.window.decorView.findViewById<View>(com.welnero.lib_common.R.id.tv_confirm).performClick()
        assertEquals("0.0B", settings.mBinding.tvCache.text.toString())
    }

    @Test
    fun m8_anInvitationCodeIsBoundOnce() {
        // Clearing referCode on every user with a non-empty mac makes the entry start out as "Not
        // bound".
        SERVER.state.users.values.filter { it.mac.isNotEmpty() }.forEach { it.referCode = "" }
        val settings = openSettings()
        val code = author().shareCode
        assertEquals("Not bound", settings.mBinding.tvBindInvite.text.toString())
        settings.mBinding.llBindInvite.performClick()
        waitFor({ false }, 300)
        // The bind dialog's et_price field takes the code, and tv_btn submits it.
        val dialog = settings.window.decorView.findViewById<EditText>(com.welnero.lib_common.R.id.et_price)
        dialog.setText(code)
        settings.window.decorView.findViewById<View>(com.welnero.lib_common.R.id.tv_btn).performClick()
        assertTrue(waitFor({ me().referCode == code }, 5000))
        assertTrue(waitFor({ settings.mBinding.tvBindInvite.text.toString() == "Bound" }, 5000))
        // bound: the entry opens no dialog, and the server refuses another code
        val shown = inputs(settings.window.decorView)
        settings.mBinding.llBindInvite.performClick()
        waitFor({ false }, 300)
        assertEquals(shown, inputs(settings.window.decorView))
        // Sends a second code straight through the view model. The server answers with code 1004,
        // and referCode keeps the first code.
        settings.viewModel.invite("S1")
        assertTrue(waitFor({ settings.viewModel.errorState.value?.code == 1004 }, 5000))
        assertEquals(code, me().referCode)
    }

    companion object {
        /** A 1x1 PNG. */
        val PNG: ByteArray = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")

        /** The text of the last toast shown through blankj ToastUtils (the host's ShadowToast doesn't see those). */
        fun lastToast(): String? {
            // Reads ToastUtils' static sWeakToast by reflection, hence get(null). Returns null if
            // the field is not a WeakReference or has been cleared.
            val weak = ToastUtils::class.java.getDeclaredField("sWeakToast").apply { isAccessible = true }.get(null)
            val toast = (weak as? java.lang.ref.WeakReference<*>)?.get() ?: return null
            // Reads mToastView from the nested AbsToast class and returns the first text found
            // inside it.
            val view = Class.forName("com.blankj.utilcode.util.ToastUtils\$AbsToast").getDeclaredField("mToastView")
                .apply { isAccessible = true }.get(toast) as? View ?: return null
            return texts(view).firstOrNull()
        }

        /** How many invitation-code inputs the screen holds. */
        fun inputs(view: View): Int = (if (view.id == com.welnero.lib_common.R.id.et_price) 1 else 0) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { inputs(g.getChildAt(it)) } } ?: 0)

        /** Taps the view showing the text (or the clickable row around it). */
        fun tap(root: View, text: String) {
            val found = ArrayList<View>()
            // Each poll appends to found, and only found[0] is used. The assert reports the root's
            // texts when nothing matched within 3000 ms.
            waitFor({ root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }, 3000)
            assertTrue("no view shows " + text + " in " + texts(root), found.isNotEmpty())
            var v: View? = found[0]
            // Climbs the parents until one is clickable, so a label inside a clickable row clicks
            // the row. If no parent is clickable, the label itself is clicked.
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: found[0]).performClick()
            // The 200 ms pause lets the click's effects settle before the caller goes on.
            waitFor({ false }, 200)
        }

        /** The next activity the screen started for a result (with the action given, if any). */
        fun startedForResult(activity: Activity, action: String?): ShadowActivity.IntentForResult {
            var found: ShadowActivity.IntentForResult? = null
            waitFor({
                // Each read consumes one recorded launch. Launches with a negative request code or
                // another action are dropped for good, so later calls won't see them.
                var next = shadowOf(activity).nextStartedActivityForResult
                while (next != null && !(next.requestCode >= 0 && (action == null || next.intent.action == action))) {
                    next = shadowOf(activity).nextStartedActivityForResult
                }
                found = next
                next != null
            }, 5000)
            // Fails the test if nothing matched within 5000 ms.
            return found ?: throw AssertionError("nothing started for a result")
        }
    }
}
