/*
 * Has a suspend load() with an empty body, so calling it changes nothing.
 */
package com.welnero.module_mine.mine

internal class MessageConfigFetch {
    suspend fun load() {
    }
}
