/*
 * Passes only TasksDetailAction.SubscribeToDetailData values on to the wrapped collector,
 * discarding the rest.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDetailDataFilterCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emission suspends until the wrapped collector finishes handling the matching value.
        if (value is TasksDetailAction.SubscribeToDetailData) collector.emit(value)
    }
}
