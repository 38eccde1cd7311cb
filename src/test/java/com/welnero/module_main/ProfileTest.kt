/*
 * Drives another user's page, one's own page and the report form through Robolectric against the
 * in-process SERVER. Pages are opened by route with navigateTo, the started intent is taken with
 * nextStarted and opened with launch, and waitFor polls until the screen and the server state
 * agree. The current user is found by the app's token in server state, and the author by nickname.
 */
package com.welnero.module_main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.getToken
import com.welnero.lib_common.navigateTo
import com.welnero.module_main.report.ReportActivity
import com.welnero.module_main.user.V3UserCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import sellazo.fa88976u3n.aggg.AppTest

/** Profiles and reports (module_main): another user's page, one's own page, reporting a user. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * The server user for the app's current token; !! fails when no user holds it.
     */
    private fun me() = SERVER.state.tokens[getToken()]!!

    /**
     * The seeded user nicknamed "Author One", whose posts the tests expect.
     */
    private fun author() = SERVER.state.users.values.first { it.nickName == "Author One" }

    /**
     * Returns once the header name is filled, a sign that the profile's data has loaded.
     */
    private fun profile(userId: String): V3UserCenterActivity {
        navigateTo("/square/UserCenterActivity") { it.putString("userId", userId) }
        val page = launch<V3UserCenterActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ page.mBinding.head.tvName.text.isNotEmpty() }, 10000))
        return page
    }

    /** M14: another user's page shows them and their posts; following counts on the server. */
    @Test
    @Config(qualifiers = AppTest.PHONE)
    fun m14_anotherUsersPageShowsTheirPostsAndCanBeFollowed() {
        // Clears the user's follows so the first tap follows rather than unfollows.
        startMain()
        me().follows.clear()
        val page = profile(author().userId)
        assertEquals("Author One", page.mBinding.head.tvName.text.toString())
        // Their post loads below the header.
        assertTrue(waitFor({ texts(page.window.decorView).contains("A walk in the park") }, 10000))
        // the header shows who they are and Follow, with the posts below it
        page.mBinding.head.run { assertRoom(imgHead, tvName, tvFollow, tvFollowNum, tvFansNum, page.mBinding.viewPager) }
        // Another user's page hides the toolbar's right button that one's own page uses for
        // publishing.
        assertEquals(View.GONE, page.mBinding.toolbar.imgRight.visibility)
        page.mBinding.head.tvFollow.performClick()
        // The follow must reach the server's follow list.
        assertTrue(waitFor({ me().follows.contains(author().userId) }, 5000))
        // the button shows the follow, and a second tap takes it back
        assertTrue(waitFor({ page.mBinding.head.tvFollow.text.toString() == "Following" }, 5000))
        // The second tap unfollows; both the server list and the button text go back.
        page.mBinding.head.tvFollow.performClick()
        assertTrue(waitFor({ !me().follows.contains(author().userId) && page.mBinding.head.tvFollow.text.toString() == "Follow" }, 5000))
    }

    /** M14: one's own page offers editing and publishing (the publish level allows it). */
    @Test
    fun m14_myOwnPageOpensEditingAndPublishing() {
        startMain()
        val page = profile(me().userId)
        // On one's own page the follow button reads "edit information" instead.
        assertEquals("edit information", page.mBinding.head.tvFollow.text.toString())
        page.mBinding.head.tvFollow.performClick()
        // Compares only the simple class names of the expected and the started activity.
        assertEquals("com.welnero.module_mine.mine.EditInfoActivity".substringAfterLast('.'),
            nextStarted(5000)!!.component!!.className.substringAfterLast('.'))
        // Lets the first activity start pass before the toolbar tap.
        waitFor({ false }, 600)
        page.mBinding.toolbar.imgRight.performClick()
        val send = nextStarted(5000)!!
        assertEquals(com.welnero.module_main.send.SendVideoActivity::class.java.name, send.component!!.className)
        // The publish form opens with type 1, the same as from the Square tab.
        assertEquals(1, send.getIntExtra("type", 0))
    }

    /** M15: a report with a reason, a tag and a picked picture reaches the server with the picture's URL. */
    @Test
    fun m15_aReportCarriesItsReasonAndPicture() {
        startMain()
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted up front so the picker opens without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        org.robolectric.Robolectric.buildContentProvider(MediaRows::class.java).create("media")
        // 64 bytes of the value 1 stand in as the picture file; only its path and name are checked
        // later.
        val shot = java.io.File(app.filesDir, "shot.png").apply { writeBytes(ByteArray(64) { 1 }) }
        MediaRows.rows.clear()
        // One row for the provider: path, name, 0 duration, 1, file name.
        MediaRows.rows.add(arrayOf(shot.absolutePath, "shot", 0L, 1L, "shot.png"))

        // Report type 5 with the author's user id as the reported item.
        navigateTo("/square/ReportActivity") { it.putInt("reportType", 5); it.putString("reportId", author().userId) }
        val page = launch<ReportActivity>(nextStarted(5000)!!)
        // Picks the second tag; its text is what the server must receive as reportContent.
        page.mBinding.rvTags.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.mBinding.etContent.setText("Spam in every post")
        page.mBinding.addImage.performClick()
        // The add-image tap starts a pick for result, which is answered by hand below.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Returns a URI under the "media" authority, which the provider registered above serves.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        // The picked picture counts as uploaded once extra is no longer empty.
        assertTrue(waitFor({ page.extra?.isNotEmpty() == true }, 5000))
        // The report count before sending, so exactly one new report can be checked.
        val before = SERVER.state.reports.size
        page.mBinding.btConfirm.performClick()
        waitFor({ false }, 300)
        // Confirms the dialog that the send tap showed.
        page.window.decorView.findViewById<TextView>(com.welnero.lib_common.R.id.tv_confirm).performClick()
        assertTrue(waitFor({ SERVER.state.reports.size == before + 1 && page.isFinishing }, 5000))
        val report = SERVER.state.reports.last()
        assertEquals(author().userId, report["reportContentId"])
        assertEquals("Spam in every post", report["reason"])
        // The stored picture URL keeps the picked file's name.
        assertTrue(report["reportImageUrl"].toString().endsWith("shot.png"))
        assertEquals(page.tagAdapter.data[1].content, report["reportContent"])
    }
}
