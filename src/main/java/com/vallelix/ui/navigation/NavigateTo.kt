/*
 * The requests a screen hands to its host. NavigationHelpers.intentFor turns each one into an
 * intent, except CloseScreen, for which it returns null so that the host closes the screen itself.
 */
package com.vallelix.ui.navigation

/** Where a screen asks its host to go. */
sealed interface NavigateTo

data object CloseScreen : NavigateTo

data class NavigateToCommentThread(
    val commentEid: String,
    val messageEid: String,
    val openKeyboard: Boolean,
    val userEid: String? = null,
    val userName: String? = null,
) : NavigateTo

data class NavigateToNewsList(val status: String) : NavigateTo

data class NavigateToUser(val userEid: String, val isProfileRedesignEnabled: Boolean) : NavigateTo

data class NavigateToRecipients(val messageEid: String) : NavigateTo

data class NavigateToUrl(val url: String) : NavigateTo
