package com.welnero.lib_common.dialog

import app.model.MediaItem
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Feeds each emitted data-file list, together with a new media subscription, into
 * ChoosePicObserver; errors are only printed.
 */
class VideoListObserver(
    private val mediaObservable: Observable<java.util.ArrayList<MediaItem>>,
    private val dialog: ChoosePicDialog
) : Observer<Any> {
    override fun onNext(o: Any) {
        @Suppress("UNCHECKED_CAST")
        o as ArrayList<MediaItem>
        // A separate media subscription starts for every emission.
        mediaObservable.subscribe(ChoosePicObserver(o, dialog))
    }

    override fun onSubscribe(d: Disposable) {
        // ignore
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
        // ignore
    }

}
