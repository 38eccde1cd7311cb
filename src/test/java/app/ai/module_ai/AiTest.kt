/*
 * Drives the AI tab end to end against the in-process test server under Robolectric: the hub and
 * its pages, a one-photo submission, a face-on-video-template submission, and the records list
 * with its downloads and deletes. Each test starts the main screen, reaches a page through real
 * clicks, feeds gallery picks back as activity results, and then checks both the UI and
 * `SERVER.state`. `SERVER.state` is shared by every test in the process, so each test first sets
 * the free-try flags, cards and balances it depends on. Coin balances are set through `coins`,
 * which lets the app's stored balance and the server's balance differ on purpose.
 */
package app.ai.module_ai

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.a.module_ai.fragment.AiClearFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.repository.mineRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.MainActivity
import server.State
import java.io.File

/** A1–A4: the AI hub, one photo submitted, the template pages and the records. */
@RunWith(RobolectricTestRunner::class)
class AiTest : AppTest() {

    @Before
    fun grant() {
        // Grants storage and camera permissions to the Robolectric application before each test,
        // so the pick and upload screens find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    /**
     * Finds the server-side user through the session token the app keeps in SPUtils under "token".
     * Writing to the result changes the server's balance directly. The `!!` fails the test when no
     * session exists.
     */
    private fun me(): State.User = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!

    /**
     * Searches the view tree depth first and returns the first view of the type that is shown. A
     * matching view that is not shown is skipped and its children are searched instead, so
     * anything under a hidden ancestor yields null.
     */
    private fun <T> find(v: View, type: Class<T>): T? = if (type.isInstance(v) && v.isShown) type.cast(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it), type) }.firstOrNull() }

    /**
     * Treats the coin dialog as a view inside the activity's decor view, so it counts as present
     * only while it is attached and shown.
     */
    private fun coinDialog(activity: Activity): CoinPayDialog? = find(activity.window.decorView, CoinPayDialog::class.java)

    /** A small picture of the given size, as the gallery hands it over. */
    private fun picture(bytes: Int): Uri {
        // The file name carries the size, so tests can match the uploaded path by suffix:
        // picture(2000) gives "photo2000.jpg". Two calls with the same size overwrite the same
        // file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo$bytes.jpg")
        // Fills the file with a repeating byte pattern so it has exactly the requested length;
        // only that size matters to the size-limit check.
        file.writeBytes(ByteArray(bytes) { (it % 251).toByte() })
        return Uri.fromFile(file)
    }

    /**
     * Looks at the top-level fragments and one level of their child fragments only, and returns
     * the first of type T that is resumed.
     */
    private inline fun <reified T : Fragment> resumed(main: MainActivity): T? =
        main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<T>().firstOrNull { it.isResumed }

    /** The AI tab: the hub with its three pages, the first one (one photo) showing. */
    private fun aiTab(before: () -> Unit = {}): Pair<MainActivity, AiClearFragment> {
        // `before` runs after the main screen exists, so `me()` works there, but before the tab is
        // opened. Server state set in it is therefore in place when the page first loads its
        // free-try count.
        val main = startMain()
        before()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(4).performClick()
        // The page counts as ready only once its `freeTimes` LiveData holds a value, which means
        // the free-try count has been loaded.
        var page: AiClearFragment? = null
        assertTrue(waitFor({ page = resumed(main); page != null && page!!.viewModel.freeTimes.value != null }, 10000))
        return main to page!!
    }

    /** The next screen the app opens (the gallery picks are not screens of the app). */
    private fun nextScreen(millis: Long): Intent? {
        // Skips every started intent that has no component, such as the implicit gallery pick, and
        // stops at the first explicit screen or at null.
        var next: Intent?
        do next = nextStarted(millis) while (next != null && next.component == null)
        return next
    }

    /** Picks a picture from the gallery with the given view of the screen. */
    private fun pick(activity: Activity, view: View, picture: Uri) {
        view.performClick()
        // The click must have started an activity for result with ACTION_PICK. The result is then
        // delivered as RESULT_OK with the Uri as its data, as a gallery would return it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
    }

    /** Picks a picture on the first page, then taps submit. */
    private fun submit(main: MainActivity, page: AiClearFragment, picture: Uri) {
        pick(main, page.binding.img, picture)
        page.binding.tvPost.performClick()
    }

    /** Sets the balance on the server and in the app's stored user, as after a top up. */
    private fun coins(server: Int, app: Int = server) {
        // The order matters. The app value is written first and then fetched into the app through
        // `getMyUserInfo`, and only after that is the server value written. For example,
        // coins(server = 5, app = 50) leaves the app believing it has 50 while the server holds 5.
        me().coins = app
        runBlocking { mineRepository.getMyUserInfo() }
        me().coins = server
    }

    /** Waits for the coin dialog (top up), then closes it. */
    private fun topUpOffered(activity: Activity) {
        // Passes only if the coin dialog appears with the "top up" action. It is then dismissed,
        // and the method waits until it is gone so the next lookup does not find this one again.
        assertTrue(waitFor({ coinDialog(activity) != null }, 5000))
        assertEquals("top up", coinDialog(activity)!!.tv_become_vip.text.toString())
        coinDialog(activity)!!.dismiss()
        assertTrue(waitFor({ coinDialog(activity) == null }, 3000))
    }

    @Test
    fun theAiTabAndItsBannerOpenTheHubWithThreePages() {
        // Child 4 of the bottom bar is the AI tab; `aiTab` uses the same index.
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(4).performClick()
        assertTrue(waitFor({ resumed<AiFragment>(main) != null }, 10000))
        val hub = resumed<AiFragment>(main)!!
        assertEquals(listOf("AI UnDress", "AI video deepfake", "AI photo deepfake"), hub.adapter.data.map { it.title })
        assertEquals(3, hub.binding.viewPager.adapter!!.itemCount)
        // the video templates page lists the server's templates
        (hub.binding.recyclerView as ViewGroup).getChildAt(1).performClick()
        assertTrue(waitFor({ texts(hub.binding.viewPager).contains("Template 1") }, 10000))
        // the AI banner opens the same hub as a screen
        val banner = GsonUtils.fromJson("{\"jumpType\":0,\"jumpUrl\":\"JUMP_LINK_AI\"}", BannerBean::class.java)
        main.openBanner(banner)
        val intent = nextScreen(5000)!!
        assertEquals(AiClearActivity::class.java.name, intent.component!!.className)
        val screen = launch<AiClearActivity>(intent)
        assertEquals(3, screen.mBinding.viewPager.adapter!!.itemCount)
        assertTrue(waitFor({ screen.supportFragmentManager.fragments.any { it is AiClearFragment && it.isResumed } }, 5000))
    }

    @Test
    fun aPhotoIsUploadedAndSubmittedOnTheFreeTry() {
        // Clears every used free try, so this user's photo try is still free.
        SERVER.state.aiFreeUsed.clear()
        val (main, page) = aiTab()
        // The balance is zeroed after the page has loaded, which shows that the free path needs no
        // coins.
        me().coins = 0
        val photo = picture(2000)
        submit(main, page, photo)
        // free: the submission refers to the uploaded picture; the records open
        val records = nextScreen(20000)!!
        assertEquals(AiListActivity::class.java.name, records.component!!.className)
        // Picks the newest record of this user. The path must end in the picked file's name, which
        // proves the uploaded picture is the one referred to.
        val rec = SERVER.state.aiPics.first { it["userCode"] == me().userId }
        assertTrue((rec["uploadImg"] as String).endsWith("photo2000.jpg"))
        assertEquals(rec["uploadImg"], rec["generateImg"])
        assertEquals(0, rec["costGoin"])
        // the photo record is listed, and downloaded to the device
        val list = launch<AiListActivity>(records)
        var photos: AiListItemFragment? = null
        assertTrue(waitFor({
            // Record lists sit one fragment level below the activity's fragments. The test waits
            // for the resumed one that already lists this record.
            photos = list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AiListItemFragment>().firstOrNull { it.isResumed && it.adapter.data.any { r -> r.recordCode == rec["recordCode"] } }
            photos != null
        }, 10000))
        photos!!.adapter.getViewByPosition(photos!!.adapter.data.indexOfFirst { it.recordCode == rec["recordCode"] }, R.id.tv_download)!!.performClick()
        // The download counts as done once a non-empty file shows up in the app's files/images
        // folder.
        assertTrue(waitFor({ java.io.File(list.filesDir, "images").listFiles()?.any { it.length() > 0 } == true }, 5000))
    }

    @Test
    fun aPhotoStaysUnderTheSizeLimitAndNeedsTheCoinPriceOnceTheFreeTryIsUsed() {
        // The key userId + ":pic" marks the photo free try as used. It is set inside `before` so
        // the page loads already knowing this.
        val (main, page) = aiTab { SERVER.state.aiFreeUsed[me().userId + ":pic"] = 1 }
        val before = SERVER.state.aiPics.size
        // ai_size is 1 (MB): a bigger picture is refused
        pick(main, page.binding.img, picture(1_500_000))
        assertEquals(View.VISIBLE, page.binding.placeholder.visibility)
        // too few coins: the top up, nothing sent
        coins(5)
        submit(main, page, picture(3000))
        topUpOffered(main)
        assertEquals(before, SERVER.state.aiPics.size)
        // the server finds too few (5100): the top up again
        coins(server = 5, app = 50)
        page.binding.tvPost.performClick()
        topUpOffered(main)
        assertEquals(before, SERVER.state.aiPics.size)
        // enough coins: the price is paid, the records open
        coins(50)
        page.binding.tvPost.performClick()
        assertEquals(AiListActivity::class.java.name, nextScreen(20000)!!.component!!.className)
        // 50 coins minus the price of 10 leaves 40.
        assertEquals(40, me().coins)
        // Reads index 0, so the new record is expected at the head of the server's list.
        assertEquals(10, SERVER.state.aiPics[0]["costGoin"])
    }

    /** The first template of the video page, as the list hands it to the upload screen. */
    private fun uploadScreen(): AiFaceUploadActivity {
        // The template with the fields the upload screen reads from its "data" extra, including
        // type 2 and a price of 10.
        val template = mapOf("confCode" to "C21", "aiType" to 2, "videoName" to "Template 1", "templateName" to "Template 1", "aiVideoPrice" to 10)
        com.welnero.lib_common.navigateTo("/ai/AiFaceUploadActivity") {
            it.putInt("type", 2)
            it.putString("data", GsonUtils.toJson(template))
        }
        val upload = launch<AiFaceUploadActivity>(nextScreen(5000)!!)
        // The screen is ready once its face free-try count has loaded.
        assertTrue(waitFor({ upload.viewModel.faceFreeTimes.value != null }, 5000))
        return upload
    }

    @Test
    @Config(qualifiers = AppTest.PHONE)
    fun aVideoTemplateTakesAFaceAndIsSubmittedFree() {
        // Removing userId + ":face2" makes the free face try for type 2 available again.
        val (main, _) = aiTab { SERVER.state.aiFreeUsed.remove(me().userId + ":face2") }
        val hub = resumed<AiFragment>(main)!!
        (hub.binding.recyclerView as ViewGroup).getChildAt(1).performClick()
        var templates: app.a.module_ai.fragment.AiVideoPicFragment? = null
        assertTrue(waitFor({
            templates = resumed(main)
            templates != null && texts(templates!!.binding.recyclerView).contains("Template 1")
        }, 10000))
        templates!!.binding.recyclerView.getChildAt(0).performClick()
        val intent = nextScreen(5000)!!
        assertEquals(AiFaceUploadActivity::class.java.name, intent.component!!.className)
        val upload = launch<AiFaceUploadActivity>(intent)
        assertTrue(waitFor({ upload.viewModel.faceFreeTimes.value != null }, 5000))
        me().coins = 0
        // the template's video, the picture to pick and Post each have room on the page
        upload.mBinding.run { assertRoom(videoPlayer, pictureImage, addText) }
        pick(upload, upload.mBinding.pictureImage, picture(2500))
        assertRoom(upload.mBinding.postText, upload.mBinding.deleteImage)
        upload.mBinding.postText.performClick()
        val records = nextScreen(20000)!!
        assertEquals(AiListActivity::class.java.name, records.component!!.className)
        // Index 1 makes the records open on their video list.
        assertEquals(1, records.extras!!.getInt("index"))
        val rec = SERVER.state.aiFaces[0]
        assertTrue((rec["userFaceImg"] as String).endsWith("photo2500.jpg"))
        assertEquals("C21", rec["faceConfCode"])
        assertEquals(0, rec["costGoin"])
    }

    @Test
    fun aTemplateIsFreeOnACardElseCostsCoins() {
        startMain()
        // Marks the face free try as used, so only the card or coins decide the price.
        SERVER.state.aiFreeUsed[me().userId + ":face2"] = 1
        // a free card while the balance covers the price: nothing is paid
        SERVER.state.aiCardDays[me().userId] = 3
        coins(10)
        var upload = uploadScreen()
        pick(upload, upload.mBinding.pictureImage, picture(2600))
        upload.mBinding.postText.performClick()
        assertEquals(AiListActivity::class.java.name, nextScreen(20000)!!.component!!.className)
        assertEquals(10, me().coins)
        SERVER.state.aiCardDays.remove(me().userId)
        // no card, too few coins: the top up, nothing sent
        val sent = SERVER.state.aiFaces.size
        coins(5)
        upload = uploadScreen()
        pick(upload, upload.mBinding.pictureImage, picture(2700))
        upload.mBinding.postText.performClick()
        topUpOffered(upload)
        // the server finds too few (5100): the top up
        coins(server = 5, app = 50)
        upload = uploadScreen()
        pick(upload, upload.mBinding.pictureImage, picture(2800))
        upload.mBinding.postText.performClick()
        topUpOffered(upload)
        // Both refusals left the server's face records unchanged.
        assertEquals(sent, SERVER.state.aiFaces.size)
        // enough coins: the template's price is paid
        coins(50)
        upload = uploadScreen()
        pick(upload, upload.mBinding.pictureImage, picture(2900))
        upload.mBinding.postText.performClick()
        assertEquals(AiListActivity::class.java.name, nextScreen(20000)!!.component!!.className)
        // 50 coins minus the template price of 10 leaves 40.
        assertEquals(40, me().coins)
        assertEquals(10, SERVER.state.aiFaces[0]["costGoin"])
    }

    @Test
    fun aRecordDownloadsFreeOnceThenForThePriceAfterAConfirmAndIsDeleted() {
        // The download price lives in the shared server dictionary. The finally block puts it back
        // to "0" so later tests are not charged.
        SERVER.state.dictionary["aivideo_download_price"] = "5"
        try {
            val (main, _) = aiTab()
            coins(20)
            // A finished video record with a downloadNum of 0, so its first download is free.
            val rec = linkedMapOf<String, Any>("recordCode" to "F9001", "userId" to me().userId, "userCode" to me().userId,
                "faceConfCode" to "C21", "videoName" to "My swap", "generateContent" to SERVER.state.url + "files/C21.mp4",
                "createTime" to "2024-01-01 00:00:00", "aiStatus" to 2, "aiType" to 2, "downloadNum" to 0, "payType" to 1, "costGoin" to 0)
            // The record is inserted at the head, where the list shows newest records first.
            SERVER.state.aiFaces.add(0, rec)
            // the video page's Record entry opens the records on the video list
            val hub = resumed<AiFragment>(main)!!
            (hub.binding.recyclerView as ViewGroup).getChildAt(1).performClick()
            // The toolbar's right button on the video page is the "Record" entry.
            hub.binding.toolbarBinding.tvRight.performClick()
            val intent = nextScreen(5000)!!
            assertEquals(1, intent.extras!!.getInt("index"))
            val records = launch<AiListActivity>(intent)
            var list: app.a.module_ai.fragment.AiFaceListItemFragment? = null
            assertTrue(waitFor({
                list = records.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<app.a.module_ai.fragment.AiFaceListItemFragment>().firstOrNull { it.isResumed && it.adapter.data.any { r -> r.recordCode == "F9001" } }
                list != null
            }, 10000))
            // Fetches the row's download view again on each use, because the adapter may rebind
            // rows between clicks.
            val row = { list!!.adapter.getViewByPosition(list!!.adapter.data.indexOfFirst { it.recordCode == "F9001" }, R.id.tv_download)!! }
            // the first download is free
            row().performClick()
            // The server counts the download, and the balance stays at 20 because the first
            // download is free.
            assertTrue(waitFor({ rec["downloadNum"] == 1 }, 5000))
            assertEquals(20, me().coins)
            // again: a confirm names the price, then it is paid
            row().performClick()
            var confirm: com.welnero.lib_common.dialog.NormalDialog? = null
            assertTrue(waitFor({ confirm = find(records.window.decorView, com.welnero.lib_common.dialog.NormalDialog::class.java); confirm != null }, 3000))
            assertTrue(confirm!!.tv_content.text.contains("consumption5Gold"))
            confirm!!.tv_confirm.performClick()
            assertTrue(waitFor({ rec["downloadNum"] == 2 }, 5000))
            // The second download costs the dictionary price: 20 − 5 = 15.
            assertEquals(15, me().coins)
            // delete after a confirm
            list!!.adapter.getViewByPosition(list!!.adapter.data.indexOfFirst { it.recordCode == "F9001" }, R.id.tv_delete)!!.performClick()
            assertTrue(waitFor({ confirm = find(records.window.decorView, com.welnero.lib_common.dialog.NormalDialog::class.java); confirm != null }, 3000))
            confirm!!.tv_confirm.performClick()
            // The delete must reach both the server and the adapter's list.
            assertTrue(waitFor({ SERVER.state.aiFaces.none { it["recordCode"] == "F9001" } && list!!.adapter.data.none { it.recordCode == "F9001" } }, 5000))
        } finally {
            SERVER.state.dictionary["aivideo_download_price"] = "0"
        }
    }
}
