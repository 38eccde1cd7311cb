/*
 * Feeds every touch to the gesture detector and returns true, so the view's own touch handling
 * never runs.
 */
package sellazo.fa88976u3n.aggg

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class TouchListener(private val gestureDetector: GestureDetectorCompat) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
