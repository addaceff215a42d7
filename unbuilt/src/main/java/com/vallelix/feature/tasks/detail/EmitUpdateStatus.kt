/*
 * Sends a status-update action to the interactor and relays the returned flow's values here until
 * that flow completes.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitUpdateStatus(
    interactor: TaskDetailInteractor,
    status: TasksDetailAction.UpdateStatus
) = emitAll(interactor.updateTaskStatus(status))
