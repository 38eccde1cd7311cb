/*
 * Stores the given page number in the activity's page field when invoked.
 */
package com.welnero.module_shortvideo.detail

class PageSetter2(private val activity: VideoDetailActivity) :
    (Int) -> Unit {
    override fun invoke(p: Int) {
        activity.page = p
    }
}
