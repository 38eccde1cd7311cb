/*
 * Wraps the list of membership pay terms as one response.
 */
package com.welnero.lib_common.entity

data class PremiumResponse(
    var memberPayTerms: List<PremiumItem>
)
