/*
 * Icon data with all three fields optional; Moshi generates its adapter, and a missing JSON key
 * becomes null.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconModel(
    val name: String? = null,
    val unicode: String? = null,
    val url: String? = null,
)
