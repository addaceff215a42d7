/*
 * Relays the interactor's detail-data subscription flow to this collector, staying suspended for
 * as long as that flow keeps running.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitSubscribeToDetailData(
    interactor: TaskDetailInteractor,
    data: TasksDetailAction.SubscribeToDetailData
) = emitAll(interactor.subscribeToDetailData(data))
