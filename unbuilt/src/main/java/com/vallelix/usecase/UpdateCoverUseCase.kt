/*
 * Sets the current user's cover image through two entry points. uploadAndUpdateUserCover uploads a
 * local attachment and, on success, passes the returned file eid to updateUser. executeCo skips
 * the upload and suspends while updateUser applies a file eid that was uploaded earlier.
 * updateUser copies a few fields from the current user into a profile request, adds the cover
 * reference and sends the request with the default zone id. The result comes back through
 * Listener.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.storage.repository.file.FileRepository
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.DateTimeProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class UpdateCoverUseCase(
    private val fileRepository: FileRepository,
    private val userRepository: UserRepository,
    private val dateTimeProvider: DateTimeProvider,
) {

    /**
     * Unlike the avatar listener, this onFailure takes a non-null throwable, so updateUser has to
     * supply its own exception when there is no user.
     */
    interface Listener {
        fun onSuccess(user: UserResponse)
        fun onFailure(throwable: Throwable)
    }

    fun uploadAndUpdateUserCover(
        networkEid: String,
        attachment: LocalAttachment,
        listener: Listener,
    ) {
        // An upload failure skips updateUser entirely and goes straight to the listener, so no
        // profile request is sent.
        fileRepository.uploadFile(
            networkEid,
            attachment,
            object : FileRepository.FileUploadListener {
                override fun onSuccess(fileUploadResponse: FileUploadResponse) {
                    updateUser(networkEid, fileUploadResponse.eid, listener)
                }
            },
            object : FileRepository.ErrorListener {
                override fun onFailure(throwable: Throwable) {
                    listener.onFailure(throwable)
                }
            },
        )
    }

    /**
     * You need to upload the image first and get the file eid
     */
    suspend fun executeCo(
        networkEid: String,
        coverEid: String,
    ) = suspendCoroutine<Unit> { continuation ->
        updateUser(
            networkEid,
            coverEid,
            object : Listener {
                override fun onSuccess(user: UserResponse) {
                    continuation.resume(Unit)
                }

                override fun onFailure(throwable: Throwable) {
                    continuation.resumeWithException(throwable)
                }
            },
        )
    }

    private fun updateUser(
        networkEid: String,
        coverEid: String,
        listener: Listener,
    ) {
        // Without a current user, no update is sent and the listener gets a failure, so
        // executeCo throws it.
        val currentUser = userRepository.currentUser
            ?: return listener.onFailure(IllegalStateException("No current user to update the cover of"))
        val coverResponse = ApiObjectResponse(coverEid, "message")
        // These are the same fields as the avatar request. The 13th argument, which holds the
        // avatar in the avatar use case, is null here, and the cover reference is the 14th.
        val userProfileRequest = UserProfileRequest(
            currentUser.eid,
            currentUser.type,
            null,
            currentUser.birthday,
            null,
            null,
            null,
            currentUser.languages,
            null,
            null,
            null,
            null,
            null,
            coverResponse,
        )
        val timezone = dateTimeProvider.getDefaultZoneId().id

        // Both callbacks assert non-null arguments before forwarding them, because this Listener
        // accepts neither a null user nor a null throwable.
        userRepository.updateUserInfo(
            networkEid,
            userProfileRequest,
            timezone,
            { user -> listener.onSuccess(user!!) },
            { throwable -> listener.onFailure(throwable!!) },
        )
    }
}
