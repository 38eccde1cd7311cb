/*
 * Carries one ShortVideoItem in an immutable holder object.
 */
package com.welnero.lib_common.entity

class RefreshVideoEvent(val data: ShortVideoItem)
