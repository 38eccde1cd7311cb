package com.welnero.lib_common.dialog

import io.reactivex.disposables.Disposable
import app.model.MediaItem
import n5.class__2
import n5.throw__2

/**
 * Holds the media-file source until the data-file list arrives, then passes both to
 * V2SendVideoObserver.
 */
class VideoListObserver(
    private val observable: class__2<ArrayList<MediaItem>>,
    private val dialog: V2SendVideoDialog
) : throw__2<Any> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        val data = t as ArrayList<MediaItem>
        observable.subscribe(V2SendVideoObserver(data, dialog))
    }

    /**
     * Errors are only printed, so the dialog gets no data.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
