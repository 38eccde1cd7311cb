/*
 * Request body holding an actor id, an agent id and a user contact string.
 */
package com.welnero.lib_common.entity

data class StartAppointmentRequest(
    val actorId: String,
    val agentId: String,
    val userContact: String
)
