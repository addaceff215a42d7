/*
 * Declares one suspending operation that disconnects the Stream chat user.
 */
package com.vallelix.feature.stream.chat.user

interface StreamUserManager {
    suspend fun disconnectUser()
}
