/*
 * Installs a parsed video on the view. It shares the view's sound pool, copies scaleType to the
 * drawable, and starts playback when autoPlay is set.
 */
package com.opensource.svgaplayer

class SetVideoItemTask(private val view: SVGAImageView, private val videoItem: SVGAVideoEntity) : Runnable {

    override fun run() {
        videoItem.soundPool = view.soundPool
        view.setVideoItem(videoItem)
        SVGAImageView.drawableOf(view)?.let { it.scaleType = view.scaleType}
        if (view.autoPlay) {
            view.startPlaying()
        }
    }

}
