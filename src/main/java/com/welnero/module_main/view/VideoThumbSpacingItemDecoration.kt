package com.welnero.module_main.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels before the first and after the last of the [thumbnailsCount] thumbnails,
 * so the strip lines up with the seek bar's thumbs.
 */
class VideoThumbSpacingItemDecoration(
    private val space: Int,
    private val thumbnailsCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (position) {
            0 -> {
                outRect.left = space
                outRect.right = 0
            }
            thumbnailsCount - 1 -> {
                outRect.left = 0
                outRect.right = space
            }
            else -> {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
