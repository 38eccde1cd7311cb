/*
 * The vipRepository value is itself a Lazy, not a delegate, so callers read vipRepository.value.
 */
package com.welnero.lib_common.repository

val vipRepository = lazy { VipRepository() }
