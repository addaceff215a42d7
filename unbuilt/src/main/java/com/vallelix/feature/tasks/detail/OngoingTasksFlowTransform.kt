/*
 * Reacts to each value on an ongoing-tasks stream by updating the task's status in the repository
 * and then refetching and storing the task, while sending nothing downstream.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.module.data.model.api.websocket.TaskPayload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class OngoingTasksFlowTransform(
    private val interactor: TaskDetailInteractor,
    private val action: TasksDetailAction.SubscribeToDetailData,
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any>,
        value: Any,
    ) {
        // A value that is not a TaskPayload throws ClassCastException here, before any repository
        // update runs.
        val result = value as TaskPayload
        // The network comes from the action, but the message eid comes from the incoming payload.
        interactor.tasksRepository.updateTaskStatus(
            networkEid = action.networkEid,
            messageEid = result.taskEid,
            updateTotalCount = false
        )
        // A failed refresh is ignored; this flow never emits anything itself.
        runCatching { interactor.fetchAndStoreTaskUseCase.execute(action.networkEid, action.taskEid) }
        flowCollector.emitAll(emptyFlow())
    }
}
