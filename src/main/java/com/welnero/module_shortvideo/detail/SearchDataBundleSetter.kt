/*
 * Puts the held view's tag, cast to String, into a Bundle under "searchData".
 */
package com.welnero.module_shortvideo.detail

import android.os.Bundle
import android.view.View

class SearchDataBundleSetter(private val vv: View) :
    (Bundle) -> Unit {
    override fun invoke(p: Bundle) {
        p.putString("searchData", vv.tag as String)
    }
}
