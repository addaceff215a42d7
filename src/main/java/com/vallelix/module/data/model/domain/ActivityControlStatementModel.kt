/*
 * Holds a single URL as a plain String; nothing here parses or checks it.
 */
package com.vallelix.module.data.model.domain

data class ActivityControlStatementModel(
    val url: String,
)
