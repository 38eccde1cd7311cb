package com.welnero.module_mine.mine

import com.welnero.lib_common.repository.videoRepository

internal class CountryListFetch(
    private val model: MineViewModel
) {
    /**
     * The country list is stored before errorState(false). An exception skips both.
     */
    suspend fun load() {
        model.countries.value = videoRepository.postCountryList()
        model.errorState(false)
    }
}
