/*
 * Lazily creates one VideoRepository on first access and exposes it to Java as
 * videoRepositoryInstance.
 */
package com.welnero.lib_common.repository

val videoRepository by lazy { VideoRepository() }

@JvmName("videoRepositoryInstance")
fun getVideoRepository() = videoRepository
