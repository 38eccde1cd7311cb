/*
 * RecyclerView that compares the horizontal and vertical travel since the previous touch event on
 * each move. When horizontal travel is larger, it asks its ancestors not to intercept, so an
 * enclosing vertical scroller leaves horizontal swipes to it.
 */
package com.welnero.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerView(context: Context, attrs:AttributeSet) : RecyclerView(context,attrs) {

    private var lastX:Int =0
    private var lastY:Int= 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN->{
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE->{
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                // A move of 12 px across and 5 down claims the gesture; equal travel does not.
                if (kotlin.math.abs(currentX-lastX) > kotlin.math.abs(currentY-lastY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                lastX = currentX
                lastY = currentY
            }
        }
        return super.dispatchTouchEvent(ev)
    }


}
