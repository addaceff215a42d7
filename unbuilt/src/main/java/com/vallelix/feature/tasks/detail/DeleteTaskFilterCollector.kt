/*
 * Forwards to the wrapped FlowCollector only values that are TasksDetailAction.DeleteTask,
 * dropping every other emitted value.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector

class DeleteTaskFilterCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-matching values return at once, and a match is passed on as the same object, still
        // typed T.
        if (value is TasksDetailAction.DeleteTask) collector.emit(value)
    }
}
