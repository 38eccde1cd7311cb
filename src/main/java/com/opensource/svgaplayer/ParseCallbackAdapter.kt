/*
 * Parse callback that holds the view weakly, so a pending parse does not keep the view alive.
 * Errors are ignored.
 */
package com.opensource.svgaplayer

import java.lang.ref.WeakReference

class ParseCallbackAdapter(private val viewRef: WeakReference<SVGAImageView>) : SVGAParser.ParseCallback {

    override fun onError() {
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Dropped if the view was collected; otherwise the result is posted to the view's thread.
        viewRef.get()?.let { view ->
            view.post(SetVideoItemTask(view, videoItem))
        }
    }

}
