package util

import android.graphics.Rect
import android.view.View

/**
 * Visible fraction of the view's height on screen: 1F when it is fully visible, 0F when it is
 * hidden, detached or has no height.
 */
fun visibleRatio(view: View): Float {
    val rect = Rect()
    if (view.height == 0 || !view.getLocalVisibleRect(rect)) {
        return 0F
    }
    return rect.height().toFloat() / view.height
}
