/*
 * Resets the active user's avatar by turning the legacy repository's callback API into a suspend
 * call. It reads the first value from the active-user flow that passes filterSome, then suspends
 * until the legacy reset calls its success or error callback.
 */
package com.vallelix.usecase

import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.UserRepository
import com.vallelix.util.DateTimeProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ResetAvatarUseCase(
    private val userRepository: com.vallelix.storage.repository.UserRepository,
    private val userRepositoryLegacy: com.vallelix.storage.repository.user.UserRepository,
    private val dateTimeProvider: DateTimeProvider,
) {
    suspend fun execute(networkEid: String) {
        // If the flow completes with no such user, firstOrNull gives null and nothing is reset, so
        // the call returns normally.
        userRepository.getActiveUserFlow()
            .filterSome()
            .firstOrNull()
            ?.let { user ->
                val timezone = dateTimeProvider.getDefaultZoneId().id
                suspendCoroutine<Unit> { continuation ->
                    userRepositoryLegacy.resetAvatar(
                        networkEid,
                        user.eid,
                        timezone,
                        { continuation.resume(Unit) },
                        { error -> continuation.resumeWithException(error!!) },
                    )
                }
            }
    }
}
