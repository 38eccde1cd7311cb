/*
 * Declares a suspend extension on MineViewModel whose body does nothing.
 */
package com.welnero.module_mine.mine

internal suspend fun MineViewModel.contentPlayerMember() {
    // 不执行任何操作
}
