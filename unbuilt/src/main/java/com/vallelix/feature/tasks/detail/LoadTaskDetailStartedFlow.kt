/*
 * Emits exactly one LoadingStarted result, whose refresh flag is copied from the LoadDetailData
 * action given at construction, so the consumer can tell a refresh from a first load.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult
import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector

class LoadTaskDetailStartedFlow(
    private val action: TasksDetailAction.LoadDetailData,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<TaskDetailResult>) {
        flowCollector.emit(TaskDetailResult.LoadingStarted(isRefresh = action.isRefreshing))
    }
}
