package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.getVideoRepository

internal class CountryListFetch(
    private val model: MineViewModel
) {
    /**
     * The country list is stored before tryCatch(false). An exception skips both.
     */
    suspend fun load() {
        model.countries.value = getVideoRepository().postCountryList()
        model.tryCatch(false)
    }
}
