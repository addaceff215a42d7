/*
 * Picks what the detail screen receives from whether a cached value is present. When one is
 * present, five live sources are combined into LoadingSucceeded results; otherwise a single
 * NoCachedData is emitted.
 */
package com.vallelix.feature.tasks.detail

import com.gojuno.koptional.Optional
import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.data.TaskDetailResult
import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.module.data.model.domain.TaskModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class SubscribeToDataTransform(
    private val interactor: TaskDetailInteractor,
    private val action: TasksDetailAction.SubscribeToDetailData,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<TaskDetailResult>, value: Any) {
        // The value must be an Optional, or a ClassCastException is thrown; only whether it holds
        // something matters, not its content.
        val resultFlow = if ((value as Optional<*>).toNullable() != null) {
            // combine waits until every source has emitted once, then emits again on each later
            // change; filterSome drops empty Optionals, so nothing appears until both user and
            // message exist.
            combine(
                interactor.userRepository.getActiveUserFlow().filterSome(),
                interactor.featureToggleRepositoryCo.combinedTogglesFlow,
                interactor.messageRepository.getMessageByEidFlow(action.taskEid).filterSome(),
                interactor.getMessageActiveTranslationUseCase.execute(action.taskEid),
                interactor.networkRepository.activeNetworkFlow
            ) { user, toggles, message, translation, network ->
                TaskDetailResult.LoadingSucceeded(
                    myUserEid = user.eid,
                    message = message as TaskModel,
                    isFromMyTasks = action.isFromMyTasks,
                    messageTranslation = translation,
                    featureToggles = toggles,
                    networkFeatures = network
                )
            }
        } else {
            // isFromDeletion is read once, when this branch is chosen.
            flowOf(TaskDetailResult.NoCachedData(interactor.isFromDeletion))
        }

        // emitAll suspends until resultFlow completes, so in the combine branch this call lasts
        // while the combined sources stay open.
        flowCollector.emitAll(resultFlow)
    }
}
