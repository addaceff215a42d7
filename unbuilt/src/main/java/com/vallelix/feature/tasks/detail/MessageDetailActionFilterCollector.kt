/*
 * Forwards to the wrapped collector only the emitted values that are MessageDetailAction
 * instances.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import kotlinx.coroutines.flow.FlowCollector

class MessageDetailActionFilterCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every subtype of MessageDetailAction also passes, while null never does, because an
        // is-check on a non-nullable type fails for null.
        if (value is MessageDetailAction) collector.emit(value)
    }
}
