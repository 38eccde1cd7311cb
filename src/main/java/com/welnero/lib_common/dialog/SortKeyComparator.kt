/*
 * Casts both values to MediaItem and orders them by title with compareValues, so any other type
 * throws ClassCastException.
 */
package com.welnero.lib_common.dialog

import app.model.MediaItem

class SortKeyComparator<T> : Comparator<Any> {

    override fun compare(lhs: Any, rhs: Any): Int {
        return compareValues((lhs as MediaItem).title, (rhs as MediaItem).title)
    }
}
