/*
 * Pairs a URL with a switch label, both plain strings.
 */
package com.vallelix.feature.activitycontrol

data class LockoutUiModel(
    val url: String,
    val switchLabel: String,
)
