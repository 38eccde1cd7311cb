/*
 * Glide target for a chat image whose size is not yet known. When the bitmap arrives, it sizes the
 * card to match the bitmap and shows the bitmap. It also stores the width and height on the
 * message item, so later binds can size the card directly.
 */
package com.welnero.module_im.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.setViewSize

class BitmapTarget(
    private val adapter: ChatNewAdapter,
    private val cardView: CardView,
    private val data: WebSocketResponse.Data,
    private val imageView: ImageView
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        adapter.context.setViewSize(
            resource.width, resource.height,
            cardView
        )
        // Once these are non-zero, ChatNewAdapter sizes the card from them and no longer creates a
        // target for this item.
        data.width = resource.width
        data.height = resource.height
        imageView.setImageBitmap(resource)
    }

    /**
     * Nothing is done on clear: no placeholder is set, and the ImageView keeps whatever bitmap it
     * last had.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
