/*
 * Passes screen configurations from fragments to the host activity through one LiveData that keeps
 * only the latest value.
 */
package com.vallelix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallelix.ui.activities.ActivityConfiguration

/** Activity-scoped: carries each screen's [ActivityConfiguration] to the host activity. */
class FragmentBridgeViewModel : ViewModel() {
    private val configuration = MutableLiveData<Pair<Int, ActivityConfiguration>>()
    val activityConfiguration: LiveData<Pair<Int, ActivityConfiguration>> = configuration

    fun updateActivityConfiguration(destinationId: Int, activityConfiguration: ActivityConfiguration) {
        // Setting value is allowed only on the main thread; on any other thread LiveData throws.
        configuration.value = destinationId to activityConfiguration
    }
}
