/*
 * Holds six mutable Boolean switches; each must be given, as none has a default.
 */
package com.welnero.lib_common.entity

data class MessageConfigBean(
    var question: Boolean,
    var comments: Boolean,
    var follower: Boolean,
    var like: Boolean,
    var sysMSg: Boolean,
    var reward: Boolean,
)
