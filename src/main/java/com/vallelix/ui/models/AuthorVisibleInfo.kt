package com.vallelix.ui.models

/** Read and acknowledge figures of a news item, with their texts (null when not given). */
data class AuthorVisibleInfo(
    val readCount: Int = 0,
    val acknowledgeCount: Int = 0,
    val readBy: String? = null,
    val acknowledgedBy: String? = null,
    val emailCount: Int = 0,
    val emailsSent: Boolean = false,
)
