/*
 * Builds a LockoutUiModel from an ActivityControlStatementModel, pairing the statement's URL with
 * a localized switch label read from string resources.
 */
package com.vallelix.feature.activitycontrol

import android.content.Context
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import nl.vallelix.praxis.R

class LockoutUiMapper(
    private val context: Context,
) {
    /**
     * The arguments are passed by position, so their order must match LockoutUiModel's
     * constructor.
     */
    fun mapLockoutUiModel(statementModel: ActivityControlStatementModel): LockoutUiModel = LockoutUiModel(
        statementModel.url,
        context.getString(R.string.ACTIVITY_CONTROL_CONFIRM_AGREE_SWITCH),
    )
}
