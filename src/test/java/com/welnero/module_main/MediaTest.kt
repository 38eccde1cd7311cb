/*
 * Robolectric tests of recording and trimming a video for a post. publishForm grants the media
 * permissions, registers MediaRows as the media provider and opens the publish form with its
 * SendBaoFragment. decoded feeds Robolectric's MediaMetadataRetriever shadow with the length, size
 * and first frame a decoder would report for a path. m9 goes from the form's picker to the camera,
 * records and trims; m10 opens the trim screen directly on a bundled MP4 clip. Both pass when the
 * form's counter reads 1/1.
 */
package com.welnero.module_main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.navigateTo
import com.welnero.module_main.send.SendBaoFragment
import com.welnero.module_main.send.SendVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sellazo.fa88976u3n.aggg.AppTest
import java.io.File

/** Recording and trimming a video for a post (module_main), on the camera and effect stand-ins. */
@RunWith(RobolectricTestRunner::class)
class MediaTest : AppTest() {

    private fun publishForm(): Pair<SendVideoActivity, SendBaoFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO
        )
        // Registered under "media", the MediaStore authority, before the form opens. The rows are
        // then cleared, so only rows a test adds afterwards are listed.
        org.robolectric.Robolectric.buildContentProvider(MediaRows::class.java).create("media")
        MediaRows.rows.clear()
        navigateTo("/square/SendVideoActivity") { it.putInt("type", 1) }
        val form = launch<SendVideoActivity>(nextStarted(5000)!!)
        // Gives the form 300 ms before its fragment is looked up.
        waitFor({ false }, 300)
        return form to form.supportFragmentManager.fragments.first { it is SendBaoFragment } as SendBaoFragment
    }

    /**
     * What a device's decoder reports for the video at path (its length, size and first frame): the host has no
     * media decoders, so the test registers them with Robolectric's MediaMetadataRetriever.
     */
    private fun decoded(path: String, durationMs: String, width: String, height: String) {
        // The three keys and the frame are all tied to the exact path string, so the path given
        // here must be the one the app passes to the retriever.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, 0L,
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))
    }

    /** M9: from the publish form's picker, "video" opens the camera; a recording goes on to the trim screen and back to the form. */
    @Test
    fun m9_aRecordingFromThePublishFormGoesToTheTrimScreen() {
        startMain()
        val (form, fragment) = publishForm()
        // A 64-byte file of 1s, so the file exists on disk. Its row has duration 0 and date_added
        // 1, in the column order of MediaRows.
        val picture = File(form.filesDir, "lake.png").apply { writeBytes(ByteArray(64) { 1 }) }
        MediaRows.rows.add(arrayOf(picture.absolutePath, "lake", 0L, 1L, "lake.png"))
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picker = form.window.decorView.findViewById<RecyclerView>(com.welnero.lib_common.R.id.rv)
        // once the device's picture has loaded, the add tile is still first
        assertTrue(waitFor({ picker.adapter!!.itemCount == 2 && picker.childCount == 2 }, 5000))
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor({ false }, 300)
        val choices = texts(form.window.decorView)
        val video = form.getString(com.welnero.lib_resource.R.string.string_choose_video)
        assertTrue(choices.toString(), choices.contains(video))
        // Depth-first search of the view tree for a TextView whose text equals the video label
        // exactly; it returns null if there is none.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == video) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(form.window.decorView)!!
        // The label itself may have no click listener, so the loop climbs parents until one does,
        // and that view is tapped.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val camera = launch<VideoCameraActivity>(nextStarted(5000)!!)
        // Records for 5000 ms. The returned path must exist and lie under the camera's
        // files/videos folder.
        val recorded = camera.mJCameraView.recordVideo(5000)!!
        assertTrue(File(recorded).exists())
        assertTrue(recorded.startsWith(File(camera.filesDir, "videos").absolutePath))
        val trim = nextStarted(5000)!!
        assertEquals(TrimVideoActivity::class.java.name, trim.component!!.className)
        assertEquals(recorded, trim.getStringExtra("videoPath"))
        // The camera is finishing once it has handed the recording to the trim screen.
        assertTrue(camera.isFinishing)
        // the recording is the camera's clip (4 s, 48x32); trimmed as it is, it comes back to the form
        decoded(recorded, "4000", "48", "32")
        val screen = launch<TrimVideoActivity>(trim)
        // The 4000 ms from decoded shows as "Selected 4 s".
        assertTrue(waitFor({ screen.binding.cutTipsText.text.toString() == "Selected 4 s" }, 3000))
        screen.binding.toolbar.tvRight.performClick()
        assertTrue(waitFor({ fragment.binding.tvCountSelect.text.toString().contains("1/1") }, 10000))
    }

    /** M10: a video is cut, given an effect and compressed, and comes back to the publish form. */
    @Test
    fun m10_aTrimmedFilteredVideoComesBackToThePublishForm() {
        startMain()
        val (form, fragment) = publishForm()
        val source = File(form.filesDir, "walk_clip.mp4")
        // The constant is Base64 text; decoding it gives the bytes written to the source file.
        source.writeBytes(java.util.Base64.getDecoder().decode(CLIP))
        // Reports a 20 s, 320x240 video for the source's path.
        decoded(source.absolutePath, "20000", "320", "240")
        // Starts the trim screen directly on the source, without the camera.
        TrimVideoActivity.start(form, source.absolutePath)
        val trim = launch<TrimVideoActivity>(nextStarted(5000)!!)
        waitFor({ false }, 500)
        // Picks the effect at index 1 of the effect container.
        trim.binding.mLlEffectContainer.getChildAt(1).performClick()
        trim.binding.toolbar.tvRight.performClick()
        // Waits up to 10 s for the trim screen to finish, then for the form's counter to show 1/1.
        assertTrue(waitFor({ trim.isFinishing }, 10000))
        assertTrue(waitFor({ fragment.binding.tvCountSelect.text.toString().contains("1/1") }, 5000))
    }

    companion object {
        /** A short H.264 MP4 (1.7 kB) standing for a video on the device. */
        const val CLIP = "AAAAIGZ0eXBpc29tAAACAGlzb21pc28yYXZjMW1wNDEAAANibW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAAD6AAAQAAAQAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAAAox0cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAAD6AAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAADAAAAAgAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAA+gAAAAAAABAAAAAAIEbWRpYQAAACBtZGhkAAAAAAAAAAAAAAAAAAAoAAAAoABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRlb0hhbmRsZXIAAAABr21pbmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAAAW9zdGJsAAAAp3N0c2QAAAAAAAAAAQAAAJdhdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAADAAIABIAAAASAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAGP//AAAAMWF2Y0MBQsAK/+EAGGdCwAqmETWwEQAAAwABAAADAAoPEiYRgAEABmjIQgGUsgAAABBwYXNwAAAAAQAAAAEAAAAYc3R0cwAAAAAAAAABAAAAFAAACAAAAAAUc3RzcwAAAAAAAAABAAAAAQAAABxzdHNjAAAAAAAAAAEAAAABAAAAFAAAAAEAAABkc3RzegAAAAAAAAAAAAAAFAAAAo8AAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACwAAAAsAAAALAAAACwAAAAsAAAALAAAACwAAAAsAAAAKAAAACgAAAAoAAAAKAAAAFHN0Y28AAAAAAAAAAQAAA5IAAABidWR0YQAAAFptZXRhAAAAAAAAACFoZGxyAAAAAAAAAABtZGlyYXBwbAAAAAAAAAAAAAAAAC1pbHN0AAAAJal0b28AAAAdZGF0YQAAAAEAAAAATGF2ZjU4LjI3LjEwMwAAAAhmcmVlAAADXW1kYXQAAAJxBgX//23cRem95tlIt5Ys2CDZI+7veDI2NCAtIGNvcmUgMTU3IHIyOTY5IGQ0MDk5ZGQgLSBILjI2NC9NUEVHLTQgQVZDIGNvZGVjIC0gQ29weWxlZnQgMjAwMy0yMDE5IC0gaHR0cDovL3d3dy52aWRlb2xhbi5vcmcveDI2NC5odG1sIC0gb3B0aW9uczogY2FiYWM9MCByZWY9MTYgZGVibG9jaz0xOjA6MCBhbmFseXNlPTB4MToweDEzMSBtZT11bWggc3VibWU9MTAgcHN5PTEgcHN5X3JkPTEuMDA6MC4wMCBtaXhlZF9yZWY9MSBtZV9yYW5nZT0yNCBjaHJvbWFfbWU9MSB0cmVsbGlzPTIgOHg4ZGN0PTAgY3FtPTAgZGVhZHpvbmU9MjEsMTEgZmFzdF9wc2tpcD0xIGNocm9tYV9xcF9vZmZzZXQ9LTIgdGhyZWFkcz0xIGxvb2thaGVhZF90aHJlYWRzPTEgc2xpY2VkX3RocmVhZHM9MCBucj0wIGRlY2ltYXRlPTEgaW50ZXJsYWNlZD0wIGJsdXJheV9jb21wYXQ9MCBjb25zdHJhaW5lZF9pbnRyYT0wIGJmcmFtZXM9MCB3ZWlnaHRwPTAga2V5aW50PTIwIGtleWludF9taW49MiBzY2VuZWN1dD00MCBpbnRyYV9yZWZyZXNoPTAgcmNfbG9va2FoZWFkPTIwIHJjPWNyZiBtYnRyZWU9MSBjcmY9NTEuMCBxY29tcD0wLjYwIHFwbWluPTAgcXBtYXg9NjkgcXBzdGVwPTQgaXBfcmF0aW89MS40MCBhcT0xOjEuMDAAgAAAABZliIICPiLFAAEEOOAAIHEcAG++uuvAAAAABkGaHAR88AAAAAZBmioBHzwAAAAGQZo7AR88AAAABkGaSQBHzwAAAAZBmllAR88AAAAGQZppgEfPAAAABkGaecBHzwAAAAdBmoiAEfPAAAAAB0GamJAR88AAAAAHQZqooBHzwAAAAAdBmriwEfPAAAAAB0GayMAR88AAAAAHQZrY0BHzwAAAAAdBmujgEfPAAAAAB0Ga+PAR88AAAAAGQZsACPngAAAABkGbEAj54AAAAAZBmyAIeeAAAAAGQZswH+eA"
    }
}
