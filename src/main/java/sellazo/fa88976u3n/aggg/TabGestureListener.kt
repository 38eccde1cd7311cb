/*
 * Handles gestures for one tab view: a single tap clicks the tab, and a double tap posts
 * ScrollVideoEvent with the second-category name of the label at this position. Both return true
 * to mark the gesture handled.
 */
package sellazo.fa88976u3n.aggg

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_utils.event.ScrollVideoEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

class TabGestureListener(
    private val tabView: View,
    private val labels: List<MediaLabelResponse>,
    private val position: Int
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tabView.performClick()
        return true
    }

    /**
     * The cast makes a double tap throw ClassCastException unless tabView is a TabLayout.TabView.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        tabView as TabLayout.TabView
        EventBus.getDefault().post(ScrollVideoEvent(labels[position].secondCategoryName))
        return true
    }
}
