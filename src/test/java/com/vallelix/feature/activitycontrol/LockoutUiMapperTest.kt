/*
 * Checks that LockoutUiMapper passes the statement URL through unchanged and takes the switch
 * label from the string resources of a Robolectric application context.
 */
package com.vallelix.feature.activitycontrol

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import nl.vallelix.praxis.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockoutUiMapperTest {
    @Test
    fun mapsUrlAndSwitchLabelFromStrings() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val model = LockoutUiMapper(context).mapLockoutUiModel(ActivityControlStatementModel("https://example.org/statement"))
        assertEquals(LockoutUiModel("https://example.org/statement", context.getString(R.string.ACTIVITY_CONTROL_CONFIRM_AGREE_SWITCH)), model)
        // This pins the English text, so a change to the resource fails here even when the mapper
        // is correct; it relies on Robolectric's default English locale.
        assertEquals("I have read and agree to the statement", model.switchLabel)
    }
}
