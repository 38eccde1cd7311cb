/*
 * Rebuilds the picker dialog's list each time media items arrive. Each emission is merged with the
 * fixed list given at construction, ordered by title descending and turned into dialog entities.
 * The entities are pushed to the adapter, and then a type 1 entry is placed at position 0.
 */
package com.welnero.lib_common.dialog

import io.reactivex.disposables.Disposable
import app.model.MediaItem
import io.reactivex.Observer

class ChoosePicObserver(private val videoList : ArrayList<MediaItem>,private val choosePicDialog: ChoosePicDialog): Observer<Any>{
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        // The emission is cast straight to a list, and merging into a new list leaves both
        // videoList and the emitted list untouched.
        val items = t as ArrayList<MediaItem>
        var allList = ArrayList<MediaItem>()
        allList.addAll(videoList)
        allList.addAll(items)
        if (allList.size > 1){
            allList.sortWith(VideoItemComparator<MediaItem>())
        }
        allList.reverse()
        val itemData = allList.map { mediaItem ->
            SendVideoDialogEntity(
                path = mediaItem.url,
                fileName = mediaItem.label,
                duration = mediaItem.durationMs,
                isVideo = mediaItem.durationMs != 0L
            )
        }
        choosePicDialog.adapter.setList(itemData)
        // The add tile stays first (setDatas inserts behind it), so "add" still reaches the camera
        choosePicDialog.adapter.addData(0, SendVideoDialogEntity(type = 1))

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
