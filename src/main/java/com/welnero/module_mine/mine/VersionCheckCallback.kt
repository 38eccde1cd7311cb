/*
 * Wraps a VersionEntity as a no-argument function; calling it copies entity.data into versionInfo,
 * then calls errorState(false).
 */
package com.welnero.module_mine.mine

import com.welnero.lib_common.entity.VersionEntity

class VersionCheckCallback(
    private val viewModel: MineViewModel,
    private val entity: VersionEntity
) : () -> Unit {
    override fun invoke() {
        viewModel.versionInfo.value = entity.data
        viewModel.errorState(false)
    }

}
