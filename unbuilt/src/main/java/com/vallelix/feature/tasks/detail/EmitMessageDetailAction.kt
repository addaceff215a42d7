/*
 * Runs a stream of message actions through the interactor's message-actions delegate and relays
 * every processed value to this untyped collector, returning once that flow completes.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitMessageDetailAction(
    interactor: TaskDetailInteractor,
    action: Flow<MessageDetailAction>
) = emitAll(interactor.messageActionsInteractorDelegate.actionProcessor(action))
