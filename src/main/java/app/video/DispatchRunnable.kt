/*
 * Runs one of several actions chosen by kind, casting first and second to the types that action
 * needs, so a wrong pairing fails with ClassCastException. Kinds 1 and 2 apply a VideoSize to an
 * Exo media player, and kind 4 updates a fragment's upload banner from a CompressStatusEvent. Any
 * other kind does nothing.
 */
package app.video

import org.greenrobot.eventbus.EventBus
import com.google.android.exoplayer2.video.VideoSize
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.entity.ScreenEntity
import com.welnero.lib_common.loadImage
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_jzvideo.ijk.JZMediaNoCacheExo
import com.welnero.lib_resource.R
import com.welnero.lib_utils.event.CompressStatusEvent
import com.welnero.module_shortvideo.databinding.FragmentVideoCarefullySelectedBinding
import com.welnero.module_shortvideo.video.VideoCarefullySelectedFragment

class DispatchRunnable(
    val first: Any,
    val second: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // The other kinds reach library internals or members this build lacks; they stand in DispatchRunnableInternals.kt, which is not built.
            1 -> {
                JZMediaExo.setVideoSize(first as JZMediaExo, second as VideoSize)
                return
            }
            2 -> {
                JZMediaNoCacheExo.setVideoSize(first as JZMediaNoCacheExo, second as VideoSize)
                return
            }
            4 -> {
                val event = first as CompressStatusEvent
                val fragment = second as VideoCarefullySelectedFragment
                val defaultIndex = VideoCarefullySelectedFragment.defaultIndex
                val status = event.status
                // Status 1 marks the upload as in progress, 5 as succeeded and 6 as failed; any
                // other status leaves both the UI and the preferences unchanged.
                if (status != 1) {
                    if (status != 5) {
                        if (status == 6) {
                            // On failure, isUpdating is cleared and tvUpdate shows retry text, but
                            // the banner stays visible.
                            SPUtils.getInstance().put("isUpdating", false)
                            (fragment.binding as FragmentVideoCarefullySelectedBinding).tvUpdate
                                .setText("上传失败，请重新上传")
                        }
                    } else {
                        // On success, isUpdating is cleared, the banner is hidden with GONE (8),
                        // and a ScreenEntity built from an empty list, 0 and true is posted on the
                        // default EventBus.
                        SPUtils.getInstance().put("isUpdating", false)
                        (fragment.binding as FragmentVideoCarefullySelectedBinding).llUpdate.setVisibility(8)
                        fragment.showToast("上传成功")
                        EventBus.getDefault().post(ScreenEntity(ArrayList<String>(), 0, true))
                    }
                } else {
                    // isUpdating is persisted through SPUtils, so it outlives this fragment; the 0
                    // passed below is View.VISIBLE.
                    SPUtils.getInstance().put("isUpdating", true)
                    (fragment.binding as FragmentVideoCarefullySelectedBinding).tvUpdate
                        .setText("上传中……")
                    (fragment.binding as FragmentVideoCarefullySelectedBinding).llUpdate.setVisibility(0)
                    val context = fragment.context
                    // The cover image loads only while the fragment is attached to a context;
                    // otherwise the banner shows without it.
                    if (context != null) {
                        val resources = context.resources
                        if (resources != null) {
                            // The corner radius comes from the dp_4 dimension, which
                            // getDimensionPixelOffset converts to whole pixels.
                            val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_4)
                            val imgUpdate = (fragment.binding as FragmentVideoCarefullySelectedBinding).imgUpdate
                            imgUpdate.loadImage(event.cover, round = dimensionPixelOffset)
                        }
                    }
                }
                return
            }
        }
    }
}
