/*
 * Forwards only TasksDetailAction.UndoTaskDuplication values to the wrapped collector and skips
 * all other values.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector

class UndoTaskDuplicationFilterCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any exception thrown by the wrapped collector propagates out of this emit.
        if (value is TasksDetailAction.UndoTaskDuplication) collector.emit(value)
    }
}
