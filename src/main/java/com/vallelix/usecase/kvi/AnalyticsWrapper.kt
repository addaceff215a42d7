package com.vallelix.usecase.kvi

import android.util.Log

/**
 * The app's analytics events. The analytics service behind it is not rebuilt: each event is
 * written to android.util.Log under the tag [TAG].
 */
class AnalyticsWrapper {
    fun sendEvent(name: String, parameters: Map<String, String> = emptyMap()) {
        Log.i(TAG, if (parameters.isEmpty()) name else "$name $parameters")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
