/*
 * Bridges the data-file stream to the media-file stream. On every data-file list it subscribes to
 * the media observable again and passes that list to the per-dialog observer. The private
 * constructor is reached only through the two public ones, so exactly one of dialog and sendDialog
 * is non-null.
 */
package com.welnero.lib_common.dialog

import app.model.MediaItem
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Feeds each emitted data-file list, together with a new media subscription, into
 * ChoosePicObserver (or V2SendVideoObserver for a V2SendVideoDialog); errors are only printed.
 */
class VideoListObserver private constructor(
    private val mediaObservable: Observable<java.util.ArrayList<MediaItem>>,
    private val dialog: ChoosePicDialog?,
    private val sendDialog: V2SendVideoDialog?
) : Observer<Any> {

    constructor(mediaObservable: Observable<java.util.ArrayList<MediaItem>>, dialog: ChoosePicDialog) :
            this(mediaObservable, dialog, null)

    constructor(mediaObservable: Observable<java.util.ArrayList<MediaItem>>, dialog: V2SendVideoDialog) :
            this(mediaObservable, null, dialog)

    override fun onNext(o: Any) {
        @Suppress("UNCHECKED_CAST")
        o as ArrayList<MediaItem>
        // The send dialog is checked first; otherwise dialog is non-null by construction, so the
        // !! holds. Each emission opens a further media subscription.
        if (sendDialog != null) {
            mediaObservable.subscribe(V2SendVideoObserver(o, sendDialog))
        } else {
            mediaObservable.subscribe(ChoosePicObserver(o, dialog!!))
        }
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
