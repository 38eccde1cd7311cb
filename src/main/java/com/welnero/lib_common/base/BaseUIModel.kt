/*
 * A screen's state is one of three: success with data, an error message, or a loading flag.
 */
package com.welnero.lib_common.base

/**
 * 页面状态：成功（带数据）、失败、加载中
 */
sealed class BaseUIModel<out T>

class VMSuccess<out T>(val data: T) : BaseUIModel<T>()

class VMError(val msg: String) : BaseUIModel<Nothing>()

class VMLoading(val show: Boolean) : BaseUIModel<Nothing>()
