/*
 * Shortcuts for analytics events that carry a content_type parameter.
 */
package com.vallelix.extensions

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.usecase.kvi.AnalyticsWrapper

fun AnalyticsWrapper.sendEventWithContentType(name: String, contentType: String) =
    sendEvent(name, mapOf("content_type" to contentType))

/**
 * Sends the type's enum name in title case, so a constant named NEWS would be sent as "News".
 */
fun AnalyticsWrapper.sendOpenImageEvent(type: MessageModel.Type) =
    sendEventWithContentType("Open image", type.name.lowercase().replaceFirstChar { it.uppercase() })
