/*
 * Uploads a local image and then writes the returned file eid into the current user's profile as
 * the avatar. updateUserAvatar starts the upload, and its success callback hands the file eid to
 * updateUser. updateUser builds the profile request and sends it with the default zone id. Every
 * failure along the way goes to the caller's Listener. updateUserAvatarCo wraps this chain in a
 * suspend call that returns once the profile update succeeds.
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

class UpdateAvatarUseCase(
    private val fileRepository: FileRepository,
    private val userRepository: UserRepository,
    private val dateTimeProvider: DateTimeProvider,
) {
    /**
     * Receives the outcome of the whole upload-then-update chain. onFailure can receive null,
     * which happens when there is no current user.
     */
    interface Listener {
        fun onSuccess(user: UserResponse)

        fun onFailure(throwable: Throwable?)
    }

    suspend fun updateUserAvatarCo(
        networkEid: String,
        attachment: LocalAttachment,
    ) = suspendCoroutine<Unit> { continuation ->
        updateUserAvatar(
            networkEid,
            attachment,
            object : Listener {
                override fun onSuccess(user: UserResponse) {
                    continuation.resume(Unit)
                }

                override fun onFailure(throwable: Throwable?) {
                    // A null throwable is replaced by a generic exception, so a failure always
                    // resumes the coroutine with an error.
                    continuation.resumeWithException(
                        throwable ?: Exception("Something went wrong when updating user avatar"),
                    )
                }
            },
        )
    }

    fun updateUserAvatar(
        networkEid: String,
        attachment: LocalAttachment,
        listener: Listener,
    ) {
        // The upload is given the trailing "avatar" argument, while the cover use case calls the
        // same upload without it.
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
            "avatar",
        )
    }

    private fun updateUser(
        networkEid: String,
        avatarEid: String,
        listener: Listener,
    ) {
        // Without a current user, no update is sent and the listener gets a failure without a
        // throwable.
        val currentUser = userRepository.currentUser ?: return listener.onFailure(null)
        // The uploaded file eid is wrapped as an object reference, with the fixed string "message"
        // as its second argument.
        val avatarResponse = ApiObjectResponse(avatarEid, "message")
        // Only eid, type, birthday and languages are copied from the current user. Every other
        // field is null, and the avatar reference goes in the 13th position.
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
            avatarResponse,
        )
        val timezone = dateTimeProvider.getDefaultZoneId().id

        // The success callback asserts that the returned user is non-null before forwarding it.
        userRepository.updateUserInfo(
            networkEid,
            userProfileRequest,
            timezone,
            { user: UserResponse? -> listener.onSuccess(user!!) },
            { throwable: Throwable? ->
                listener.onFailure(throwable)
            },
        )
    }
}
