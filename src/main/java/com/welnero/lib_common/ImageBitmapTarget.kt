/*
 * Glide target that shows a loaded bitmap in the ImageView and then passes it to an optional
 * callback, the same as BitmapImageTarget.
 */
package com.welnero.lib_common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageBitmapTarget(
    private val imageView: ImageView,
    private val callback: ((Bitmap) -> Unit)? = null,
    ) :
    CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        imageView.setImageBitmap(resource)
        // The callback fires only after the view holds the bitmap, and nothing is called when no
        // callback was given.
        callback?.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
