/*
 * Tests the shared core one piece at a time. A bare AppCompatActivity built by Robolectric hosts a
 * TipsDialog shown through XPopup, a data-binding inflation and the VIP gate. Repository calls go
 * to SERVER, whose record of called paths is checked, and BaseResp.unwrap turns a failure code
 * into an APIException. Other tests cover upload progress, routing and switching API lines when
 * the base URL is unreachable. ShadowLooper.idleMainLooper runs queued main-thread work before
 * each assertion that depends on it.
 */
package com.welnero.lib_common

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.XPopup
import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.dialog.TipsDialog
import com.welnero.lib_common.manager.NetManager
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.fileRepository
import com.welnero.lib_http.APIException
import com.welnero.lib_http.BaseResp
import api.ApiHolder
import api.CommentApi
import api.VideoApi
import kotlinx.coroutines.GlobalState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.unwrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.welnero.lib_common.base.BaseApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sellazo.fa88976u3n.aggg.AppTest

/** The common core the screens rest on: popups, bindings, the network envelope, routes and pay gates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CommonTest : AppTest() {

    /**
     * setup takes the activity through create, start and resume so its window can host popups;
     * each call builds a new one.
     */
    private fun activity(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aPopupShowsOverTheActivityAndGoesOnDismiss() {
        val activity = activity()
        var done: String? = null
        val dialog = TipsDialog(activity)
        XPopup.Builder(activity).asCustom(dialog).show()
        // Showing is queued on the main looper, and idling runs it so isShow is true.
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShow)
        // The callback stores whatever onProgress receives in done.
        dialog.setCallBack(object : ProgressCallback {
            override fun onProgress(entity: Any?) {
                done = entity as String?
            }

            override fun onCancel() {}
        })
        val button = activity.findViewById<TextView>(R.id.tvDone)
        assertNotNull("the popup's layout is not over the activity", button)
        button.performClick()
        ShadowLooper.idleMainLooper()
        // The Done click reports an empty string through onProgress.
        assertEquals("", done)
        assertFalse(dialog.isShow)
        // After dismissal the popup's layout is gone from the activity's view tree.
        assertEquals(null, activity.findViewById<TextView>(R.id.tvDone))
    }

    @Test
    fun dataBindingInflatesAFirstCommitBindingThroughTheMappers() {
        // Inflated with no parent and not attached, so only the binding itself is checked.
        val binding = DataBindingUtil.inflate<app.rive.runtime.module_pa.databinding.FragmentPaBinding>(
            LayoutInflater.from(activity()), app.rive.runtime.module_pa.R.layout.fragment_pa, null, false
        )
        assertNotNull(binding)
        // The binding's recyclerView field is the view with id rv in the layout.
        assertEquals(app.rive.runtime.module_pa.R.id.rv, binding.recyclerView.id)
    }

    @Test
    fun aRepositoryCallReachesTheServerAndErrorCodesBecomeExceptions() {
        val tabs = runBlocking { commentRepository.getBottomBtn() }
        assertTrue(tabs.isNotEmpty())
        // The server recorded the category path, so the call went over the network and was not
        // served locally.
        assertTrue(SERVER.calls.contains("media/category/listAllCategory"))
        try {
            // A failure code with null data must throw rather than return the data.
            BaseResp(5100, "not enough coins", "", null as String?).unwrap()
            fail("a failure code was unwrapped")
        } catch (e: APIException) {
            assertEquals(5100, e.code)
        }
    }

    @Test
    fun anUploadReportsItsProgressUpToTheWholeFile() {
        // A 2500-byte file in the cache directory.
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "upload.png").apply { writeBytes(ByteArray(2500)) }
        val seen = ArrayList<Int>()
        runBlocking { fileRepository.doUploadFile(file) { seen.add(it) } }
        ShadowLooper.idleMainLooper()
        // These match 1024-byte steps: 1024/2500 is 40.96 and 2048/2500 is 81.92, both truncated,
        // then 100 at the end.
        assertEquals(listOf(40, 81, 100), seen)
    }

    @Test
    fun theVipGateRefusesAUserWithoutVipAndLetsAVipThrough() {
        val activity = activity()
        // With no saved user the gate refuses.
        saveUserInfo(null)
        assertFalse(checkVip(activity, 0, 1, 4))
        // A user whose vipFlag is true, built from JSON and saved as the current user.
        val user = parseJson("{\"userId\":\"7\",\"vipFlag\":true}", com.welnero.lib_common.entity.IUserInfo::class.java)
        saveUserInfo(user)
        assertTrue(checkVip(activity, 0, 1, 4))
        // With a coin price of 30 the gate refuses even a VIP and shows the pay dialog.
        assertFalse("a coin price shows the pay dialog", checkVip(activity, 30, 1, 2))
    }

    @Test
    fun aRouteStartsItsActivityWithTheBundle() {
        navigateTo("/video/VideoDetailActivity") { it.putString("id", "42") }
        val started = nextStarted(5000)
        // The route maps to this class and the bundle's id arrives as an extra.
        assertEquals("com.welnero.module_shortvideo.detail.VideoDetailActivity", started?.component?.className)
        assertEquals("42", started?.getStringExtra("id"))
    }

    /** C7: with the API line dead, a failed call fetches the endpoint list of the app.server setting; the app switches to its line and goes on. */
    @Test
    fun withTheApiLineDeadTheAppSwitchesToAListedLine() {
        // A loopback address on port 1, where the API calls are expected to fail.
        GlobalState.baseUrl = "http://127.0.0.1:1/"
        // The API holders are rebuilt on the dead URL, since the ones already made still point at
        // the old base.
        ApiHolder.commentApi = NetManager.createRetrofit(GlobalState.baseUrl).create(CommentApi::class.java)
        ApiHolder.videoApi = NetManager.createRetrofit(GlobalState.baseUrl).create(VideoApi::class.java)
        startMain()
        // The failed calls made the app fetch the endpoint list, and the base URL ended on the
        // server's line.
        assertTrue(SERVER.calls.contains("domain/endpoints.config"))
        assertEquals(SERVER.url(), GlobalState.baseUrl)
    }
}
