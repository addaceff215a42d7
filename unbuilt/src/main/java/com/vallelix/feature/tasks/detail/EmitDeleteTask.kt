/*
 * Hands a delete-task action to the interactor and relays each value of the resulting flow to this
 * collector.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitDeleteTask(
    interactor: TaskDetailInteractor,
    task: TasksDetailAction.DeleteTask
) = emitAll(interactor.deleteTask(task))
