package com.vallelix.util

import android.content.Context

/** The app's stored session values, in SharedPreferences. */
class SharedStorageUtils(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The eid of the active network, or null when none is chosen. */
    fun getNetworkEid(): String? = preferences.getString(KEY_NETWORK_EID, null)

    companion object {
        const val PREFERENCES_NAME = "shared_storage"
        const val KEY_NETWORK_EID = "network_eid"
    }
}
