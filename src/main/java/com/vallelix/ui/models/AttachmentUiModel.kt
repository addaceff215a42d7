/*
 * The kinds of attachment a news tile lists: a file, a video or a link.
 */
package com.vallelix.ui.models

sealed class AttachmentUiModel {
    data class File(val fileName: String, val fileUrl: String?, val mimeType: String?) : AttachmentUiModel()

    data class Video(val title: String, val videoUrl: String) : AttachmentUiModel()

    data class Url(val url: String, val title: String?) : AttachmentUiModel()
}
