/*
 * Counts SoundPool load completions in a shared IntRef and calls onAllLoaded once the count
 * reaches the entity's audio count.
 */
package com.opensource.svgaplayer

import android.media.SoundPool
import com.opensource.svgaplayer.proto.MovieEntity
import kotlin.jvm.internal.Ref

class SoundLoadListener(
    private val loadedCount: Ref.IntRef,
    private val entity: MovieEntity,
    private val onAllLoaded: () -> Unit
) : SoundPool.OnLoadCompleteListener {

    override fun onLoadComplete(pool: SoundPool?, soundId: Int, status: Int) {
        // Counted whatever the status. For example, with 3 audios the third callback fires
        // onAllLoaded.
        loadedCount.element++
        if (loadedCount.element >= entity.audios.size) {
            onAllLoaded()
        }
    }

}
