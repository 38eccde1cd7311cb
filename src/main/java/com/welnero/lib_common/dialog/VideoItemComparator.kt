/*
 * Orders media items by title ascending; compareValues puts null titles first.
 */
package com.welnero.lib_common.dialog

import app.model.MediaItem

class VideoItemComparator<T> : Comparator<MediaItem> {
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(o1.title,o2.title)
    }
}
