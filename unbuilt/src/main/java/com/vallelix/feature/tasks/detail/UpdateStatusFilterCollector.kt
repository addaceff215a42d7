/*
 * Wraps a FlowCollector and lets through only TasksDetailAction.UpdateStatus values, dropping
 * everything else emitted to it.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector

class UpdateStatusFilterCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is TasksDetailAction.UpdateStatus) collector.emit(value)
    }
}
