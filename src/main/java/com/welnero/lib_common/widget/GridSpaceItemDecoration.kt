/*
 * Item decoration that splits `spacing` between neighbouring columns and adds `verticalSpacing`
 * above every row after the first.
 */
package com.welnero.lib_common.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(val spanCount:Int,
                              val verticalSpacing:Float,
                              val spacing:Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        outRect.left = (column * spacing / spanCount) .toInt()
        // With spanCount 3 and spacing 30, the columns get left/right 0/20, 10/10 and 20/0, so
        // each inner gap adds up to 30 and the outer edges stay flush.
        outRect.right = ((spacing- (column+1)* spacing / spanCount)).toInt()
        if (position >= spanCount) {
            outRect.top = verticalSpacing.toInt()
        }
    }
}
