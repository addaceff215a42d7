/*
 * Handles a failure by emitting the throwable, wrapped in TaskDetailResult.Error, to the given
 * collector instead of rethrowing it.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult
import kotlinx.coroutines.flow.FlowCollector

class LoadTaskDetailErrorHandler {
    suspend operator fun invoke(flowCollector: FlowCollector<TaskDetailResult>, throwable: Throwable) {
        flowCollector.emit(TaskDetailResult.Error(throwable))
    }
}
