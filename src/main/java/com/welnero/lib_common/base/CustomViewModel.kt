package com.welnero.lib_common.base

/**
 * 无自有数据的页面使用的ViewModel
 */
open class CustomViewModel : BaseViewModel()
