/*
 * Passes a load-detail action to the interactor and re-emits its flow's values, suspending until
 * that flow completes.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitLoadDetailData(
    interactor: TaskDetailInteractor,
    data: TasksDetailAction.LoadDetailData
) = emitAll(interactor.loadTaskDetail(data))
