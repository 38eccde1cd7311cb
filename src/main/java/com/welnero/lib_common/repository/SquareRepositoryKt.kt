/*
 * Lazily creates one SquareRepository on first access and exposes it to Java as
 * squareRepositoryInstance.
 */
package com.welnero.lib_common.repository

val squareRepository by lazy { SquareRepository() }

@JvmName("squareRepositoryInstance")
fun getSquareRepository() = squareRepository
