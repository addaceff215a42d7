package com.vallelix.module.data.model.api.response

import kotlinx.serialization.Serializable

/** One entry of a folder, a file or a subfolder, as the server gives it. */
@Serializable
data class FileEntryResponse(
    val eid: String,
    val name: String,
)
