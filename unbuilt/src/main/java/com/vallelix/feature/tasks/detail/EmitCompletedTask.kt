/*
 * Marks a task completed in the repository, then refetches it from the network, and emits nothing
 * to the collector. Both calls run in sequence before the function returns.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.module.data.model.api.websocket.TaskPayload
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitCompletedTask(
    interactor: TaskDetailInteractor,
    action: TasksDetailAction.SubscribeToDetailData,
    payload: TaskPayload
) {
    with(interactor) {
        // The status update uses the payload's task id and the current device time, while the
        // refetch uses the action's task id.
        tasksRepository.updateTaskStatus(
            action.networkEid,
            payload.taskEid,
            true,
            payload.completedBy,
            Date()
        )
        // A failed refetch is ignored
        runCatching { fetchAndStoreTaskUseCase.execute(action.networkEid, action.taskEid) }
    }
    emitAll(emptyFlow())
}
