/*
 * Lazily creates one FileRepository on first access and exposes it to Java as
 * fileRepositoryInstance.
 */
package com.welnero.lib_common.repository

val fileRepository by lazy { FileRepository() }

@JvmName("fileRepositoryInstance")
fun getFileRepository() = fileRepository
