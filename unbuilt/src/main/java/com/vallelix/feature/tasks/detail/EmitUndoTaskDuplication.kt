/*
 * Forwards an undo-duplication action to the interactor and emits each value of the returned flow,
 * in order, into this collector.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitUndoTaskDuplication(
    interactor: TaskDetailInteractor,
    duplication: TasksDetailAction.UndoTaskDuplication
) = emitAll(interactor.undoTaskDuplication(duplication))
