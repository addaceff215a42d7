/*
 * Wraps a FlowCollector so that only TasksDetailAction.LoadDetailData values reach it.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector

class LoadDetailDataFilterCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value is dropped without error, and emission suspends until the wrapped
        // collector has handled a match.
        if (value is TasksDetailAction.LoadDetailData) collector.emit(value)
    }
}
