package com.welnero.lib_utils

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Bundle
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.SplashActivity
import java.io.File
import android.view.View
import app.a.module_ai.fragment.AiFaceListItemFragment
import app.ai.module_ai.AiListActivity
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_jzvideo.PlayerTest
import kotlinx.coroutines.runBlocking
import java.net.URL
import java.util.zip.ZipFile

/** U2 (and U1): files the app hands to the system's download service, fetched from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest : AppTest() {

    @After
    fun resetVersion() {
        SERVER.state.appVersion = "1.0.0"
        SERVER.state.forceUpdate = 0
    }

    /**
     * What the system's download service does with the app's request: fetches its URL, writes
     * the file where the app asked, and tells the app it is done. Returns the written file.
     */
    private fun completeDownload(activity: Activity, id: Long): File {
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = shadowOf(downloads.getRequest(id))
        val bytes = URL(request.uri.toString()).openStream().use { it.readBytes() }
        val file = File(request.destination.path!!)
        file.writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitFor({ false }, 300)
        return file
    }

    /**
     * The installed app's package manager knows the providers its manifest declares; the host's lists
     * none, so utilcode's (declared in AndroidManifest.xml) is registered as the device would have it.
     */
    @Before
    fun utilcodeProvider() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            name = "com.blankj.utilcode.util.UtilsFileProvider"
            packageName = app.packageName
            authority = "${app.packageName}.utilcode.fileprovider"
            grantUriPermissions = true
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", app.resources.getIdentifier("util_code_provider_paths", "xml", app.packageName)) }
        })
    }

    @Test
    fun anUpdateDownloadsTheServersPackageAndInstallsIt() {
        SERVER.state.appVersion = "9.9.9"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(waitFor({ splash.versionDialog.isShowing }, 20000))
        splash.versionDialog.doneButton.performClick()
        val file = completeDownload(splash, splash.versionDialog.downloadId)
        assertEquals("app.apk", file.name)
        ZipFile(file).use { assertTrue(it.getEntry("AndroidManifest.xml") != null) }
        // the finished package goes to the system installer
        val started = generateSequence { shadowOf(splash.application).nextStartedActivity }.toList()
        val install = started.first { it.type != null }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("${splash.packageName}.utilcode.fileprovider", install.data!!.authority)
        assertFalse(splash.versionDialog.isShowing)
    }

    @Test
    fun anAiVideoRecordDownloadsItsVideoOnce() {
        val main = startMain()
        val me = SERVER.state.users[getUserInfo()!!.userId]!!
        // a finished AI video of this user, which the stand-in serves
        SERVER.state.aiFreeUsed.clear()
        runBlocking { getCommentRepository().submitAiFacePic(main, SERVER.url() + "files/face.jpg", "T9", 2, "clip", "") }
        val record = SERVER.state.aiFaces.first { it["userId"] == me.userId && it["faceConfCode"] == "T9" }
        SERVER.state.files["files/T9.mp4"] = PlayerTest.CLIP
        // the records, "AI video" page: the first download is free
        navigateTo("/ai/AiListActivity")
        val records = launch<AiListActivity>(nextStarted(5000))
        records.mBinding.viewPager.currentItem = 1
        var page: AiFaceListItemFragment? = null
        assertTrue(waitFor({
            page = records.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AiFaceListItemFragment>().firstOrNull { it.isResumed && it.adapter.data.isNotEmpty() }
            page?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null
        }, 10000))
        val row = page!!.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(app.ai.module_ai.R.id.tv_download).performClick()
        // counted by the server, then fetched by the download service into the download folder
        assertTrue(waitFor({ record["downloadNum"] == 1 && page!!.adapter.data[0].downloadNum == 1 }, 5000))
        val file = completeDownload(records, downloadedId(records))
        assertTrue(file.name.endsWith("${record["recordCode"]}clip"))
        assertArrayEquals(PlayerTest.CLIP, file.readBytes())
    }

    private fun downloadedId(activity: Activity): Long {
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // the service numbers requests on from earlier tests' ones
        return (0L..100_000L).last { downloads.getRequest(it) != null }
    }
}
