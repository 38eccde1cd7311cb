/*
 * Carries one string value in an immutable holder object.
 */
package com.welnero.lib_common.entity

class RefreshBaseUrl(val data:String)
