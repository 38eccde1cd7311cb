/*
 * Glide target that puts the loaded bitmap into the given ImageView and then passes that same
 * bitmap to an optional callback.
 */
package com.welnero.lib_common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapImageTarget(
    private val imageView: ImageView,
    private val callback: ((Bitmap) -> Unit)? = null,
    ) :
    CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        imageView.setImageBitmap(resource)
        // Runs after the bitmap is set, so the callback sees the view already showing it; a null
        // callback is skipped.
        callback?.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
