/*
 * Lazily creates one MineRepository on first access and exposes it to Java as
 * mineRepositoryInstance.
 */
package com.welnero.lib_common.repository

val mineRepository by lazy { MineRepository() }

@JvmName("mineRepositoryInstance")
fun getMineRepository() = mineRepository
