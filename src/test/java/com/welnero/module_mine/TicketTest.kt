/*
 * Takes a feedback ticket through its screens. A ticket is created with a camera picture and
 * submitted, then found in the list, opened in detail and followed up. The test then checks the
 * recorded calls in SERVER.calls and the stored entries in SERVER.state.tickets. open asserts that
 * the next started intent is the named class in the question package, and launches it. clickItem
 * waits until the list has the row, then clicks it.
 */
package com.welnero.module_mine

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.dialog.V2SendVideoDialog
import com.welnero.lib_common.navigateTo
import com.welnero.module_mine.question.QuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sellazo.fa88976u3n.aggg.AppTest
import android.graphics.Bitmap
import android.os.Environment
import java.io.FileOutputStream

/** M24: feedback tickets: a new one with a picture from the camera, the list, the detail and a follow-up. */
@RunWith(RobolectricTestRunner::class)
class TicketTest : AppTest() {

    private fun open(name: String): Activity {
        val intent = nextStarted(5000)!!
        // name is the class's simple name; the package is fixed to the question package.
        assertEquals("com.welnero.module_mine.question.$name", intent.component!!.className)
        return launch(intent)
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        // Waits until the list holds at least position + 1 children, so getChildAt can't return
        // null.
        assertTrue(waitFor({ list.childCount > position }, 3000))
        list.getChildAt(position).performClick()
    }

    @Test
    fun aTicketWithAPictureIsListedShownAndContinued() {
        startMain()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // the route the code names for a new ticket
        navigateTo("/mine/QuestionActivity")
        val ask = open("QuestionActivity") as QuestionActivity
        ask.mBinding.etContent.setText("The coins did not arrive")
        // the add entry opens the picker, whose add entry opens the camera
        clickItem(ask.mBinding.rvImages, 0)
        val content = ask.findViewById<ViewGroup>(android.R.id.content)
        val picker = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<V2SendVideoDialog>().single()
        clickItem(picker.rv, 0)
        // Robolectric records the camera intent instead of starting it. If nothing was recorded,
        // this is null and the next line throws.
        val camera = shadowOf(ask).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // the camera writes its picture into the file the app handed it
        val shot = ask.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.maxByOrNull { it.lastModified() }!!
        // Writes a 40x40 JPEG at quality 90 into that file, as the camera would have.
        FileOutputStream(shot).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries no data, because the picture is already in the file the app chose.
        shadowOf(ask).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // One of the nine picture slots is now used.
        assertEquals("（1/9）", ask.mBinding.tvCount.text.toString())
        // The count of earlier add calls is kept, so the checks below look for exactly one more
        // call, and later two more.
        val posted = SERVER.calls.count { it == "data/work/order/add/v1" }
        ask.mBinding.btnSubmit.performClick()
        assertTrue(waitFor({ SERVER.calls.count { it == "data/work/order/add/v1" } == posted + 1 && ask.viewModel.uiState.value?.loading == false }, 10000))
        // The picture was uploaded through the files endpoint before or along with the ticket.
        assertTrue(SERVER.calls.contains("file/upload/files/v1"))

        // the ticket list ("Problem record"), then the ticket
        ask.mBinding.tvRight.performClick()
        val list = open("QuestionListActivity")
        val rows = list.findViewById<RecyclerView>(com.welnero.module_mine.R.id.rv)
        assertTrue(waitFor({ texts(rows).contains("The coins did not arrive") }, 5000))
        clickItem(rows, 0)
        val detail = open("QuestionListDetailActivity")
        assertTrue(waitFor({ texts(detail.findViewById(com.welnero.module_mine.R.id.rv)).contains("The coins did not arrive") }, 5000))
        // continue the ticket
        detail.findViewById<android.view.View>(com.welnero.module_mine.R.id.tv_submit).performClick()
        val more = open("QuestionActivity") as QuestionActivity
        assertEquals("Continue to give feedback", more.mBinding.tvTitle.text.toString())
        more.mBinding.etContent.setText("Here is the receipt")
        more.mBinding.btnSubmit.performClick()
        assertTrue(waitFor({ SERVER.calls.count { it == "data/work/order/add/v1" } == posted + 2 && more.viewModel.uiState.value?.loading == false }, 5000))
        val me = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!
        // The tickets are keyed by userId + "/1", with the entries in the order they were sent:
        // the first carries 1 image, the follow-up none.
        val entries = SERVER.state.tickets[me.userId + "/1"]!!.map { it as Map<*, *> }
        assertEquals(listOf("The coins did not arrive", "Here is the receipt"), entries.map { it["userProblem"] })
        assertEquals(listOf(1, 0), entries.map { (it["userImages"] as List<*>).size })
    }
}
