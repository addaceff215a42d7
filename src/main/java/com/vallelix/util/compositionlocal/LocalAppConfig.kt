package com.vallelix.util.compositionlocal

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The app's settings (SharedPreferences), where the network's feature toggles are kept. */
class AppConfig(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The network's profile redesign toggle; false while unset. Emits again when it changes. */
    val isProfileRedesignEnabled: Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_PROFILE_REDESIGN) trySend(prefs.getBoolean(KEY_PROFILE_REDESIGN, false))
        }
        send(preferences.getBoolean(KEY_PROFILE_REDESIGN, false))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** The server's address; this machine's unless set. */
    fun getBaseUrl(): String = preferences.getString(KEY_BASE_URL, null) ?: DEFAULT_BASE_URL

    companion object {
        const val PREFERENCES_NAME = "app_settings"
        const val KEY_BASE_URL = "base_url"
        const val DEFAULT_BASE_URL = "http://localhost:8080/"
        const val KEY_PROFILE_REDESIGN = "profile_redesign_enabled"
    }
}

val LocalAppConfig = staticCompositionLocalOf<AppConfig> { error("No AppConfig provided") }
